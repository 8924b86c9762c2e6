/*
 * Renders a table cell for a MotionSettingRow as a check box plus a label of camera numbers. The
 * check box mirrors whether the row's relay action is active. The label lists each camera index
 * the action has set, counted from 1, with a line break after the sixteenth. It shows "--" when
 * none is set. Final painting of the cell is left to SettingCellRenderer.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.data.RelayAction;

public final class ChannelListCellRenderer extends SettingCellRenderer {
    
    private JLabel channelLabel;
    private JCheckBox selectCheckBox;

    public ChannelListCellRenderer() {
        channelLabel = new JLabel();
        selectCheckBox = new JCheckBox();

        // A null background lets the check box take its parent's background instead of its own.
        selectCheckBox.setBackground(null);
        selectCheckBox.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        GroupLayout channelListPanelLayout = new GroupLayout(this);
        setLayout(channelListPanelLayout);
        channelListPanelLayout.setHorizontalGroup(
            channelListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 51, Short.MAX_VALUE)
            .addGroup(channelListPanelLayout.createSequentialGroup()
                .addComponent(selectCheckBox, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(channelLabel, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE))
        );
        channelListPanelLayout.setVerticalGroup(
            channelListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(selectCheckBox, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(channelLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
        );
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        MotionSettingRow r = (MotionSettingRow) value;

        // Looks up the relay action by the row's rowIndex and channelId. The value must be a
        // MotionSettingRow, or the cast above throws ClassCastException.
        RelayAction ch = r.device.getDeviceSettings().eventActionSetting.getRelayAction(r.rowIndex, r.channelId);

        selectCheckBox.setSelected(ch.isActive());
        // Only indices below the device's camera count are tested, so set bits at or above that
        // count never appear in the label.
        int numRecord = r.device.getDeviceSettings().cameraCount.getCount();
        String text = "<html>";
        int count = 0;

        for (int i = 0; i < numRecord; i++) {
            if (ch.isSet(i)) {
                text += (i + 1) + ", ";
                count++;
                // Only the sixteenth hit gets a line break, because count keeps rising and never
                // equals 16 again. Example: with cameras 1 to 20 set, the first line reads 1 to 16
                // and the second reads 17, 18, 19, 20.
                if (count == 16) {
                    // Omit last ", "
                    text = text.substring(0, text.length() - 2);
                    text += "<br>";
                }
            } else {
                text += "";
            }
        }

        // A trailing ", " is left unless the last hit was exactly the sixteenth. In that case the
        // break already trimmed it and the text ends in "<br>", not a space.
        if (text.endsWith(" ")) {
            // Omit last ", "
            text = text.substring(0, text.length() - 2);
        }
        text += "</html>";

        // With no hit the html wrapper is thrown away and plain "--" is shown.
        if (count == 0) {
            text = "--";
        }

        channelLabel.setText(text);

        // Delegates to SettingCellRenderer with the unchanged arguments once the child components
        // hold this row's state; its return value is the cell component.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
