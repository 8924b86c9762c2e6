/*
 * Renders a cell as a combo box showing whether a sensor contact is normally open or normally
 * closed. Each render rebuilds the choices from the device's localized strings. It then selects
 * one from the contact type of the record that getParamI returns from the event matrix.
 */
package com.aldaza.ui2;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JTable;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.MotionSettingReader;
import com.aldaza.settings.ParamMap;

/**
 * 「常開/常閉」儲存格渲染器
 */
public final class NormalOpenCloseRenderer extends StatusCellRenderer {

    private JComboBox normalCombo;

    /** 建構函式 */
    public NormalOpenCloseRenderer() {
        normalCombo = new JComboBox();
        // These two choices are replaced by the localized strings on the first render.
        normalCombo.setModel(new DefaultComboBoxModel(new String[] { "NO", "NC" }));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 57, Short.MAX_VALUE)
            .addComponent(normalCombo, 0, 57, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 19, Short.MAX_VALUE)
            .addComponent(normalCombo, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE)
        );
    }
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        MotionRow moRow = (MotionRow) value;
        DeviceSettings profile = moRow.device.getDeviceSettings();
        ParamMap eventMatrix = profile.eventMatrix;
        // The same record is read for every cell; the MotionRow's row and column are not used
        // here.
        MotionSettingReader sensor = eventMatrix.getParamI();
        ResourceBundle properties = moRow.device.getStrings();
        String normal_open = properties.getString("normal_o");
        String normal_close = properties.getString("normal_c");
        String[] datas = new String[]{ normal_open, normal_close };
        // The new model holds normal_o first and normal_c second, and the index chosen below
        // relies on that order.
        normalCombo.setModel(new DefaultComboBoxModel(datas));
        byte normalOpen = sensor.getContactType();
        // Contact type 0 selects normal open; any other value selects normal closed.
        if (normalOpen == 0) {
            normalCombo.setSelectedIndex(0);
        }
        else {
            normalCombo.setSelectedIndex(1);
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
