/*
 * Action listener that ignores every event it receives: its handler body is empty, so firing it
 * changes no state.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

	private LoginSettingsPage owner;

	NoOpActionListener(final LoginSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
	}
}
