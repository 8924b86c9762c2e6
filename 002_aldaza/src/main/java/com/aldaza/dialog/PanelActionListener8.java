/*
 * Forwards every action event with its AdvancedVideoPanel owner to AdvancedVideoPanel.access$1700,
 * the same target PanelActionListener5 uses; no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener8 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener8(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$1700(owner, actionevent);
	}
}
