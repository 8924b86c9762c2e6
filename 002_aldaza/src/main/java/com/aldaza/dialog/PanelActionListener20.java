/*
 * Forwards every action event with its AdvancedVideoPanel owner to AdvancedVideoPanel.access$000,
 * shared with PanelActionListener15, 16 and 17.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener20 implements ActionListener {
	private AdvancedVideoPanel owner;

	PanelActionListener20(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AdvancedVideoPanel.access$000(owner, actionevent);
	}
}
