package com.aldaza.ui3;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import com.aldaza.data.StatusBlock;

/**
 * Edits the normally-open / normally-closed choice that NoOrNcComboRenderer shows: the channel
 * byte of the event matrix's aux view, 0 for normal_o and 1 for normal_c.
 */
public final class DefaultZoneEditorCellEditor extends BaseCellEditor {

	private JComboBox comboBox = new JComboBox();
	private StatusBlock view;
	private MotionSettingRow row;
	/** True while the combo is being filled, so the selection it makes ends no edit. */
	private boolean loading = false;

	public DefaultZoneEditorCellEditor() {
		comboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (!loading) {
					stopCellEditing();
				}
			}
		});
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		this.row = (MotionSettingRow) value;
		this.view = this.row.device.getDeviceSettings().eventMatrix.getAuxView();
		ResourceBundle messages = this.row.device.getStrings();
		loading = true;
		comboBox.setModel(new DefaultComboBoxModel(new String[] {
			messages.getString("normal_o"), messages.getString("normal_c") }));
		comboBox.setBackground(table.getSelectionBackground());
		comboBox.setSelectedIndex(view.getModeFlag() == 0 ? 0 : 1);
		loading = false;
		return comboBox;
	}

	@Override
	public final Object getCellEditorValue() {
		view.setModeFlag((byte) (comboBox.getSelectedIndex() == 0 ? 0 : 1));
		return row;
	}
}
