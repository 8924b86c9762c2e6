package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event forwarders used in the RecordingFolderDialog.
 */
final class FolderCancelListener implements ActionListener
{
	/**
	 * Forwards action events to the owner's cancelButtonActionPerformed handler.
	 */
	private RecordingFolderDialog owner;
	FolderCancelListener(RecordingFolderDialog owner) { this.owner = owner; }
	
	@Override
	public final void actionPerformed(ActionEvent e) { RecordingFolderDialog.onCancel(this.owner, e); }
}
