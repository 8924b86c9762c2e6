package com.aldaza.ui;

final class SettingsActionListenerF implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerF(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Routes to onCameraAudioToggled, the handler shared with listeners K and L.
        VideoAudioSettingsPage.onCameraAudioToggled(owner, event);
    }
}
