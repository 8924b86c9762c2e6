package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to VideoPropertyView.onSecondAction, passing its owner view.
 */
final class VideoPropertySecondActionListener implements ActionListener {
	private VideoPropertyView owner;

	VideoPropertySecondActionListener(VideoPropertyView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		VideoPropertyView.onSecondAction(owner, event);
	}
}
