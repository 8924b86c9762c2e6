package com.aldaza.ui4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WActionRelayV implements ActionListener {
	private ChannelSelectorPanel owner = null;

	WActionRelayV(ChannelSelectorPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		ChannelSelectorPanel.buttonActionPerformed(owner, event);
	}
}
