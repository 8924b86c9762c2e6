/*
 * Forwards every action event with its AdvancedVideoPanel owner to AdvancedVideoPanel.access$1600,
 * the same target PanelActionListener2 and 3 use.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener6 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener6(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$1600(owner, actionevent);
	}
}
