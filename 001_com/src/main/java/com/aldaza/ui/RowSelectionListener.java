/*
 * Copies the selected holiday row's index, which table column 4 holds as a numeric string, into
 * the view's selectedHolidayIndex.
 */
package com.aldaza.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <code>ListSelectionListener</code> for the holiday table rows
 */
final class RowSelectionListener implements ListSelectionListener {

  RowSelectionListener(ScheduledArDisarmSettingView panel) {
    this.panel = panel;
  }

  public final void valueChanged(ListSelectionEvent e) {
    // This skips the intermediate events, so only the settled selection is read.
    if (e.getValueIsAdjusting()) {
      return;
    }

    int row = panel.holidayTablePanel.getTable().getSelectedRow();

    // When no row is selected the value is -1, and the previous index stays in place.
    if (row >= 0) {
      // remember the index of the selected holiday
      String strIndex = (String)panel.holidayTablePanel.getTable().getValueAt(row, 4);
      panel.selectedHolidayIndex = Integer.valueOf(strIndex).intValue();
    }
  }

  private ScheduledArDisarmSettingView panel;
}
