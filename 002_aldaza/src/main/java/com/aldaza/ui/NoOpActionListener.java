/*
 * An action listener whose handler ignores every event, so attaching it gives a control no
 * response.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
	private SessionContext owner;

	NoOpActionListener(SessionContext owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
	}
}
