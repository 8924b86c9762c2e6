/*
 * Keeps the access table's selection on its own in a ContentFilterPanel: once a selection change
 * has settled, it marks the panel not loaded, not dirty and busy, clears the selections of
 * posTable and extraTable, reselects the access table's current row, and enables the modify and
 * remove buttons.
 */
package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionSyncListener2 implements ListSelectionListener
{
	SelectionSyncListener2(ContentFilterPanel owner)
	{
		this(owner, (byte) 0);
	}

	@Override
	public final void valueChanged(ListSelectionEvent event)
	{
		if (!event.getValueIsAdjusting())
		{
			this.owner.loaded = false;
			this.owner.dirty = false;
			this.owner.busy = true;
			ContentFilterPanel panel;
			int selectedIndex;
			// The flag keeps the selection changes below from re-entering this block.
			if (this.owner.busy && !this.owner.initialized)
			{
				panel = this.owner;
				panel.initialized = true;
				panel.posTable.getTable().getSelectionModel().clearSelection();
				panel.extraTable.getTable().getSelectionModel().clearSelection();
				// getSelectedRow returns -1 when no row is selected, so the reselect is skipped in
				// that case.
				if ((selectedIndex = panel.accessTable.getTable().getSelectedRow()) >= 0)
				{
					panel.accessTable.getTable().setRowSelectionInterval(selectedIndex, selectedIndex);
				}

				panel.initialized = false;
			}

			this.owner.modifyButton.setEnabled(true);
			this.owner.removeButton.setEnabled(true);
		}
	}

	private SelectionSyncListener2(ContentFilterPanel owner, byte marker)
	{
		this.owner = owner;
	}

	private ContentFilterPanel owner;
}
