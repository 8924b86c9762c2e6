/*
 * Forwards every action event with its AdvancedVideoPanel owner to AdvancedVideoPanel.access$1900,
 * the same target PanelActionListener10 uses; no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener9 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener9(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$1900(owner, actionevent);
	}
}
