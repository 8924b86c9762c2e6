package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to VideoPropertyView.advanceButtonActionPerformed, passing its owner view.
 */
final class AdvanceButtonListener implements ActionListener {
	private VideoPropertyView owner;

	AdvanceButtonListener(VideoPropertyView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		VideoPropertyView.advanceButtonActionPerformed(owner, event);
	}
}
