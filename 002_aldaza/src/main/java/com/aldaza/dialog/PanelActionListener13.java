/*
 * Forwards every action event, together with its AdvancedVideoPanel owner, to the static
 * AdvancedVideoPanel.access$2200; it keeps no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener13 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener13(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$2200(owner, actionevent);
	}
}
