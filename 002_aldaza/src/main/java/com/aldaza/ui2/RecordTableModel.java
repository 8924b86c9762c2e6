/*
 * Table model with a single row of up to eleven columns, each built for source type 0. When
 * feature flag 1 is off, columns 2 to 10 are hidden; otherwise each follows an option flag.
 * getValueAt creates a fresh cell object per call. Column id 0 also refreshes the device settings
 * and runs the device updater whenever its value is fetched. View column 0 is always editable, and
 * the others follow the event matrix control flag for source type 0.
 */
package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.EventMatrix;
import com.aldaza.codec.AppContext;

public final class RecordTableModel extends BaseSettingsTableModel
{
    /**
     * These ids pair by position with columnNames below, and the switches dispatch on these ids
     * rather than on view positions.
     */
    private static final byte columnIds[] = {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 
        10
    };
    private static final String columnNames[] = {
        "enabled", "setting", "live", "recording", "switch", "dial_back", "e-mail", "sms", "ptz", "led", 
        "buzzer"
    };

    public RecordTableModel(AppContext appcontext)
    {
        super(appcontext);
        columns.setColumns(columnNames, columnIds);
        // Without feature flag 1, columns 2 to 10 are hidden and no option flag is read.
        if(!settings.featureFlags[1])
        {
            columns.setColumnVisible(2, false);
            columns.setColumnVisible(3, false);
            columns.setColumnVisible(4, false);
            columns.setColumnVisible(5, false);
            columns.setColumnVisible(6, false);
            columns.setColumnVisible(7, false);
            columns.setColumnVisible(8, false);
            columns.setColumnVisible(9, false);
            columns.setColumnVisible(10, false);
            return;
        } else
        {
            // The flag-to-column mapping is the same as in the alarm table, shifted down one
            // column because there is no name column: live uses flag 6 and sms uses flag 10.
            // Unlike the alarm table, buzzer depends on flag 4 alone.
            boolean flag = settings.optionFlags[6];
            columns.setColumnVisible(2, flag);
            boolean flag1 = settings.optionFlags[0];
            columns.setColumnVisible(3, flag1);
            boolean flag2 = settings.optionFlags[1];
            columns.setColumnVisible(4, flag2);
            boolean flag3 = settings.optionFlags[2];
            columns.setColumnVisible(5, flag3);
            boolean flag4 = settings.optionFlags[3];
            columns.setColumnVisible(6, flag4);
            boolean flag5 = settings.optionFlags[10];
            columns.setColumnVisible(7, flag5);
            boolean flag6 = settings.optionFlags[7];
            columns.setColumnVisible(8, flag6);
            boolean flag7 = settings.optionFlags[5];
            columns.setColumnVisible(9, flag7);
            boolean flag8 = settings.optionFlags[4];
            columns.setColumnVisible(10, flag8);
            return;
        }
    }

    @Override
    public final int getRowCount()
    {
        // There is always exactly one row, so every cell object built below gets row index 0.
        return 1;
    }

    @Override
    public final Object getValueAt(int i, int j)
    {
        byte columnId = columns.getColumnId(j);
        Object obj = "";
        switch(columnId)
        {
        case 0:
            NumericCell numericcell = new NumericCell();
            numericcell.index = i;
            numericcell.context = device;
            numericcell.sourceType = 0;
            // Fetching this column's value refreshes the settings and runs the device updater. The
            // table calls getValueAt whenever it paints the cell, so this happens on each paint.
            DeviceSettings devicesettings = device.getSettings();
            devicesettings.refresh();
            device.updater.update();
            obj = numericcell;
            break;

        case 1:
            ToggleCell togglecell = new ToggleCell();
            togglecell.index = i;
            togglecell.context = device;
            togglecell.sourceType = 0;
            obj = togglecell;
            break;

        case 2:
            CheckColumn checkcolumn = new CheckColumn();
            checkcolumn.index = i;
            checkcolumn.context = device;
            checkcolumn.sourceType = 0;
            obj = checkcolumn;
            break;

        case 3:
            NumberCell numbercell = new NumberCell();
            numbercell.index = i;
            numbercell.context = device;
            numbercell.sourceType = 0;
            obj = numbercell;
            break;

        case 4:
            SwitchCell switchcell = new SwitchCell();
            switchcell.index = i;
            switchcell.context = device;
            switchcell.sourceType = 0;
            obj = switchcell;
            break;

        case 5:
            DefaultSettingsPanel defaultsettingspanel = new DefaultSettingsPanel();
            defaultsettingspanel.index = i;
            defaultsettingspanel.context = device;
            defaultsettingspanel.sourceType = 0;
            obj = defaultsettingspanel;
            break;

        case 6:
            ScheduleRow schedulerow = new ScheduleRow();
            schedulerow.index = i;
            schedulerow.context = device;
            schedulerow.sourceType = 0;
            obj = schedulerow;
            break;

        case 7:
            BlockCell blockcell = new BlockCell();
            blockcell.index = i;
            blockcell.context = device;
            blockcell.sourceType = 0;
            obj = blockcell;
            break;

        case 8:
            CheckCell checkcell = new CheckCell();
            checkcell.index = i;
            checkcell.context = device;
            checkcell.sourceType = 0;
            obj = checkcell;
            break;

        case 9:
            PlainSettingsCell plainsettingscell = new PlainSettingsCell();
            plainsettingscell.index = i;
            plainsettingscell.context = device;
            plainsettingscell.sourceType = 0;
            obj = plainsettingscell;
            break;

        case 10:
            EventRow eventrow = new EventRow();
            eventrow.index = i;
            eventrow.context = device;
            eventrow.sourceType = 0;
            obj = eventrow;
            break;
        }
        return obj;
    }

    @Override
    public final void setValueAt(Object obj, int i, int j)
    {
        // Nothing is stored here. Only column id 0 fires a row update for its row, and other ids
        // are ignored.
        byte columnId = columns.getColumnId(j);
        switch(columnId)
        {
        case 0:
            fireTableRowsUpdated(i, i);
            break;
        }
    }

    @Override
    public final Class getColumnClass(int i)
    {
        // Ids outside 0 to 10 report String, which matches the empty string that getValueAt
        // returns for them.
        byte columnId = columns.getColumnId(i);
        switch(columnId)
        {
        default:
            return String.class;

        case 0:
            return NumericCell.class;

        case 1:
            return ToggleCell.class;

        case 2:
            return CheckColumn.class;

        case 3:
            return NumberCell.class;

        case 4:
            return SwitchCell.class;

        case 5:
            return DefaultSettingsPanel.class;

        case 6:
            return ScheduleRow.class;

        case 7:
            return BlockCell.class;

        case 8:
            return CheckCell.class;

        case 9:
            return PlainSettingsCell.class;

        case 10:
            return EventRow.class;
        }
    }

    @Override
    public final boolean isCellEditable(int i, int j)
    {
        // This checks the view index. View column 0 is always editable, and other columns defer to
        // the event matrix control flag for source type 0 and row i.
        if(j == 0)
        {
            return true;
        } else
        {
            EventMatrix eventmatrix = settings.eventMatrix;
            ControlFlag controlflag = eventmatrix.getParam(0, i);
            return controlflag.isEditable();
        }
    }
}
