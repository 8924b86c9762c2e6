package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import com.aldaza.codec.AppContext;

/**
 * Edits the input mode as a two-entry combo.
 */
public final class ComboCellEditor extends BaseCellEditor
{
	/** The mode. */
	private com.aldaza.data.StatusBlock mode;
	/** The combo box. */
	private static JComboBox comboBox = new JComboBox();
	/** The row. */
	private MotionSettingRow row;
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	/**
	 * Gets the table cell editor component.
	 * @param table  the table
	 * @param value  the value
	 * @param isSelected  is selected
	 * @param row  the row
	 * @param column  the column
	 * @return the table cell editor component
	 */
	@Override
	public final Component getTableCellEditorComponent(JTable table
		, Object value, boolean isSelected, int row, int column)
	{
		this.row = (MotionSettingRow) value;
		this.mode = this.row.device.getDeviceSettings()
			.eventMatrix.getStatusFlags();
		ResourceBundle messages = this.row.device.getStrings();
		String[] modes = {
			messages.getString("normal_o")
			, messages.getString("normal_c")
		};
		AppContext.removeItemListeners(comboBox, ItemStateEditorListener.class);
		comboBox.setModel(new DefaultComboBoxModel(modes));
		comboBox.setBackground(table.getSelectionBackground());
		// Flag 0 selects the first entry ("normal_o"). Any other flag selects the second.
		if (mode.getModeFlag() == 0)
		{
			comboBox.setSelectedIndex(0);
		}
		else
		{
			comboBox.setSelectedIndex(1);
		}
		
		comboBox.addItemListener(new ItemStateEditorListener(this));
		return comboBox;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	/**
	 * Gets the cell editor value.
	 * @return the cell editor value
	 */
	@Override
	public final Object getCellEditorValue()
	{
		// Reading the value writes the mode back as a side effect. Index 0 stores 0, and anything
		// else, including -1, stores 1. The row is returned, not the text.
		if (comboBox.getSelectedIndex() == 0)
		{
			mode.setModeFlag((byte) 0);
		}
		else
		{
			mode.setModeFlag((byte) 1);
		}
		
		return row;
	}
}
