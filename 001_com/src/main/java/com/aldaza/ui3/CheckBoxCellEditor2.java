package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import com.aldaza.codec.AppContext;

/**
 * Edits an action entry's enabled flag as a centred check box.
 */
public final class CheckBoxCellEditor2 extends BaseCellEditor
{
	/** The check box. */
	private static JCheckBox checkBox = new JCheckBox();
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
		com.aldaza.data.DeviceSettings deviceConfig = this.row.device.getDeviceSettings();
		// The initial state comes from the action settings entry for the row's category and index,
		// not from the cell value.
		com.aldaza.data.TinyFlagSet card = deviceConfig.eventActionSetting.getEmailAction(
			this.row.rowIndex, this.row.channelId);
		boolean selected = card.isActive();
		checkBox.setOpaque(true);
		checkBox.setBackground(table.getSelectionBackground());
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.setSelected(selected);
		AppContext.removeActionListeners(checkBox, StopEditingOnActionListener.class);
		checkBox.addActionListener(new StopEditingOnActionListener(this));
		return checkBox;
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
		// Reading the value looks the entry up again and stores the check box state into it as a
		// side effect. The row object is returned.
		com.aldaza.data.DeviceSettings deviceConfig = this.row.device.getDeviceSettings();
		com.aldaza.data.TinyFlagSet card = deviceConfig.eventActionSetting.getEmailAction(
			this.row.rowIndex, this.row.channelId);
		card.setActive(checkBox.isSelected());
		return this.row;
	}
}
