/*
 * Table model with one row per entry counted by the device's feature support and up to twelve
 * columns. The constructor sets each column's visibility from the settings' option flags. Each
 * getValueAt call creates a fresh cell object that holds the row index, the device context and
 * source type 2, and getColumnClass returns the matching class so the table can pick a renderer or
 * editor by type. A view column index is first mapped to a column id, and all switches dispatch on
 * that id. Editability follows the event matrix control flag for source type 2, except view column
 * 1, which is always editable.
 */
package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.settings.EventMatrix;
import com.aldaza.codec.AppContext;

public final class AlarmTableModel extends BaseSettingsTableModel
{
    /**
     * These ids pair by position with columnNames below. The switches in getValueAt, setValueAt
     * and getColumnClass dispatch on these ids, not on view positions.
     */
    private static final byte columnIds[] = {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 
        10, 11
    };
    /**
     * These names pair by position with columnIds when both are passed to the column set, so the
     * two arrays must stay in the same order.
     */
    private static final String columnNames[] = {
        "name", "enabled", "setting", "live", "recording", "switch", "dial_back", "e-mail", "sms", "ptz", 
        "led", "buzzer"
    };

    public AlarmTableModel(AppContext appcontext)
    {
        super(appcontext);
        columns.setColumns(columnNames, columnIds);
        // Each column from 3 up is shown only when its option flag is set. The flag indices do not
        // follow column order: for example, column 3 uses flag 6 and column 8 uses flag 10.
        boolean flag = settings.optionFlags[6];
        columns.setColumnVisible(3, flag);
        boolean flag1 = settings.optionFlags[0];
        columns.setColumnVisible(4, flag1);
        boolean flag2 = settings.optionFlags[1];
        columns.setColumnVisible(5, flag2);
        boolean flag3 = settings.optionFlags[2];
        columns.setColumnVisible(6, flag3);
        boolean flag4 = settings.optionFlags[3];
        columns.setColumnVisible(7, flag4);
        boolean flag5 = settings.optionFlags[10];
        columns.setColumnVisible(8, flag5);
        boolean flag6 = settings.optionFlags[7];
        columns.setColumnVisible(9, flag6);
        boolean flag7 = settings.optionFlags[5];
        columns.setColumnVisible(10, flag7);
        // The last column needs option flag 4 and also needs feature 327718 to be absent. A device
        // that reports that feature hides the column even when flag 4 is set.
        boolean flag8 = settings.optionFlags[4] && !settings.featureSupport.supports(327718);
        columns.setColumnVisible(11, flag8);
    }

    @Override
    public final int getRowCount()
    {
        // The row count equals the feature support count, so the row index given to the cell
        // objects runs from 0 to that count minus one.
        return settings.featureSupport.count();
    }

    @Override
    public final Object getValueAt(int i, int j)
    {
        // The view index is mapped to its column id through the column set. Ids outside 0 to 11
        // match no case and yield the empty string.
        byte columnId = columns.getColumnId(j);
        Object obj = "";
        switch(columnId)
        {
        case 0:
            // A new cell object is built on every call and holds only its lookup key: row index,
            // device context and source type 2.
            DateTimeColumn datetimecolumn = new DateTimeColumn();
            datetimecolumn.index = i;
            datetimecolumn.context = device;
            datetimecolumn.sourceType = 2;
            obj = datetimecolumn;
            break;

        case 1:
            NumericCell numericcell = new NumericCell();
            numericcell.index = i;
            numericcell.context = device;
            numericcell.sourceType = 2;
            obj = numericcell;
            break;

        case 2:
            AlarmSettingCell alarmsettingcell = new AlarmSettingCell();
            alarmsettingcell.index = i;
            alarmsettingcell.context = device;
            alarmsettingcell.sourceType = 2;
            obj = alarmsettingcell;
            break;

        case 3:
            CheckColumn checkcolumn = new CheckColumn();
            checkcolumn.index = i;
            checkcolumn.context = device;
            checkcolumn.sourceType = 2;
            obj = checkcolumn;
            break;

        case 4:
            NumberCell numbercell = new NumberCell();
            numbercell.index = i;
            numbercell.context = device;
            numbercell.sourceType = 2;
            obj = numbercell;
            break;

        case 5:
            SwitchCell switchcell = new SwitchCell();
            switchcell.index = i;
            switchcell.context = device;
            switchcell.sourceType = 2;
            obj = switchcell;
            break;

        case 6:
            DefaultSettingsPanel defaultsettingspanel = new DefaultSettingsPanel();
            defaultsettingspanel.index = i;
            defaultsettingspanel.context = device;
            defaultsettingspanel.sourceType = 2;
            obj = defaultsettingspanel;
            break;

        case 7:
            ScheduleRow schedulerow = new ScheduleRow();
            schedulerow.index = i;
            schedulerow.context = device;
            schedulerow.sourceType = 2;
            obj = schedulerow;
            break;

        case 8:
            BlockCell blockcell = new BlockCell();
            blockcell.index = i;
            blockcell.context = device;
            blockcell.sourceType = 2;
            obj = blockcell;
            break;

        case 9:
            CheckCell checkcell = new CheckCell();
            checkcell.index = i;
            checkcell.context = device;
            checkcell.sourceType = 2;
            obj = checkcell;
            break;

        case 10:
            PlainSettingsCell plainsettingscell = new PlainSettingsCell();
            plainsettingscell.index = i;
            plainsettingscell.context = device;
            plainsettingscell.sourceType = 2;
            obj = plainsettingscell;
            break;

        case 11:
            EventRow eventrow = new EventRow();
            eventrow.index = i;
            eventrow.context = device;
            eventrow.sourceType = 2;
            obj = eventrow;
            break;
        }
        return obj;
    }

    @Override
    public final void setValueAt(Object obj, int i, int j)
    {
        // Nothing is stored here. Only column id 1 fires a row update for its row, and other ids
        // are ignored.
        byte columnId = columns.getColumnId(j);
        switch(columnId)
        {
        case 1:
            fireTableRowsUpdated(i, i);
            break;
        }
    }

    @Override
    public final Class getColumnClass(int i)
    {
        // Unknown ids report String, which matches the empty string that getValueAt returns for
        // them.
        byte columnId = columns.getColumnId(i);
        switch(columnId)
        {
        default:
            return String.class;

        case 0:
            return DateTimeColumn.class;

        case 1:
            return NumericCell.class;

        case 2:
            return AlarmSettingCell.class;

        case 3:
            return CheckColumn.class;

        case 4:
            return NumberCell.class;

        case 5:
            return SwitchCell.class;

        case 6:
            return DefaultSettingsPanel.class;

        case 7:
            return ScheduleRow.class;

        case 8:
            return BlockCell.class;

        case 9:
            return CheckCell.class;

        case 10:
            return PlainSettingsCell.class;

        case 11:
            return EventRow.class;
        }
    }

    @Override
    public final boolean isCellEditable(int i, int j)
    {
        // This checks the raw view index, not the column id. View column 1 is always editable, and
        // every other column asks the event matrix for source type 2 and this row.
        if(j == 1)
        {
            return true;
        } else
        {
            EventMatrix eventmatrix = settings.eventMatrix;
            ControlFlag controlflag = eventmatrix.getParam(2, i);
            return controlflag.isEditable();
        }
    }
}
