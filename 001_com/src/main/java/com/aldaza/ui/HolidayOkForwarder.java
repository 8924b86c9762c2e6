package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button action to the owning dialog.
 */
final class HolidayOkForwarder implements ActionListener {
	
	private PublicHolidayInfoDialog owner;
	
	HolidayOkForwarder(PublicHolidayInfoDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent exception) {
		// Keeps no state besides the owner. All OK handling lives in PublicHolidayInfoDialog.onOk.
		PublicHolidayInfoDialog.onOk(owner, exception);
	}
}
