/*
 * Edits a table cell with a combo box of RecordTable.PERCENT_LABELS. It preselects the label for
 * the current level in the event matrix info view of the row's device, and when editing ends it
 * writes the chosen label's position back as the new level byte. The combo box and its cancel
 * listener are built on first use and reused for every later cell.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;

import com.aldaza.codec.AppContext;
import com.aldaza.data.CameraFlags;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RecordTable;

public final class AlarmActionCellEditor extends BaseCellEditor {

	private JComboBox alarmCombo = null;
	private MotionSettingRow cellValue;
	private CancelActionListener2 cancelListener = null;

	@Override
	public final Component getTableCellEditorComponent(JTable table,
			Object cellValue, boolean isSelected, int row, int column) {
		if (alarmCombo == null) {
			alarmCombo = new JComboBox(RecordTable.PERCENT_LABELS);
			cancelListener = new CancelActionListener2(this);
		}

		this.cellValue = (MotionSettingRow) cellValue;

		DeviceSettings c = this.cellValue.device.getDeviceSettings();

		CameraFlags alarmMpCookies = c.eventMatrix.getInfoView();

		String selectedAlarm = RecordTable.PERCENT_LABELS[alarmMpCookies
				.getLevel()];
		// The listener is detached while the current value is selected, so this programmatic
		// selection does not fire it.
		alarmCombo.removeActionListener(cancelListener);
		alarmCombo.getModel().setSelectedItem(selectedAlarm);

		alarmCombo.addActionListener(cancelListener);
		return alarmCombo;
	}

	@Override
	public final Object getCellEditorValue() {

		DeviceSettings c = cellValue.device.getDeviceSettings();
		// The position of the selected label within PERCENT_LABELS becomes the stored level, the
		// reverse of the lookup done when the editor opened.
		c.eventMatrix.getInfoView().setLevel(
				(byte) AppContext.indexOf(RecordTable.PERCENT_LABELS,
						alarmCombo.getModel().getSelectedItem(), 0));

		return cellValue;
	}
}
