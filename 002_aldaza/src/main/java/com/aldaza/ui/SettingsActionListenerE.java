package com.aldaza.ui;

final class SettingsActionListenerE implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerE(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Routes to listenPanelB, unlike the listenPanelA and listenPanelC settings listeners.
        VideoAudioSettingsPage.onPaEnableToggled(owner, event);
    }
}
