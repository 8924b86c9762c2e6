/*
 * Forwards every action event, together with the PortSettingPanel passed to its constructor, to
 * PortSettingPanel.access$300.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {
	private PortSettingPanel owner;

	ActionForwarder(PortSettingPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		PortSettingPanel.access$300(owner, event);
	}
}
