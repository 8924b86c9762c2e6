/*
 * Lists the recording schedule with one row per schedule entry and columns for time period, record
 * type, included cameras and frame rate. Each cell is computed from the Slot at that row of the
 * settings' schedule list. A missing list or an out-of-range row gives empty text. Headers are
 * localized through columnMap, and frameRateMap turns frame rate codes into labels using the
 * device state tables.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.Slot;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

public final class PeriodTableModel extends BaseTableModel {
    private DeviceSettings config;
    private ResourceBundle strings;
    private OptionSelection columnMap = new OptionSelection();
    private OptionSelection frameRateMap = new OptionSelection();
    private final String[] columnNames= { "period", "type", "camera", "frame_rate" };

    private static final byte[] columnCodes = { 0, 1, 2, 3 };

    public PeriodTableModel(AppContext app) {
        super(app);
        config = app.getSettings();
        app.getState();
        strings = app.getStrings();
        columnMap.setOptions(columnNames, columnCodes);
        frameRateMap.setOptions(DeviceState.frameRateLabels, DeviceState.frameRateValues);
    }

    @Override
    public final int getRowCount() {
        // A null schedule list counts as empty, so the table has no rows.
        if (config.scheduleList == null) {
            return 0;
        } else {
            return config.scheduleList.size();
        }
    }

    @Override
    public final int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public final String getColumnName(int col) {
        return strings.getString(columnMap.getLabel(col));
    }

    @Override
    public final Object getValueAt(int row, int col) {
        String val = "";
        if ((config.scheduleList == null) || (config.scheduleList.size() <= 0)) {
            return "";
        }
        if (row >= config.scheduleList.size()) {
            return "";
        }
        Slot m = (Slot) config.scheduleList.get(row);
        switch (col) {
            case 0:
                // Slots are 10 minutes long and the end slot is inclusive. For example, startSlot
                // 6 and endSlot 11 give "01:00 - 02:00", and endSlot 143 ends at "24:00".
                int startTime = 10 * m.startSlot; //unit: minute
                int startHour = startTime / 60;
                int startMin = startTime % 60;
                val = String.format("%02d:%02d", startHour, startMin);
                val += " - ";
                int endTime = 10 * (m.endSlot + 1); //unit: minute
                int endHour = endTime / 60;
                int endMin = endTime % 60;
                val += String.format("%02d:%02d", endHour, endMin);
                break;
            case 1:
                // A record type outside 0 to 3 leaves the cell empty.
                switch (m.recordType) {
                    case 0:
                        val = strings.getString("normal");
                        break;
                    case 1:
                        val = strings.getString("motion");
                        break;
                    case 2:
                        val = strings.getString("none");
                        break;
                    case 3:
                        val = strings.getString("mix");
                        break;
                }
                break;
                case 2:
                //check which cameras are included
                int camNum = config.featureSupport.getCameraCount();
                byte[] cm = new byte[2];
                AppContext.intToBytes(cm, m.cameraMask);
                val = "";
                for (int i = 0; i < camNum; i++) {
                    if (i < 8) {
                        if (AppContext.getBit(cm[0], i) == 1) {
                            val += (i + 1) + " ";
                        } else {
                            val += "- ";
                        }
                    } else {
                        if (AppContext.getBit(cm[1], i - 8) == 1) {
                            val += (i + 1) + " ";
                        } else {
                            val += "- ";
                        }
                    }
                }
                break;
            case 3:
                // The stored frame rate code is looked up among the frame rate values, and the
                // label at that position is shown.
                int idx = frameRateMap.indexOfValue(m.frameRate, 0);
                val = frameRateMap.getLabel(idx);
                break;
        }
        return val;
    }
}
