package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to VideoPropertyView.undoButtonActionPerformed, passing its owner view.
 */
final class UndoButtonListener implements ActionListener {
	private VideoPropertyView owner;

	UndoButtonListener(VideoPropertyView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		VideoPropertyView.undoButtonActionPerformed(owner, event);
	}
}
