package com.aldaza.ui4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayE implements ActionListener{

	private ChannelSelectorPanel panel;

	ActionRelayE(final ChannelSelectorPanel p) {
		this.panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		ChannelSelectorPanel.buttonActionPerformed(panel, e);
	}

}
