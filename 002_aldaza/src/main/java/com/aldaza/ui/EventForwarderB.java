/*
 * Action listener that keeps the settings page it was built with. Because onPaOutputToggled is
 * static, each event is handed over together with that stored page, and the listener holds no
 * other state.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the page's shared onPaOutputToggled.
 */
final class EventForwarderB implements ActionListener
{
	private VideoAudioSettingsPage outer;

    EventForwarderB(VideoAudioSettingsPage videoAudioSettingsPage)
    {
        outer = videoAudioSettingsPage;
    }

	@Override
	public final void actionPerformed(ActionEvent actionevent)
    {
        VideoAudioSettingsPage.onPaOutputToggled(outer, actionevent);
    }
}
