/*
 * Window listener that, when the settings frame is closing, disconnects its login panel and then
 * exits the process.
 */
package com.aldaza.exe;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseListener extends WindowAdapter
{

	CloseListener(LauncherRunnable caller)
	{
		super();
	}

	@Override
	public final void windowClosing(WindowEvent e)
	{
		SettingPageExe frame = (SettingPageExe)e.getSource();
		frame.loginPanel.disconnect();
		System.exit(0);
	}
}
