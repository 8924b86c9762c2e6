package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.handleActionB along with its owner.
 */
final class ActionTargetRelayP6 implements ActionListener {
	private PrivacyMaskPanel owner;

	ActionTargetRelayP6(PrivacyMaskPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrivacyMaskPanel.cameraRadioSelected(owner, e);
	}
}
