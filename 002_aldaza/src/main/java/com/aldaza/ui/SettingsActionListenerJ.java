/*
 * Forwards each action event, together with its owning VideoAudioSettingsPage, to the page's
 * static onBuiltInAudioToggled handler, which does all the work.
 */
package com.aldaza.ui;

final class SettingsActionListenerJ implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerJ(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Routes to onBuiltInAudioToggled, like DialogActionListenerG.
        VideoAudioSettingsPage.onBuiltInAudioToggled(owner, event);
    }
}
