/*
 * Forwards each action event, together with its owning VideoAudioSettingsPage, to the page's
 * static onPaEnableToggled handler, which does all the work.
 */
package com.aldaza.ui;

final class SettingsActionListenerE implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerE(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Routes to onPaEnableToggled, unlike the other settings listeners.
        VideoAudioSettingsPage.onPaEnableToggled(owner, event);
    }
}
