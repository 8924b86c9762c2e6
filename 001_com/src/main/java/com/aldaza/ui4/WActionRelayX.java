package com.aldaza.ui4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WActionRelayX implements ActionListener {
	private ChannelSelectorPanel owner = null;

	WActionRelayX(ChannelSelectorPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		ChannelSelectorPanel.buttonActionPerformed(owner, event);
	}
}
