/*
 * Table model with a single row that exposes thirteen event-action settings as columns, each cell
 * a small row object that points at the device. The column options pair names with codes 0 to 12.
 * getValueAt and getColumnClass switch on the code selected for a column, so each cell's object
 * matches its declared class. The constructor decides which options are selected from the device's
 * support flags.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordView;

public final class SettingsTableModel4 extends ConfigTableModel {

    /**
     * Names and codes are paired by position, so both arrays must keep the same length and order.
     */
    private static final String[] settingNames = {"enabled", "temperature", "live", "recording", "switch", "dial_back", "e-mail", "sms", "ptz", "led", "buzzer", "spot", "mobile_push_notification"};
    /**
     * Each code equals its position, so a column's code is also its index in settingNames.
     */
    private static final byte[] settingCodes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    public SettingsTableModel4(AppContext session) {
        super(session);
        // setSelected takes an option's position: index 2 is "live", index 3 is "recording", and
        // so on.
        columns.setOptionsWithValues(settingNames, settingCodes);
        // Support flag indices do not follow the option order. For example, live uses flag 6,
        // recording flag 0 and sms flag 10.
        columns.setSelected(2, cameraManager.eventSupportFlags[6]);
        columns.setSelected(3, cameraManager.eventSupportFlags[0]);
        columns.setSelected(4, cameraManager.eventSupportFlags[1]);
        columns.setSelected(5, cameraManager.eventSupportFlags[2]);
        columns.setSelected(6, cameraManager.eventSupportFlags[3]);
        columns.setSelected(7, cameraManager.eventSupportFlags[10]);
        columns.setSelected(8, cameraManager.eventSupportFlags[7]);
        columns.setSelected(9, cameraManager.eventSupportFlags[5]);
        columns.setSelected(10, cameraManager.eventSupportFlags[4]);
        columns.setSelected(11, cameraManager.eventSupportFlags[11]);
        // Temperature is always deselected, and enabled at index 0 is never passed to setSelected
        // here.
        columns.setSelected(1, false);
        columns.setSelected(12, cameraManager.eventSupportFlags[14]);
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The code is looked up on each call, so the column order comes entirely from columns. A
        // code outside 0 to 12 leaves value as an empty String.
        byte opt = columns.getSelectedValue(col);
        Object value = "";

        switch (opt) {
            case 0:
                // Most cell objects get the device plus a fixed rowIndex 6 and channelId 1, the
                // same pair isCellEditable reads from the event matrix.
                ParameterValueType paramValueRow = new ParameterValueType();
                paramValueRow.channelId = 1;
                paramValueRow.device = device;
                paramValueRow.rowIndex = 6;
                value = paramValueRow;
                break;
            case 1:
                ZoneTableItem toggleItem = new ZoneTableItem();
                toggleItem.channelId = 1;
                toggleItem.device = device;
                toggleItem.rowIndex = 6;
                value = toggleItem;
                break;
            case 2:
                ToggleRow toggleRow = new ToggleRow();
                toggleRow.channelId = 1;
                toggleRow.device = device;
                toggleRow.rowIndex = 6;
                value = toggleRow;
                break;
            case 3:
                CameraRecord recordRow = new CameraRecord();
                recordRow.channelId = 1;
                recordRow.device = device;
                recordRow.rowIndex = 6;
                value = recordRow;
                break;
            case 4:
                DefaultX defaultR = new DefaultX();
                defaultR.channelId = 1;
                defaultR.device = device;
                defaultR.rowIndex = 6;
                value = defaultR;
                break;
            case 5:
                MotionSettingItem motionSettingRow = new MotionSettingItem();
                motionSettingRow.channelId = 1;
                motionSettingRow.device = device;
                motionSettingRow.rowIndex = 6;
                value = motionSettingRow;
                break;
            case 6:
                EmailTargetRow emailTargetRow = new EmailTargetRow();
                emailTargetRow.channelId = 1;
                emailTargetRow.device = device;
                emailTargetRow.rowIndex = 6;
                value = emailTargetRow;
                break;
            case 7:
                BooleanSettingCell booleanRow = new BooleanSettingCell();
                booleanRow.channelId = 1;
                booleanRow.device = device;
                booleanRow.rowIndex = 6;
                value = booleanRow;
                break;
            case 8:
                ValueSettingCell valueRow = new ValueSettingCell();
                valueRow.channelId = 1;
                valueRow.device = device;
                valueRow.rowIndex = 6;
                value = valueRow;
                break;
            case 9:
                SubItemCell subCell = new SubItemCell();
                subCell.channelId = 1;
                subCell.device = device;
                subCell.rowIndex = 6;
                value = subCell;
                break;
            case 10:
                CameraSelectionRow cameraSelectionRow = new CameraSelectionRow();
                cameraSelectionRow.channelId = 1;
                cameraSelectionRow.device = device;
                cameraSelectionRow.rowIndex = 6;
                value = cameraSelectionRow;
                break;
            case 11:
                SpotItem spotItem = new SpotItem();
                // Spot and push cells use the table row as their channel. With the single row that
                // is 0, unlike the channel 1 used by the others.
                spotItem.channelId = row;
                spotItem.device = device;
                spotItem.rowIndex = 6;
                value = spotItem;
                break;
            case 12:
                PushItem pushItem = new PushItem();
                pushItem.channelId = row;
                pushItem.device = device;
                pushItem.rowIndex = 6;
                value = pushItem;
                break;
        }

        return value;
    }

    @Override
    public int getRowCount() {
        // Always exactly one row; what each cell refers to is carried by its rowIndex and
        // channelId.
        return 1;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Only code 0 reacts, by firing a row update for the edited row; other codes do nothing
        // here.
        byte opt = columns.getSelectedValue(col);
        switch (opt) {
            case 0:
                fireTableRowsUpdated(row, row);
                break;
        }
    }

    @Override
    public Class getColumnClass(int col) {
        byte opt = columns.getSelectedValue(col);

        // Mirrors the types built in getValueAt, and an unknown code maps to String to match its
        // empty-String value. Code 12 breaks out of the switch to reach the PushItem return below.
        switch (opt) {
            case 0:
                return ParameterValueType.class;
            case 1:
                return ZoneTableItem.class;
            case 2:
                return ToggleRow.class;
            case 3:
                return CameraRecord.class;
            case 4:
                return DefaultX.class;
            case 5:
                return MotionSettingItem.class;
            case 6:
                return EmailTargetRow.class;
            case 7:
                return BooleanSettingCell.class;
            case 8:
                return ValueSettingCell.class;
            case 9:
                return SubItemCell.class;
            case 10:
                return CameraSelectionRow.class;
            case 11:
                return SpotItem.class;
            default:
                return String.class;
            case 12:
                break;
        }
        return PushItem.class;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Column 0 is always editable. Every other column is editable only while the event matrix
        // record at row 6, channel 1 is active.
        if (col == 0) {
            return true;
        }

        RecordView statusB = cameraManager.eventMatrix.getRecordView(6, 1);
        return statusB.isActive();
    }
}
