package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

/**
 * Lays the APN fields out as rows, with the label in column 0 and the value in the other column.
 */
public final class ApnTableModel extends BaseInfoTableModel {
    private String[] columnNames = { "apn", "dial_number" };

    public ApnTableModel(AppContext app) {
        super(app);
     }

    @Override
    public final int getRowCount() {
        // The names are used as rows, which gives two rows: APN and dial number.
        return columnNames.length;
    }

    @Override
    public final Object getValueAt(int row, int col) {
        Object value = null;
        if (col == 0) {
            value = messages.getString(columnNames[row]);
        } else {
            // Values come from the currently selected 3G profile, used directly as an array index.
            byte profile = data.threeGProfile.selected;
            String text = "";
            switch (row) {
                case 0:
                    text = data.threeGApn.values[profile];
                    break;
                case 1:
                    text = data.threeGDialNumber.values[profile];
                    break;
            }
            // An empty stored value shows the localized n_a text instead of a blank cell.
            if (text.equals("")) {
                text = messages.getString("n_a");
            }
            value = text;
        }
        return value;
    }
}
