package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event forwarders used in the RecordingFolderDialog.
 */
final class FolderApplyListener implements ActionListener
{
	/**
	 * Forwards action events to the owner's okButtonActionPerformed handler.
	 */
	private RecordingFolderDialog owner;
	FolderApplyListener(RecordingFolderDialog owner) { this.owner = owner; }
	
	@Override
	public final void actionPerformed(ActionEvent e) { RecordingFolderDialog.onApply(this.owner, e); }
}
