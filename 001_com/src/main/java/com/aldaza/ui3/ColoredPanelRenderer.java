/*
 * Base table renderer panel that colors itself from the table and passes the model's cell-editable
 * flag to AppContext.setPanelEnabled.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

@SuppressWarnings("serial")
public class ColoredPanelRenderer extends JPanel implements TableCellRenderer
{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        TableModel tm = table.getModel();
        // A cell that is not editable is drawn with the disabled colors.
        boolean enabled = tm.isCellEditable(row, column);
        applyColors(table, enabled, isSelected);
        AppContext.setPanelEnabled(this, enabled);
        return this;
    }

    /**
     * Enabled cells use the table's own colors; disabled cells use black text, on the selection
     * background when selected and on the look-and-feel's Label.background otherwise.
     */
    public final void applyColors(JTable table, boolean enabled, boolean selected)
    {
        if (enabled)
            if (selected)
            {
                setBackground(table.getSelectionBackground());
                setForeground(table.getSelectionForeground());
            }
            else
            {
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
        else
        if (selected)
        {
            setBackground(table.getSelectionBackground());
            setForeground(Color.BLACK);
        }
        else
        {
            setBackground(UIManager.getDefaults().getColor("Label.background"));
            setForeground(Color.BLACK);
        }
    }
}
