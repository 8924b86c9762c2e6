/*
 * Edits one ControlFlag per cell with a checkbox. getTableCellEditorComponent loads the flag for
 * the MotionRow's row and column into the box. getCellEditorValue writes the box's state back into
 * that flag and returns the same MotionRow, so the settings change when the table asks for the
 * editor value.
 */
package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public final class SectorIdEditor extends EllipsisCellEditor {

	@Override
	public final Component getTableCellEditorComponent(
			JTable table,
			Object value,
			boolean isSelected,
			int row, int column) {

		// The row is kept so getCellEditorValue writes to the same flag. That method must come
		// after this one, or value is null.
		this.value = (MotionRow)value;
		DeviceSettings settings = this.value.device.getSettings();
		ControlFlag flag = settings.paramMap.getParam(this.value.row, this.value.column);
		boolean state = flag.isEnabled();
		checkBox.setOpaque(true);
		checkBox.setBackground(table.getSelectionBackground());
		checkBox.setHorizontalAlignment(JCheckBox.CENTER);
		checkBox.setSelected(state);
		// Because the checkbox is static and reused, earlier CheckBoxListener instances are
		// removed first, so only the one for this editor remains attached.
		AppContext.removeActionListeners(checkBox, CheckBoxListener.class);
		checkBox.addActionListener(new CheckBoxListener(this));
		return checkBox;
	}

	@Override
	public final Object getCellEditorValue() {
		DeviceSettings settings = value.device.getSettings();
		ControlFlag flag = settings.paramMap.getParam(value.row, value.column);
		flag.setEnabled(checkBox.isSelected());
		return value;
	}

	private MotionRow value;
	/**
	 * One checkbox is shared by every instance of this editor; its colours, state and listener are
	 * reset on each edit.
	 */
	private static JCheckBox checkBox = new JCheckBox();
}
