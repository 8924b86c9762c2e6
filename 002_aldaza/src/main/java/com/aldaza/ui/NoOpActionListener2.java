package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that ignores every action event; no page handler is called.
 */
final class NoOpActionListener2 implements ActionListener
{
	private VideoAudioSettingsPage outer;

    NoOpActionListener2(VideoAudioSettingsPage videoAudioSettingsPage)
    {
        outer = videoAudioSettingsPage;
    }

	@Override
	public final void actionPerformed(ActionEvent actionevent)
    {
    }
}
