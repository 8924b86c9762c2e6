package com.aldaza.ui;

final class SettingsActionListenerL implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerL(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Routes to listenPanelC, the handler shared with listeners F, J and K.
        VideoAudioSettingsPage.onCameraAudioToggled(owner, event);
    }
}
