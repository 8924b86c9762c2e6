/*
 * Sends each action event, with the panel given at construction, to the static
 * SwapGridPanel.handleBack handler.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerStartAction implements ActionListener {
	private SwapGridPanel owner;
	OwnerStartAction(SwapGridPanel owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		SwapGridPanel.handleBack(owner, evt);
	}
}
