package com.aldaza.ui;

final class SettingsActionListenerL implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerL(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Routes to onCameraAudioToggled, the handler shared with listeners F and K.
        VideoAudioSettingsPage.onCameraAudioToggled(owner, event);
    }
}
