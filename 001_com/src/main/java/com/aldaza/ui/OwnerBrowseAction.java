/*
 * Sends each action event, with the panel given at construction, to the static
 * SwapGridPanel.handleSwap handler.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerBrowseAction implements ActionListener {
	private SwapGridPanel owner;
	OwnerBrowseAction(SwapGridPanel owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		SwapGridPanel.handleSwap(owner, evt);
	}
}
