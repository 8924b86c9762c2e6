package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to PrivacyMaskPanel.disableAllMasks along with its owner.
 */
final class DisableAllAction implements ActionListener {
	private PrivacyMaskPanel owner;

	DisableAllAction(PrivacyMaskPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrivacyMaskPanel.disableAllMasks(owner, e);
	}
}
