/*
 * Reports the lead selected row of the owner's disk table to StorageManagementPanel.onDiskSelected
 * once a selection change has settled.
 */
package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements ListSelectionListener
{
	private StorageManagementPanel owner;

	private SelectionListener(StorageManagementPanel owner, byte byte0)
	{
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent listselectionevent)
	{
		// Intermediate events while a selection is still adjusting are skipped, so onDiskSelected
		// runs once per finished change.
		if (listselectionevent.getValueIsAdjusting())
			return;
		int i;
		// A lead index of -1, meaning no selection, is ignored.
		if ((i = owner.diskTable.getTable().getSelectionModel().getLeadSelectionIndex()) >= 0)
			StorageManagementPanel.onDiskSelected(owner, i);
	}

	SelectionListener(StorageManagementPanel owner)
	{
		this(owner, (byte) 0);
	}
}
