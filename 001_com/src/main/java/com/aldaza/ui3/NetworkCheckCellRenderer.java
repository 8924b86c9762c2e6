/*
 * Renders a table cell summarising network check results for a MotionSettingRow's device. Three
 * flags on the event matrix DeviceInfo can each add a localized message. The messages are joined
 * by newlines and converted by AppContext.toHtml; with no flag set the label shows "--". One
 * centred label fills the panel, and ColoredPanelRenderer finishes the cell.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceInfo;

public final class NetworkCheckCellRenderer extends ColoredPanelRenderer {

    private JLabel statusLabel;
    private String statusText = "";

    public NetworkCheckCellRenderer() {
        statusLabel = new JLabel();
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout channelListPanelLayout = new GroupLayout(this);
        setLayout(channelListPanelLayout);
        channelListPanelLayout.setHorizontalGroup(
            channelListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 51, Short.MAX_VALUE)
            .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE)
        );
        channelListPanelLayout.setVerticalGroup(
            channelListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 22, Short.MAX_VALUE)
            .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
        );
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        MotionSettingRow r = (MotionSettingRow) value;
        
        DeviceInfo switchView = r.device.getDeviceSettings().eventMatrix.getDeviceInfo();
        // isActive2 selects the check_internet message, isLocked selects the check_fixed_ip
        // message with the device label, and hasExtra selects the check_link_speed message.
        boolean isDhcp = switchView.isActive2();
        boolean isLinkSpeedWrong = switchView.isLocked();
        boolean isIpConflict = switchView.hasExtra();
        ResourceBundle bundle = r.device.getStrings();
        
        // statusText is a field shared across calls, so it must be reset here or messages from the
        // previously rendered cell would carry over.
        statusText = "";
        
        if (isDhcp) {
            // A newline goes in only when an earlier message is already present, so the text never
            // starts with a separator.
            if (!statusText.isEmpty()) {
                statusText += "\n";
            }
            statusText += bundle.getString("check_internet");
        }
        
        if (isLinkSpeedWrong) {
            if (!statusText.isEmpty()) {
                statusText += "\n";
            }
            // Example: with only isLocked true, the text becomes the check_fixed_ip string, then
            // ": ", then the DeviceInfo label.
            statusText += (bundle.getString("check_fixed_ip") + ": " + switchView.getLabel());
        }
        
        if (isIpConflict) {
            if (!statusText.isEmpty()) {
                statusText += "\n";
            }
            statusText += bundle.getString("check_link_speed");
        }

        // Only non-empty text goes through toHtml; the "--" placeholder stays plain text.
        if (statusText.isEmpty()) {
            statusText += "--";
        } else {
            statusText = AppContext.toHtml(statusText);
        }

        statusLabel.setText(statusText);

        // Passes r, which is the same object as value, on to ColoredPanelRenderer.
        return super.getTableCellRendererComponent(table, r, isSelected, hasFocus, row, column);
    }
}
