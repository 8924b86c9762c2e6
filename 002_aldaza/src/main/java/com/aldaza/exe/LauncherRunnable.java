/*
 * Event-thread startup step: builds and shows the settings frame, attaches the close listener,
 * then passes the arguments to the login panel and fetches web config.
 */
package com.aldaza.exe;

final class LauncherRunnable implements Runnable
{
	private String[] args = null;
	
	LauncherRunnable(String[] args)
	{
		this.args = args;
	}

	@Override
	public final void run()
	{
		SettingPageExe frame = new SettingPageExe();
		
		frame.addWindowListener(new CloseListener(this));
		frame.setVisible(true);

		frame.loginPanel.parseArgs(this.args);
		frame.loginPanel.fetchWebConfig();
	}
}
