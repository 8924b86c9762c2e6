/*
 * Forwards each action event it receives, along with the dialog it was built with, to
 * ZoneTypeDialog.access$100.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListenerAC100 implements ActionListener {

	private ZoneTypeDialog owner;

	ActionListenerAC100(ZoneTypeDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ZoneTypeDialog.access$100(owner, e);
	}
}
