package com.aldaza.ui4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayM implements ActionListener{

	private ChannelSelectorPanel panel;

	ActionRelayM(final ChannelSelectorPanel p) {
		this.panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		ChannelSelectorPanel.allButtonActionPerformed(panel, e);
	}

}
