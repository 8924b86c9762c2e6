/*
 * Edits the active flag of a row's snapshot action through a single check box that every instance
 * shares. When an edit starts, the cell value is cast to SwitchActionData, and the box shows the
 * flag of the action found by that row's index and channel id. getCellEditorValue writes the box
 * state back into the device settings and returns the same row object.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import com.aldaza.codec.AppContext;

public final class CheckBoxCellEditor3 extends BaseCellEditor {
    /**
     * Set each time an edit starts and read back by getCellEditorValue, so that call relies on an
     * edit having begun first.
     */
    private SwitchActionData row;

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
        row = (SwitchActionData) value;
        com.aldaza.data.DeviceSettings deviceSettings = row.device.getDeviceSettings();
        boolean enabled = deviceSettings.eventActionSetting.getSnapshotAction(row.rowIndex, row.channelId).isActive();

        editorCheckBox.setOpaque(true);
        editorCheckBox.setBackground(table.getSelectionBackground());
        editorCheckBox.setHorizontalAlignment(SwingConstants.CENTER);

        editorCheckBox.setSelected(enabled);
        // The box is static and reused for every edit, so this runs before a fresh
        // EditingStopListener2 is attached for this edit.
        AppContext.removeActionListeners(editorCheckBox, EditingStopListener2.class);
        editorCheckBox.addActionListener(new EditingStopListener2(this));

        return editorCheckBox;
    }

    @Override
    public final Object getCellEditorValue() {
        com.aldaza.data.DeviceSettings deviceSettings = row.device.getDeviceSettings();
        // The same index and channel id that chose the flag shown now choose the flag that is
        // written.
        deviceSettings.eventActionSetting.getSnapshotAction(row.rowIndex, row.channelId).setActive(editorCheckBox.isSelected());
        return row;
    }

    /**
     * Static, so all instances and all edits share this one component and its listeners.
     */
    private static JCheckBox editorCheckBox = new JCheckBox();
}
