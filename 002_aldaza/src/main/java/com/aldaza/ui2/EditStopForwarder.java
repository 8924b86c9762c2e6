/*
 * Stops editing on the given StateCellEditor whenever an action event arrives, so JTable takes the
 * editor's value.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditStopForwarder implements ActionListener {
	private StateCellEditor owner;
	EditStopForwarder(StateCellEditor owner) {
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {
		owner.fireEditingStopped();
	}
}
