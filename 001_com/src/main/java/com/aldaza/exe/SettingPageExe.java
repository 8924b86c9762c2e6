/*
 * Standalone frame that shows a MainPanel at a fixed 900 by 630 content size, not resizable,
 * always on top, centred, and exiting the JVM on close.
 */
package com.aldaza.exe;

import com.aldaza.launcher.MainPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JFrame;

public class SettingPageExe extends JFrame {

	MainPanel settingPanel = null;

	public SettingPageExe() {

		this.settingPanel = new MainPanel();

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		c.setPreferredSize(new Dimension(900, 630));
		c.add(this.settingPanel, BorderLayout.CENTER);

		setIconImage(null);
		setResizable(false);
		setAlwaysOnTop(true);
		pack();
		setLocationRelativeTo(null);
		validate();
		pack();
	}

	public static void main(String[] args) {

		System.out.println("Setting page started");
		// Frame creation runs later on the Swing event thread through SettingPageLauncher.
		EventQueue.invokeLater(new SettingPageLauncher(args));
	}
}
