package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Test button clicks to SwitchSettingsPanel.testButtonActionPerformed.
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
		this.switchSettingsPanel.testButtonActionPerformed(actionEvent);
	}

	private SwitchSettingsPanel switchSettingsPanel;
}
