package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionHandler implements ListSelectionListener {
	
	private LogTablePanel owner;

	private ListSelectionHandler(LogTablePanel owner, byte marker) {
		this.owner = owner;
	}

	/**
	 * Events sent while the selection is still adjusting are dropped. Only a settled lead row of 0
	 * or more goes to selectDisk.
	 */
	@Override
	public final void valueChanged(ListSelectionEvent arg) {
		if (arg.getValueIsAdjusting())
			return;
		int i;
		if ((i = this.owner.tablePanel.getTable().getSelectionModel()
				.getLeadSelectionIndex()) >= 0)
			LogTablePanel.selectDisk(this.owner, i);
	}

	ListSelectionHandler(LogTablePanel owner) {
		this(owner, (byte) 0);
	}
}
