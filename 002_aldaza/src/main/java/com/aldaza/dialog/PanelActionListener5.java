/*
 * Forwards every action event with its AdvancedVideoPanel owner to AdvancedVideoPanel.access$1700,
 * the same target PanelActionListener8 uses; no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener5 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener5(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$1700(owner, actionevent);
	}
}
