package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event forwarders used in the RecordingFolderDialog.
 */
final class FolderTypeListener implements ActionListener
{
	/**
	 * Forwards action events to the owner's chooseButtonActionPerformed handler.
	 */
	private RecordingFolderDialog owner;
	FolderTypeListener(RecordingFolderDialog owner) { this.owner = owner; }
	
	@Override
	public final void actionPerformed(ActionEvent e) { RecordingFolderDialog.onTypeChanged(this.owner, e); }
}
