package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's delete button handler.
 */
final class ThirdActionForwarder implements ActionListener {
	private LicensePlateSettingPanel panel;
	
	ThirdActionForwarder(LicensePlateSettingPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.deleteButton_actionPerformed(e);
	}
}
