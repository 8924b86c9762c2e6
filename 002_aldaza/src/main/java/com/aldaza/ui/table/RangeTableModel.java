/*
 * Shows the enabled entries of one of two 20-slot rule sets as rows of start, end and length text.
 * The constructor chooses the POS or access records by tableType. rowIndices maps each slot to its
 * row, or to -1 when the slot's flag is off. getRowCount rebuilds this mapping on every call, so
 * flag changes appear on the next count query. getValueAt and findRow search the mapping
 * backwards, from a row to its slot.
 */
package com.aldaza.ui.table;

import com.aldaza.data.NameArrayRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.codec.AppContext;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class RangeTableModel extends BaseCameraTableModel {
    private DeviceSettings config;
    private ResourceBundle strings;
    private String[] columnNames = { "start", "end", "length" };
    private byte[] columnCodes = { 0 , 1, 2 };
    private SelectableOptions columnMap = new SelectableOptions();
    /**
     * Indexed by slot, each entry holds that slot's row number or -1. The array length of 20 sets
     * how many slots are scanned.
     */
    private int[] rowIndices = new int[20];
    private NameArrayRecord startTable = null;
    private NameArrayRecord endTable = null;
    private NameArrayRecord lengthTable = null;
    private BooleanArrayRecord flags = null;

    /**
     * tableType must be 0 or 2. Any other value leaves flags null, and assignRowIndices then
     * throws inside this constructor.
     */
    public RangeTableModel(AppContext app, int tableType) {
        super(app);
        config = app.getDeviceSettings();
        app.getDeviceState();
        strings = app.getStrings();
        columnMap.setOptionsWithValues(columnNames, columnCodes);
        switch (tableType) {
            case 0:
                startTable = config.posStartRules;
                endTable = config.posEndRules;
                lengthTable = config.posLengthRules;
                flags = config.isPosFilterRules;
                break;
            case 2:
                startTable = config.accessStartRules;
                endTable = config.accessEndRules;
                lengthTable = config.accessLengthRules;
                flags = config.isAccessRules;
                break;
        }
        assignRowIndices();
    }

    /**
     * Returns the slot whose row number equals idx, or -1 if there is none. With idx -1 it returns
     * the first disabled slot.
     */
    public final int findRow(int idx) {
        int row = -1;
        for (int i = 0; i < rowIndices.length; i++) {
            if (rowIndices[i] == idx) {
                row = i;
                break;
            }
        }
        return row;
    }

    /**
     * Gives each enabled slot the next row number and marks disabled slots -1. For example, if
     * only slots 2 and 5 are enabled, they become rows 0 and 1 and the result is 2. flags.flags
     * needs at least 20 entries.
     */
    private int assignRowIndices() {
        int totalRows = 0;
        for (int i = 0; i < rowIndices.length; i++) {
            rowIndices[i] = -1;
            if (flags.flags[i]) {
                rowIndices[i] = totalRows;
                totalRows++;
            }
        }
        return totalRows;
    }

    @Override
    public final int getRowCount() {
        return assignRowIndices();
    }

    @Override
    public final int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public final String getColumnName(int col) {
        // Headers come straight from columnNames, not from columnMap.
        return strings.getString(columnNames[col]);
    }

    @Override
    public final Object getValueAt(int row, int col) {
        // Finds the slot assigned to this row. For example, with slots 2 and 5 enabled, row 1
        // reads slot 5's text. A row with no slot gives an empty string.
        String val = "";
        int index = -1;
        for (int i = 0; i < rowIndices.length; i++) {
            if (rowIndices[i] == row) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return val;
        }
        switch (col) {
            case 0:
                val = startTable.names[index];
                break;
            case 1:
                val = endTable.names[index];
                break;
            case 2:
                val = lengthTable.names[index];
                break;
        }
        return val;
    }
}
