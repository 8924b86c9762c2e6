/*
 * Edits a table cell with a combo box of ParamMap.DEFAULT_LEVELS, reading and writing the status
 * record that getParamF returns from the device's event matrix.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.ParamMap;
import com.aldaza.settings.StatusRecord;
import com.aldaza.codec.AppContext;

/**
 * 物件表格「警報模式」單元儲存格編輯樣版
 */
public final class MotionModeCellEditor extends EllipsisCellEditor {

    private MotionRow row;
    private JComboBox modeCombo = null;
    private final EditStopListener2 stopListener = new EditStopListener2(this);

    // 建立並初始化儲存格編輯器之元件
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The combo box is created on first use and reused for every later edit.
        if (this.modeCombo == null) {
            this.modeCombo = new JComboBox(ParamMap.DEFAULT_LEVELS);
        }
        this.row = (MotionRow) value;
        DeviceSettings profile = this.row.device.getDeviceSettings();
        StatusRecord u = profile.eventMatrix.getParamF();
        int iLevel = u.getValue();
        // The stored value is used directly as an index, so it must lie within DEFAULT_LEVELS.
        String selectLevel = ParamMap.DEFAULT_LEVELS[iLevel];
        // stopListener is detached while the selection is set from the record, so only a user's
        // choice reaches it.
        modeCombo.removeActionListener(stopListener);
        modeCombo.getModel().setSelectedItem(selectLevel);
        modeCombo.addActionListener(stopListener);
        return modeCombo;
    }

    /**
     * 回傳儲存格編輯器的目前值
     * @return 編輯器的值
     */
    public final Object getCellEditorValue() {
        // Needs the row saved by getTableCellEditorComponent, which must have run first; the
        // chosen item's position in DEFAULT_LEVELS is stored back as a byte.
        AppContext context = this.row.device;
        DeviceSettings profile = context.getDeviceSettings();
        StatusRecord u = profile.eventMatrix.getParamF();
        int iLevel = AppContext.indexOf(ParamMap.DEFAULT_LEVELS, modeCombo.getModel().getSelectedItem(), 0);
        u.setValue((byte) iLevel);
        return this.row;
    }
}
