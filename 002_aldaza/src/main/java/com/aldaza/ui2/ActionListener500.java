/*
 * Forwards each action event it receives, along with the dialog it was built with, to
 * MotionSettingsDialog.access$500.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListener500 implements ActionListener {

	private MotionSettingsDialog owner;

	ActionListener500(MotionSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MotionSettingsDialog.access$500(owner, e);
	}
}
