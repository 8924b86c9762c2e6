/*
 * Shows the 20 arm and disarm schedule items as rows with a start time, an end time and one mark
 * per weekday. Each cell reads the item at that row from the settings, and items whose state is 1
 * are skipped. Headers are localized through the keys selection.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

public final class WeeklyScheduleTableModel extends BaseTableModel {
    private DeviceSettings config;
    private ResourceBundle strings;
    private OptionSelection keys = new OptionSelection();
    private final String[] columnNames = {
        "start",
        "end",
        "sun",
        "mon",
        "tue",
        "wed",
        "thu",
        "fri",
        "sat"
    };
    private static final byte[] columnCodes = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

    public WeeklyScheduleTableModel(AppContext app) {
        super(app);
        config = app.getSettings();
        app.getState();
        strings = app.getStrings();
        keys.setOptions(columnNames, columnCodes);
    }

    @Override
    public final int getRowCount() {
        // The row count is fixed at 20, so armDisarmItems needs at least 20 items or getValueAt
        // throws.
        return 20;
    }

    @Override
    public final int getColumnCount() {
        return keys.countSelected();
    }

    /**
     * Turns a set day into "o" and an unset day into "-".
     */
    private static String toMark(boolean flag) {
        if (flag) {
            return "o";
        } else {
            return "-";
        }
    }

    @Override
    public final Object getValueAt(int row, int col) {
        String v = "";
        int i = row;
        // An item with state 1 renders as an empty row in every column.
        if (config.armDisarmItems[i].state == 1) {
            return v;
        }
        switch (col) {
            case 0:
                v += String.format("%02d:%02d",
                            config.armDisarmItems[i].startHour,
                            config.armDisarmItems[i].startMinute);
                break;
            case 1:
                byte hh = config.armDisarmItems[i].endHour;
                byte mm = config.armDisarmItems[i].endMinute;
                // An end of 00:00 is shown as "24:00", so a period ending at midnight reads, for
                // example, 22:00 to 24:00.
                if ((hh == 0) && (mm == 0)) {
                    hh = 24;
                }
                v += String.format("%02d:%02d", hh,mm);
                break;
            // In the day mask, bit 0 is Monday through bit 5 Saturday, and bit 6 is Sunday, which
            // is shown first here.
            case 2:
                v += toMark(AppContext.getBit(config.armDisarmItems[i].dayMask, 6) == 1);
                break;
            case 3:
                v += toMark(AppContext.getBit(config.armDisarmItems[i].dayMask, 0) == 1);
                break;
            case 4:
                v += toMark(AppContext.getBit(config.armDisarmItems[i].dayMask, 1) == 1);
                break;
            case 5:
                v += toMark(AppContext.getBit(config.armDisarmItems[i].dayMask, 2) == 1);
                break;
            case 6:
                v += toMark(AppContext.getBit(config.armDisarmItems[i].dayMask, 3) == 1);
                break;
            case 7:
                v += toMark(AppContext.getBit(config.armDisarmItems[i].dayMask, 4) == 1);
                break;
            case 8:
                v += toMark(AppContext.getBit(config.armDisarmItems[i].dayMask, 5) == 1);
                break;
        }
        return v;
    }

    @Override
    public final String getColumnName(int col) {
        return strings.getString(keys.getLabel(col));
    }
}
