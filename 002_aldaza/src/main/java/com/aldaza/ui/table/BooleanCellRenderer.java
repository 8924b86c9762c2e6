/*
 * Paints a table cell as a centred label whose background is green for true and white for false.
 * One panel is reused for every cell and recoloured on each call.
 */
package com.aldaza.ui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public final class BooleanCellRenderer extends JPanel implements TableCellRenderer {
    private JLabel label;

    public BooleanCellRenderer() {
        label = new JLabel();
        label.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(label, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(label, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE)
        );

        // JLabel is not opaque by default, so without this the background colour set during
        // rendering would not be painted.
        label.setOpaque(true);
    }

    @Override
    public final Component getTableCellRendererComponent(
            JTable table, Object value, boolean selected, boolean hasFocus, int row, int col) {
        // The value must be a non-null Boolean, or a mask table's reference (camera in index, the
        // row is the mask). A null value throws during unboxing.
        boolean flag = value instanceof ItemRef ? com.aldaza.codec.AppContext.isItemEnabled(((ItemRef) value).device.getDeviceSettings(), ((ItemRef) value).index, row) : (Boolean) value;
        if (flag) {
            label.setBackground(Color.green);
        } else {
            label.setBackground(Color.white);
        }
        // The same panel is returned for every cell, so both branches must set a colour or the
        // previous cell's colour would carry over.
        return this;
    }
}
