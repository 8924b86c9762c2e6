/*
 * Holds one SwitchSettingsPanel from construction and, on every action event, passes it with the
 * event to the static openSwitchActionPage.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Test button clicks to SwitchSettingsPanel.openSwitchActionPage.
 */
final class TestButtonListener implements ActionListener
{
	TestButtonListener(final SwitchSettingsPanel switchSettingsPanel)
	{
		this.switchSettingsPanel = switchSettingsPanel;
	}

	@Override
	public final void actionPerformed(final ActionEvent actionEvent)
	{
		SwitchSettingsPanel.openSwitchActionPage(this.switchSettingsPanel, actionEvent);
	}

	/**
	 * Set only in the constructor and never reassigned here.
	 */
	private SwitchSettingsPanel switchSettingsPanel;
}
