/*
 * Forwards every action event, together with its AdvancedVideoPanel owner, to the static
 * AdvancedVideoPanel.access$1800; it keeps no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener7 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener7(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$1800(owner, actionevent);
	}
}
