/*
 * Renders one integer from a shared array as a cell's text, taking the array and the context from
 * the ValueHolder passed as the cell value.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class ValueCellRenderer extends JPanel implements TableCellRenderer {
    private JLabel label;
    private int value = -1;
    private AppContext context = null;

    public ValueCellRenderer(AppContext app) {
        label = new JLabel();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(label, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(label, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        context = app;
        context.getSettings();
        context.getStrings();
    }

    @Override
    public final Component getTableCellRendererComponent(
            JTable table, Object obj, boolean selected, boolean hasFocus, int row, int col) {
        // The cell value must be a ValueHolder. The row number indexes its array, so one holder
        // can serve a whole column, and the array needs an entry for every row. For example,
        // values {5, 7} render "7" in row 1.
        ValueHolder holder = (ValueHolder) obj;
        context = holder.device;
        value = holder.value.values[row];
        label.setText(value + "");
        return this;
    }
}
