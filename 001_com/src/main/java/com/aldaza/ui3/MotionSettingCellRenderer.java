/*
 * Draws a motion-settings cell as a checkbox beside a label, both filled from the video-push entry
 * that the row's device settings hold for its row index and channel. The checkbox shows whether
 * the entry is active. The label lists, as 1-based numbers, each camera whose flag is set, in HTML
 * so a long list can wrap after the sixteenth number. When no camera is flagged, the label shows
 * "--".
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.data.EventHandler;
import com.aldaza.data.VideoPushData;

public final class MotionSettingCellRenderer extends ColoredPanelRenderer
{
    private JCheckBox checkBox;
    private JLabel valueLabel;

    public MotionSettingCellRenderer()
    {
        this.valueLabel = new JLabel();
        this.checkBox = new JCheckBox();

        this.checkBox.setBackground(null);
        this.checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The checkbox keeps its own size on the left and the label takes all remaining width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(this.checkBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.valueLabel,GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.checkBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.valueLabel, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE));
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        MotionSettingRow motionSetting = (MotionSettingRow)value;
        EventHandler handler = motionSetting.device.getDeviceSettings().eventActionSetting;
        VideoPushData videoPushAction = handler.getVideoPush(motionSetting.rowIndex, motionSetting.channelId);

        String channelString = "<html>";
        int channelNumber = 0;
        this.checkBox.setSelected(videoPushAction.isActive());
        // Only flags below the device's camera count are checked; a count of 0 leaves the list
        // empty and the label shows "--".
        int numberOfChannels = motionSetting.device.getDeviceSettings().cameraCount.getCount();
        for (int i = 0; i < numberOfChannels; i++)
        {
            if (videoPushAction.getFlag(i))
            {
                channelNumber++;
                channelString = channelString +(i + 1) + ", ";
                // Line break after the 16th listed channel
                if (channelNumber == 16)
                {
                    // At the 16th number the trailing ", " is cut and <br> is added, so numbers 17
                    // and later start a second line. channelNumber keeps rising past 16, so no
                    // second break is ever added.
                    channelString = channelString.substring(0, channelString.length() - 2);
                    channelString +="<br>";
                }
            } else
            {
                channelString +="";
            }
        }

        // Trims the last ", ": flags at 0 and 2 give "<html>1, 3, " and then "<html>1, 3". With
        // exactly sixteen flagged the string ends in <br>, not a space, so nothing is cut.
        if (channelString.endsWith(" "))
        {
            channelString = channelString.substring(0, channelString.length() - 2);
        }
        channelString +="</html>";

        if (channelNumber == 0)
        {
            channelString = "--";
        }
        this.valueLabel.setText(channelString);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
