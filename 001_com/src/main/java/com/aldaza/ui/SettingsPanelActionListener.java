package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to RaidSettingDialog.cancelPressed, so all the handling lives
 * in the dialog.
 */
final class SettingsPanelActionListener implements ActionListener
{
	private RaidSettingDialog owner;

// Constructors --------------------------------------------------------------

	SettingsPanelActionListener(RaidSettingDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		RaidSettingDialog.cancelPressed(owner, event);
	}
}
