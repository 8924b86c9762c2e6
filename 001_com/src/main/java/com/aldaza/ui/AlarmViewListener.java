/*
 * Forwards every action event it receives to the static SwapGridPanel.handleApply, together with
 * the SwapGridPanel stored at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmViewListener implements ActionListener {
	
	private SwapGridPanel owner;
	
	AlarmViewListener(SwapGridPanel ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		SwapGridPanel.handleApply(owner, actionEvent);
	}
}
