/*
 * Renders a table cell as a check box showing whether a slot's action record is enabled, beside a
 * label listing which of its four flags are set. getTableCellRendererComponent finds that record
 * through the MotionRow's device settings and event handler. It fills both widgets, then returns
 * the component from the superclass method.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.EventHandler;
import com.aldaza.settings.SlotFlagRecord;

public final class FlagCellRenderer extends StatusCellRenderer {

    private JCheckBox checkBox;
    private JCheckBox flagCheck;
    private JLabel flagsLabel;

    /**
     * 物件表格旗標列之旗標儲存格渲染器
     */
    public FlagCellRenderer() {
        checkBox = new JCheckBox();
        flagsLabel = new JLabel();
        flagCheck = new JCheckBox();

        checkBox.setText("jCheckBox1");

        // A null background lets the check box take its parent's background.
        flagCheck.setBackground(null);
        flagCheck.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(flagCheck, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(flagsLabel, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(flagCheck, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(flagsLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
        );
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The cell value must be a MotionRow; any other type throws ClassCastException.
        MotionRow moRow = (MotionRow) value;
        DeviceSettings profile = moRow.device.getDeviceSettings();
        EventHandler eventActionSetting = profile.eventActionSetting;
        // The record is looked up by the MotionRow's own row and column, not by the table's row
        // and column arguments.
        SlotFlagRecord eventAction = eventActionSetting.getActionRecord(moRow.row, moRow.column);
        boolean flagsEnabled = eventAction.isEnabled();
        flagCheck.setSelected(flagsEnabled);
        String strFlags = "";
        DeviceSettings settings = moRow.device.getDeviceSettings();
        // The flag list is built only when feature 0x50023 is supported; otherwise the label is
        // set to an empty string.
        boolean slot = settings.featureSupport.isSupported(0x50023);
        if (slot) {
            // Set flags print as their number plus one and unset flags as dashes; with flags 0 and
            // 2 set the label reads "1 - 3 - ".
            for (int ii = 0; ii < 4; ++ii) {
                boolean flagSet = eventAction.isFlagSet(ii);
                if (flagSet) {
                    strFlags += (ii + 1) + " ";
                }
                else {
                    strFlags += "- ";
                }
            }
        }
        flagsLabel.setText(strFlags);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
