/*
 * Button listener that hands each action event to DialogHost.close, together with the dialog it
 * was built for.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
	private DialogHost dialog;

	CloseDialogListener(DialogHost dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		DialogHost.close(dialog, event);
	}

}
