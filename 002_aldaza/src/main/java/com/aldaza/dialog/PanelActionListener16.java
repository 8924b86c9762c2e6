/*
 * Forwards every action event with its AdvancedVideoPanel owner to AdvancedVideoPanel.access$000,
 * shared with PanelActionListener15, 17 and 20.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener16 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener16(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$000(owner, actionevent);
	}
}
