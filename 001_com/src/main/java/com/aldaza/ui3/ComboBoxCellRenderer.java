package com.aldaza.ui3;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JTable;

import com.aldaza.data.RecordTable;
import com.aldaza.data.StatusBlock;

/**
 * Shows the channel status mode as a combo box choice between the localized normal_o and normal_c
 * options.
 */
public final class ComboBoxCellRenderer extends ColoredPanelRenderer {

	private JComboBox comboBox = new JComboBox();

	public ComboBoxCellRenderer() {
		this.setPreferredSize(new Dimension(55, 21));
		// These items are replaced by localized ones on every render.
		this.comboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"NO", "NC"}));

		GroupLayout eventsTypeRendererPanelLayout = new GroupLayout(this);

		this.setLayout(eventsTypeRendererPanelLayout);

		eventsTypeRendererPanelLayout.setHorizontalGroup(
				eventsTypeRendererPanelLayout.createParallelGroup(
				Alignment.LEADING).addComponent(
				this.comboBox, 0, 45, Short.MAX_VALUE));
		eventsTypeRendererPanelLayout.setVerticalGroup(
				eventsTypeRendererPanelLayout.createParallelGroup(
				Alignment.LEADING).addComponent(
				this.comboBox, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE));
	}

	public final Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {

		MotionSettingRow row = (MotionSettingRow) value;

		RecordTable recordTable = row.device.getDeviceSettings().eventMatrix;
		// The status block takes no row index, so every row shows the same mode.
		StatusBlock block = recordTable.getStatusFlags();
		ResourceBundle bundle = row.device.getStrings();

		byte mode = block.getModeFlag();
		String[] statusOptions = new String[]{bundle.getString("normal_o"), bundle.getString("normal_c")};
		this.comboBox.setModel(new DefaultComboBoxModel<String>(statusOptions));

		// Mode 0 selects the first option. Any other value, including negative bytes, selects the
		// second.
		if (mode == 0) {
			this.comboBox.setSelectedIndex(0);
		} else {
			this.comboBox.setSelectedIndex(1);
		}

		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, columnIndex);
	}

}
