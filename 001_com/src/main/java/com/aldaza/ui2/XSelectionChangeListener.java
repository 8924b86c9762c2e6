package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class XSelectionChangeListener implements ListSelectionListener {
	private StorageManagementPanel2 owner;

	XSelectionChangeListener(StorageManagementPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		// Skips intermediate events while the selection is still changing and acts only on the
		// settled one.
		if (e.getValueIsAdjusting())
			return;
		owner.diskTable.getTable().getSelectionModel().getLeadSelectionIndex();
	}
}
