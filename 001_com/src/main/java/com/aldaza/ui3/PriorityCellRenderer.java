/*
 * Shows a row's level as a centred, localised text label. The value is cast to MotionSettingRow,
 * and the record for its channel id gives a level from 0 to 3, which maps to the strings low,
 * medium, high or custom. The superclass call produces the returned component.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class PriorityCellRenderer extends ColoredPanelRenderer {
    /**
     * Single label filling the panel; only its text changes between cells.
     */
    private JLabel label;

    public PriorityCellRenderer() {
        label = new JLabel();
        label.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Preferred size 55 by 22, and it can stretch without limit in both directions.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(label, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(label, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
        );
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        MotionSettingRow entry = (MotionSettingRow) value;
        com.aldaza.data.ChannelRecord config = entry.device.getDeviceSettings().eventMatrix.getStatusView(entry.channelId);
        ResourceBundle strings = entry.device.getStrings();

        // Stays empty when the level is outside 0 to 3, because no case matches. For level 2 it
        // becomes the localised "high".
        String s = "";
        switch (config.getLevel()) {
            case 0:
                s = s + strings.getString("low");
                break;
            case 1:
                s = s + strings.getString("medium");
                break;
            case 2:
                s = s + strings.getString("high");
                break;
            case 3:
                s = s + strings.getString("custom");
                break;
        }

        com.aldaza.data.DeviceSettings deviceSettings = entry.device.getDeviceSettings();
        // This check uses the table row index, while the level above uses entry.channelId. When
        // it is true, "--" replaces the level text.
        if (deviceSettings.isCamEnabled(row)) {
            s = "--";
        }
        // The text is set before the superclass call, so the returned component already carries
        // it.
        label.setText(s);
        // entry is the same object as value, only cast.
        return super.getTableCellRendererComponent(table, entry, isSelected, hasFocus, row, column);
    }
}
