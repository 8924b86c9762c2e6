package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to PrivacyMaskPanel.enableAllMasks along with its owner.
 */
final class EnableAllAction implements ActionListener {
	private PrivacyMaskPanel owner;

	EnableAllAction(PrivacyMaskPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrivacyMaskPanel.enableAllMasks(owner, e);
	}
}
