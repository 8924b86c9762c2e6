package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the page's onVideoInputToggled handler, like forwarders A to E.
 */
final class SettingsActionForwarder implements ActionListener {
    private VideoAudioSettingsPage target;

    SettingsActionForwarder(VideoAudioSettingsPage self) {
        target = self;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        VideoAudioSettingsPage.onVideoInputToggled(target, event);
    }
}
