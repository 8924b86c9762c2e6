package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScheduleRestartButtonListener implements ActionListener {
	
	private ServerInfoPanel owner;

	ScheduleRestartButtonListener(ServerInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Each action goes to ServerInfoPanel.showScheduleRestartDialog for this owner.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg) {
		ServerInfoPanel.showScheduleRestartDialog(this.owner, arg);
	}
}
