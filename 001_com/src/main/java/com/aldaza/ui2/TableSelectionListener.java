package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Hands the settled lead row of the camera table to VideoPropertyView.onRowSelected; events sent
 * while the selection is still adjusting, and an empty selection, are dropped.
 */
final class TableSelectionListener implements ListSelectionListener {

	private VideoPropertyView owner;

	TableSelectionListener(VideoPropertyView owner) {
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent arg) {
		if (arg.getValueIsAdjusting())
			return;
		int i;
		if ((i = this.owner.videoTablePanel.getTable().getSelectionModel()
				.getLeadSelectionIndex()) >= 0)
			this.owner.onRowSelected(i);
	}
}
