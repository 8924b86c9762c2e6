/*
 * Base table renderer that returns itself, coloured by two tests: whether the table model says the
 * cell is editable, and whether it is selected. Editable cells get a pale green, or the selection
 * blue, with the table's matching foreground. Read-only cells get grey or the same blue with the
 * look-and-feel's disabled label colour, and the panel is disabled.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import com.aldaza.codec.AppContext;

public class StatusCellRenderer extends JPanel implements TableCellRenderer
{
	private static Color editableBackground = new Color(235,245,235);
	private static Color readOnlyBackground = new Color(205,210,205);
	private static Color selectedBackground = new Color(3,128,174);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		boolean editable;
		
		if ((editable = table.getModel().isCellEditable(row, column)))
		{
			if (isSelected)
			{
				setBackground(selectedBackground);
				setForeground(table.getSelectionForeground());
			}
			else
			{
				setBackground(editableBackground);
				setForeground(table.getForeground());
			}
		}
		else
		{
			if (isSelected)
			{
				setBackground(selectedBackground);
				setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
			}
			else
			{
				setBackground(readOnlyBackground);
				setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
			}
		}
		
		AppContext.setPanelEnabled(this, editable);
		
		return this;
	}

}
