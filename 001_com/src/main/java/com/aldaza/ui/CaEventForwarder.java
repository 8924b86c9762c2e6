package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button action to the owning dialog.
 */
final class CaEventForwarder implements ActionListener {
	
	private PublicHolidayInfoDialog owner;
	
	CaEventForwarder(PublicHolidayInfoDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		// Keeps no state besides the owner. All OK handling lives in PublicHolidayInfoDialog.okPressed.
		PublicHolidayInfoDialog.okPressed(owner, event);
	}
}
