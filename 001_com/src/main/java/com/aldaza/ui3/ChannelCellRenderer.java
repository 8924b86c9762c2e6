/*
 * Renders a table row as a checkbox showing whether the row's switch action is active, next to an
 * HTML label listing the 1-based numbers of the channels the action covers, or "--" when it covers
 * none.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.SwitchAction;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.EventHandler;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public final class ChannelCellRenderer extends SettingCellRenderer
{
    private JCheckBox checkBox;
    private JLabel label;
    private DeviceSettings config = null;

    public ChannelCellRenderer(AppContext host)
    {
        label = new JLabel();
        checkBox = new JCheckBox();

        checkBox.setBackground(null);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(checkBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(label, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE))
        );
        layout.setVerticalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(checkBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(label, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
        );

        // The loop's channel count comes from the host's settings captured here, while each row's
        // action is read from the row's own device settings.
        config = host.getDeviceSettings();
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        MotionSettingRow item = (MotionSettingRow) value;
        DeviceSettings cfg = item.device.getDeviceSettings();
        EventHandler st = cfg.eventActionSetting;
        SwitchAction view = st.getSwitchAction(item.rowIndex, item.channelId);
        checkBox.setSelected(view.isActive());
        String s = "<html>";
        int count = 0;
        int channelCount = config.cameraCount.getCount();
        for (int i = 0; i < channelCount; i++)
        {
            if (view.isSet(i))
            {
                // Channel index i is shown as i + 1, so a set bit at index 0 appears as "1".
                s += (i + 1) + ", ";
                count++;
                // break the line once after the sixteenth listed channel
                if (count == 16)
                {
                    s = s.substring(0, s.length() - 2);
                    s += "<br>";
                }
            }
            else
                s += "";
        }

        // Drops the trailing ", " left by the last listed channel; e.g. indices 0 and 2 set give
        // "<html>1, 3, ", which is trimmed to "<html>1, 3" before "</html>" is appended.
        if (s.endsWith(" "))
            s = s.substring(0, s.length() - 2);
        s += "</html>";
        // The HTML is discarded when no channel is set, so an action with no channels shows "--".
        if (count == 0)
            s = "--";
        label.setText(s);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
