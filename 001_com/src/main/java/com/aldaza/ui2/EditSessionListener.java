/*
 * Action listener holding a ModemDriverPanel; its actionPerformed ignores every event it receives.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditSessionListener implements ActionListener {
	private ModemDriverPanel request;

	EditSessionListener(ModemDriverPanel request) {
		this.request = request;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
	}
}
