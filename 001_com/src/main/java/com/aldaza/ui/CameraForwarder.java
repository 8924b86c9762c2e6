package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Event propagators.
final class CameraForwarder implements ActionListener
{
	/**
	 * Forwards action events to the owner's okPressed handler.
	 */
	private RaidSettingDialog owner;
	CameraForwarder(RaidSettingDialog owner) { this.owner = owner; }
	
    @Override
	public final void actionPerformed(ActionEvent e) { RaidSettingDialog.okPressed(this.owner, e); }
}
