/*
 * Two-column table of four dialback entries. Column 0 holds the localized label for each row. Any
 * other column holds the host of slot record 0 to 3 from data.eventIndependentAction.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.KeyedRecordMap;
import com.aldaza.codec.AppContext;

public final class DialbackTableModel extends BaseInfoTableModel
{
  private String[] dialbackIps = new String[] { "dialback_ip_phone1", "dialback_ip_phone2", "dialback_ip_phone3", "dialback_ip_phone4" };

  public DialbackTableModel(AppContext context)
  {
    super(context);
  }

  public final int getRowCount()
  {
    // The row count follows the label-key array, so it stays at four and matches the four slots
    // read below.
    return this.dialbackIps.length;
  }

  public final Object getValueAt(int row, int col) {
    Object value = null;

    if (col == 0) {
      value = this.messages.getString(this.dialbackIps[row]);
    }
    else {
      KeyedRecordMap map = this.data.eventIndependentAction;
      String dialbackIP = "";

      switch (row) {
      case 0:
        dialbackIP = map.getSlotRecord(0).getHost();
        break;
      case 1:
        dialbackIP = map.getSlotRecord(1).getHost();
        break;
      case 2:
        dialbackIP = map.getSlotRecord(2).getHost();
        break;
      case 3:
        dialbackIP = map.getSlotRecord(3).getHost();
      }

      // An empty host is shown as the localized n_a string instead of a blank cell.
      if (dialbackIP.equals("")) {
        dialbackIP = this.messages.getString("n_a");
      }

      value = dialbackIP;
    }

    return value;
  }
}
