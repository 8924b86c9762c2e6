/*
 * Desktop window that holds the login panel in a fixed-size, always-on-top frame centered on
 * screen; main queues the launcher so the frame is built on the event thread.
 */
package com.aldaza.exe;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import com.aldaza.login.LoginPanel;

public class SettingPageExe extends JFrame
{
	/**
	 * Package-private so that LauncherRunnable and CloseListener can reach the panel.
	 */
	LoginPanel loginPanel = null;
	
	public SettingPageExe()
	{
		loginPanel = new LoginPanel();
		
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		Container frame = this.getContentPane();
		frame.setLayout(new BorderLayout());
		frame.add(loginPanel,BorderLayout.CENTER);
		this.setResizable(false);
		this.setAlwaysOnTop(true);
		
		// Packing before centering gives the frame its real size, so the centering uses its actual
		// bounds.
		this.pack();
		this.setLocationRelativeTo(null);
	
		this.validate();
		this.pack();
	}

	public static void main(String[] args)
	{
		System.out.println("Setting page started");
		
		EventQueue.invokeLater(new LauncherRunnable(args));
	}
}
