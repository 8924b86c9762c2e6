package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to VideoPropertyView.onThirdAction, passing its owner view.
 */
final class VideoPropertyThirdActionListener implements ActionListener {
	private VideoPropertyView owner;

	VideoPropertyThirdActionListener(VideoPropertyView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		VideoPropertyView.onThirdAction(owner, event);
	}
}
