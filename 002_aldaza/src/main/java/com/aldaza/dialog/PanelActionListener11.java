/*
 * Forwards every action event, together with its AdvancedVideoPanel owner, to the static
 * AdvancedVideoPanel.access$2000; it keeps no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener11 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener11(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$2000(owner, actionevent);
	}
}
