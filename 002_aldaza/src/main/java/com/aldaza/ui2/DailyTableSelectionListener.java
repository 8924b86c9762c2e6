/*
 * Acts on the day table's final selection: for a selected row it enables the Edit and Copy buttons
 * and stores the row index in deviceState.selectedScheduleRow.
 */
package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class DailyTableSelectionListener implements ListSelectionListener
{
	private ScheduleRecordingPanel panel;
	
	DailyTableSelectionListener(ScheduleRecordingPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void valueChanged(ListSelectionEvent evt)
	{
		// Skips the intermediate events fired while the selection is still changing, so the code
		// below runs once per settled selection.
		if (evt.getValueIsAdjusting())
				return;

		int row = panel.dayTable.getTable().getSelectedRow();
		// A row of -1 means nothing is selected; the buttons and stored row are then left as they
		// were.
		if (row >= 0)
		{
			panel.editButton.setEnabled(true);
			panel.copyButton.setEnabled(true);
			panel.deviceState.selectedScheduleRow.value = row;
			System.out.println("DailyTable click");
		}
	}
	
}
