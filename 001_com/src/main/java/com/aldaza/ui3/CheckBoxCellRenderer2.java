/*
 * Renders a row as a centred checkbox showing whether the row's eventMatrix record view is active,
 * and colors the cell as enabled only when that box is checked.
 */
package com.aldaza.ui3;

import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RecordTable;
import com.aldaza.data.RecordView;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public final class CheckBoxCellRenderer2 extends ColoredPanelRenderer
{
    private JCheckBox checkBox;

    public CheckBoxCellRenderer2()
    {
        checkBox = new JCheckBox();

        checkBox.setBackground(null);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        // The checkbox is opaque so it paints the background, and setBackground(null) makes it
        // take its parent's background.
        checkBox.setOpaque(true);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(checkBox, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
        );
        layout.setVerticalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(checkBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        MotionSettingRow item = (MotionSettingRow) value;
        DeviceSettings cfg = item.device.getDeviceSettings();
        RecordTable rt = cfg.eventMatrix;
        RecordView view = rt.getRecordView(item.rowIndex, item.channelId);
        checkBox.setSelected(view.isActive());
        // The checkbox state is passed as the enabled flag, so an inactive record gets the
        // disabled colors; the renderer returns this directly, without the base class's
        // isCellEditable check or setPanelEnabled call.
        applyColors(table, checkBox.isSelected(), isSelected);
        return this;
    }
}
