package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event forwarders used in the RecordingFolderDialog.
 */
final class ActionForwarderB implements ActionListener
{
	/**
	 * Forwards action events to the owner's cancelButtonActionPerformed handler.
	 */
	private RecordingFolderDialog owner;
	ActionForwarderB(RecordingFolderDialog owner) { this.owner = owner; }
	
	@Override
	public final void actionPerformed(ActionEvent e) { this.owner.cancelButtonActionPerformed(e); }
}
