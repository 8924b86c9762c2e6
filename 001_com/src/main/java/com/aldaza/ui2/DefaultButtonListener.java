package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to VideoPropertyView.defaultButtonActionPerformed, passing its owner view.
 */
final class DefaultButtonListener implements ActionListener {
	private VideoPropertyView owner;

	DefaultButtonListener(VideoPropertyView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		VideoPropertyView.defaultButtonActionPerformed(owner, event);
	}
}
