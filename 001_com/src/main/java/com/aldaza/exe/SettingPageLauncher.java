/*
 * Builds and shows the frame with its close handler, then hands the command-line arguments to the
 * panel before it loads web configuration.
 */
package com.aldaza.exe;

final class SettingPageLauncher implements Runnable {
	private String[] args;

	SettingPageLauncher(String[] args) {
		this.args = args;
	}

	@Override
	public final void run() {
		SettingPageExe setting = new SettingPageExe();
		setting.addWindowListener(new WindowCloseHandler(this));
		setting.setVisible(true);
		setting.settingPanel.parseArgs(this.args);
		setting.settingPanel.loadWebConf();
	}
}
