package com.aldaza.ui4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayL implements ActionListener{

	private ChannelSelectorPanel panel;

	ActionRelayL(final ChannelSelectorPanel p) {
		this.panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		ChannelSelectorPanel.noneButtonActionPerformed(panel, e);
	}

}
