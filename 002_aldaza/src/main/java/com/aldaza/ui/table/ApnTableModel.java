/*
 * Supplies a two-row label-and-value table for the active 3G profile. Column 0 shows the localized
 * row name, and any other column shows the APN or dial number stored for that profile.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

public final class ApnTableModel extends DetailTableModel {
    private String[] rowKeys = { "apn", "dial_number" };

    public ApnTableModel(AppContext app) {
        super(app);
     }

    @Override
    public final int getRowCount() {
        return rowKeys.length;
    }

    @Override
    public final Object getValueAt(int row, int col) {
        Object value = null;
        if (col == 0) {
            value = bundle.getString(rowKeys[row]);
        } else {
            // The current profile number indexes both name arrays, so the shown values follow
            // whichever profile is selected. A negative byte here throws.
            byte profile = deviceSettings.threeGProfile.value;
            String text = "";
            switch (row) {
                case 0:
                    text = deviceSettings.threeGApn.names[profile];
                    break;
                case 1:
                    text = deviceSettings.threeGDialNumber.names[profile];
                    break;
            }
            // An empty stored value shows the localized n_a text instead of a blank cell.
            if (text.equals("")) {
                text = bundle.getString("n_a");
            }
            value = text;
        }
        return value;
    }
}
