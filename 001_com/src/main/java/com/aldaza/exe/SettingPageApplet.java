/*
 * Embeds a MainPanel in an applet, centred in a BorderLayout: init creates it, start loads the web
 * configuration, and stop tells the panel to notify its controller. start and stop rely on init
 * having created the panel. The Remote_ methods only log and return "0".
 */
package com.aldaza.exe;

import com.aldaza.launcher.MainPanel;

import java.awt.BorderLayout;

import javax.swing.JApplet;

public class SettingPageApplet extends JApplet {
	private MainPanel settingPanel = null;

	@Override
	public void init() {
		setLayout(new BorderLayout());
		this.settingPanel = new MainPanel();
		add(this.settingPanel, BorderLayout.CENTER);
	}

	@Override
	public void start() {
		System.out.println("Web start");
		this.settingPanel.loadWebConf();
	}

	@Override
	public void stop() {
		System.err.println("Stop");

		this.settingPanel.notifyController();
	}

	@Override
	public void destroy() {
		System.err.println("Destory");
	}

	public String Remote_connect(String host, String user, String password) {
		System.out.println("Remote call connect");

		return "0";
	}

	public String Remote_disconnect() {
		System.out.println("Remote call disconnect");

		return "0";
	}
}
