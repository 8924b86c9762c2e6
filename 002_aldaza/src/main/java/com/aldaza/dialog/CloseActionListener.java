/*
 * Forwards a button's action event, unchanged, to RangeDialog.close together with the dialog
 * passed to the constructor.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {

	private RangeDialog controller;

	CloseActionListener(RangeDialog dialog) {
		this.controller = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RangeDialog.close(this.controller, e);
	}

}
