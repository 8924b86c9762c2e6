package com.aldaza.ui;

final class SettingsActionListenerK implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerK(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Routes to onCameraAudioToggled, like settings listeners F and L.
        VideoAudioSettingsPage.onCameraAudioToggled(owner, event);
    }
}
