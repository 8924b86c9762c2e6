/*
 * Renders the active flag of a row's alarm action as a centred check box that fills the cell. The
 * value is cast to MotionSettingRow, and its device, row index and channel id select the action
 * block whose flag sets the box. The superclass call then produces the returned component.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class CheckBoxCellRenderer4 extends SettingCellRenderer {
    private JCheckBox checkBox;

    public CheckBoxCellRenderer4() {
        checkBox = new JCheckBox();

        // A null background lets the box show its parent's colour instead of its own.
        checkBox.setBackground(null);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The box starts at 62 pixels wide and may stretch to any width, and vertically it fills
        // the panel.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(checkBox, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(checkBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        MotionSettingRow entry = (MotionSettingRow) value;
        // The alarm action is read, where the editor of the same shape reads the snapshot action.
        com.aldaza.data.ActionBlock block = entry.device.getDeviceSettings().eventActionSetting.getAlarmAction(entry.rowIndex, entry.channelId);
        checkBox.setSelected(block.isActive());

        // The box state is set before the superclass call, so the component it returns already
        // shows the flag for this row.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
