/*
 * Forwards each action event it receives, along with the dialog it was built with, to
 * MotionSettingsDialog.access$200.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListener200 implements ActionListener {

	private MotionSettingsDialog owner;

	ActionListener200(MotionSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MotionSettingsDialog.access$200(owner, e);
	}
}
