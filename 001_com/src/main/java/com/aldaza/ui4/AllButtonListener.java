package com.aldaza.ui4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AllButtonListener implements ActionListener{

	private ChannelSelectorPanel panel;

	AllButtonListener(final ChannelSelectorPanel p) {
		this.panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		ChannelSelectorPanel.allButtonActionPerformed(panel, e);
	}

}
