/*
 * Applet host for the login panel, following the applet lifecycle: init places the panel in the
 * center, start fetches web config, and stop disconnects it.
 */
package com.aldaza.exe;

import java.awt.BorderLayout;

import javax.swing.JApplet;

import com.aldaza.login.LoginPanel;

public class SettingPageApplet extends JApplet
{
	private LoginPanel loginPanel = null;
	
	@Override
	public void init()
	{
		this.setLayout(new BorderLayout());
		loginPanel = new LoginPanel();
		this.add(loginPanel,BorderLayout.CENTER);		
	}
	
	@Override
	public void start()
	{
		System.out.println("Web start");
		loginPanel.fetchWebConfig();
	}
	
	@Override
	public void stop()
	{
		System.err.println("Stop");
		// Since stop disconnects and start only fetches config, a restarted applet gets its config
		// again but nothing here reconnects.
		loginPanel.disconnect();
	}
	
	@Override
	public void destroy()
	{
		System.err.println("Destory");
	}
	
	/**
	 * Logs the call and returns "0" without using its arguments; Remote_disconnect behaves the
	 * same way.
	 */
	public String Remote_connect(String address, String user, String password)
	{
		System.out.println("Remote call connect");
		return "0";
	}
	
	public String Remote_disconnect()
	{
		System.out.println("Remote call disconnect");
		return "0";
	}
}
