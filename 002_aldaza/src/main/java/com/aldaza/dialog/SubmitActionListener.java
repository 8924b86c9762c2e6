/*
 * Forwards a button's action event, unchanged, to RangeDialog.submit together with the dialog
 * passed to the constructor.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener implements ActionListener {

	private RangeDialog controller;

	SubmitActionListener(RangeDialog dialog) {
		this.controller = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RangeDialog.submit(this.controller, e);
	}

}
