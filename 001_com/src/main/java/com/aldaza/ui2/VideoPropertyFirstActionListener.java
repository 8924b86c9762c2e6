package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to VideoPropertyView.onFirstAction, passing its owner view.
 */
final class VideoPropertyFirstActionListener implements ActionListener {
	private VideoPropertyView owner;

	VideoPropertyFirstActionListener(VideoPropertyView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		VideoPropertyView.onFirstAction(owner, event);
	}
}
