/*
 * Two-column table of five network and time settings. Column 0 holds the localized label for each
 * row. The other column holds the value read from data, and an empty value is shown as the
 * localized n_a text.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

public final class SystemInfoTableModel extends BaseInfoTableModel
{
  private String[] settingNames = { "primary_ntp_server", "secondary_ntp_server", "time_zone", "primary_dns", "secondary_dns" };

  public SystemInfoTableModel(AppContext context) {
    super(context);
  }

  public final int getRowCount() {
    return this.settingNames.length;
  }

  public final Object getValueAt(int row, int col) {
    Object value = null;

    if (col == 0) {
      value = this.messages.getString(this.settingNames[row]);
    }
    else {
      String propertyValue = "";

      switch (row) {
      case 0:
        propertyValue = this.data.primaryTimeServer.data;
        break;
      case 1:
        propertyValue = this.data.secondaryTimeServer.data;
        break;
      case 2:
        // The time zone is shown as "GMT " followed by AppContext.formatTimeZone's rendering of
        // the stored value.
        propertyValue = "GMT " + AppContext.formatTimeZone(this.data.ntpTimeZone.data);

        break;
      case 3: {
        propertyValue = "";
        int i = 0;

        for (int len = this.data.networkDns1.data.length; i < len; i++) {
          int dns = this.data.networkDns1.data[i];

          if (dns < 0) {
            dns += 256;
          }
          if (i < len - 1) {
            propertyValue = propertyValue + dns + ".";
          }
          else
            propertyValue = propertyValue + "" + dns;
        }
        break;
      }
      case 4: {
        propertyValue = "";
        int i = 0;

        for (int len = this.data.networkDns2.data.length; i < len; i++) {
          int dns = this.data.networkDns2.data[i];

          if (dns < 0) {
            dns += 256;
          }
          if (i < len - 1) {
            propertyValue = propertyValue + dns + ".";
          }
          else
            propertyValue = propertyValue + "" + dns;
        }
      }
      }
      // An empty DNS array also ends up here, since the loop leaves the string empty.
      if (propertyValue.equals("")) {
        propertyValue = this.messages.getString("n_a");
      }

      value = propertyValue;
    }

    return value;
  }
}
