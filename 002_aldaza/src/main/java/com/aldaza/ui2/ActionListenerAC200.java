/*
 * Forwards each action event it receives, along with the dialog it was built with, to
 * ZoneTypeDialog.access$200.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListenerAC200 implements ActionListener {

	private ZoneTypeDialog owner;

	ActionListenerAC200(ZoneTypeDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ZoneTypeDialog.access$200(owner, e);
	}
}
