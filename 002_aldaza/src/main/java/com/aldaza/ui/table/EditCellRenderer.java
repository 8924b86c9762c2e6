/*
 * Draws an Edit button in a table cell and remembers the cell's byte value so the button's
 * listener can open the IP address dialog for it. The button label is localized on each render.
 * The context and selected value are package-visible so EditButtonListener can read them.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.ByteParam;
import com.aldaza.codec.AppContext;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class EditCellRenderer extends JPanel implements TableCellRenderer {
    /**
     * Starts at -1 and is overwritten with the ByteParam value of each rendered cell.
     */
    int selectedRow = -1;
    AppContext context = null;
    private JButton editButton;
    private ResourceBundle strings = null;

    public EditCellRenderer(AppContext app) {
        editButton = new JButton();
        editButton.setText("Edit");
        editButton.addActionListener(new EditButtonListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(editButton, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(editButton, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
        );

        context = app;
        context.getSettings();
        strings = context.getStrings();
    }

    @Override
    public final Component getTableCellRendererComponent(
            JTable table, Object value, boolean selected, boolean hasFocus, int row, int col) {
        // The cell value must be a ByteParam: any other type throws ClassCastException, and null
        // throws NullPointerException.
        selectedRow = ((ByteParam)value).value;
        editButton.setText(strings.getString("edit"));
        return this;
    }
}
