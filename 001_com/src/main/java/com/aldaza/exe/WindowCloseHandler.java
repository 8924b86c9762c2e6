/*
 * Notifies the panel's controller before System.exit(0) ends the process; the launcher argument is
 * only accepted, not kept.
 */
package com.aldaza.exe;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {
	WindowCloseHandler(SettingPageLauncher settingPageLauncher) {}

	@Override
	public final void windowClosing(WindowEvent evt) {
		SettingPageExe setting = (SettingPageExe) evt.getSource();
		setting.settingPanel.notifyController();
		System.exit(0);
	}
}
