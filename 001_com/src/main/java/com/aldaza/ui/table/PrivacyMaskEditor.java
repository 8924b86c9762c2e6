package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.control.MainControl;
import com.aldaza.data.MaskData;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the privacy mask table's "enabled" column: a click turns the row's mask on or off
 * and sends every mask of that camera to the device, as the page's enable/disable buttons do.
 */
public final class PrivacyMaskEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
	private JCheckBox checkBox = new JCheckBox();
	private ItemRef row;
	private int rowIndex;

	public PrivacyMaskEditor() {
		this.checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		this.checkBox.addActionListener(this);
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// row.index selects the camera and the table row selects the mask.
		this.row = (ItemRef) value;
		this.rowIndex = row;
		this.checkBox.setSelected(AppContext.isItemEnabled(this.row.device.getDeviceSettings(), this.row.index, row));
		this.checkBox.setBackground(table.getSelectionBackground());
		return this.checkBox;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		MaskData masks = this.row.device.getDeviceSettings().blockRecords.entries[this.row.index];
		masks.enabledFlags.set(this.rowIndex, Boolean.valueOf(this.checkBox.isSelected()));
		MainControl mainControl = this.row.device.getMainControl();
		mainControl.settingPacket.sendMask((byte) this.row.index, masks);
		this.row.device.getConnection().getConnection().write(mainControl.settingPacket);
		stopCellEditing();
	}

	@Override
	public final Object getCellEditorValue() {
		return this.row;
	}
}
