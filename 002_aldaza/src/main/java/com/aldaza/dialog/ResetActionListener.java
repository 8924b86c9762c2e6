/*
 * Forwards a button's action event, unchanged, to RangeDialog.reset together with the dialog
 * passed to the constructor.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {

	private RangeDialog controller;

	ResetActionListener(RangeDialog dialog) {
		this.controller = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RangeDialog.reset(this.controller, e);
	}

}
