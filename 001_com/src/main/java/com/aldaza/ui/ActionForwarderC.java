package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event forwarders used in the RecordingFolderDialog.
 */
final class ActionForwarderC implements ActionListener
{
	/**
	 * Forwards action events to the owner's okButtonActionPerformed handler.
	 */
	private RecordingFolderDialog owner;
	ActionForwarderC(RecordingFolderDialog owner) { this.owner = owner; }
	
	@Override
	public final void actionPerformed(ActionEvent e) { this.owner.okButtonActionPerformed(e); }
}
