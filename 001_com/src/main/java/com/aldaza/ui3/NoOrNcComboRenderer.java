/*
 * Renders a MotionSettingRow cell as a combo box showing one of two localized modes. Each call
 * rebuilds the combo model from the device's strings bundle and picks the entry from the mode flag
 * of the event matrix's aux view, then hands off to the base panel renderer.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JTable;

import com.aldaza.data.StatusBlock;
import com.aldaza.data.RecordTable;

public final class NoOrNcComboRenderer extends ColoredPanelRenderer {
	public NoOrNcComboRenderer() {
		super();
		initComponents();
	}

	private void initComponents() {
		modeCombo = new JComboBox<>();

		// These entries are placeholders; every render replaces this model with localized ones.
		modeCombo.setModel(new DefaultComboBoxModel<>(
				new String[] { "NO", "NC" }));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGap(0, 57, Short.MAX_VALUE)
				.addComponent(modeCombo, 0, 57, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGap(0, 19, Short.MAX_VALUE)
				.addComponent(modeCombo, GroupLayout.Alignment.TRAILING,
						GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		
		MotionSettingRow row2 = (MotionSettingRow) value;
		RecordTable table2 = row2.device.getDeviceSettings().eventMatrix;
		StatusBlock view = table2.getAuxView();
		
		// The bundle is read per call, so each row shows its own device's strings.
		ResourceBundle bundle = row2.device.getStrings();
		String opt1 = bundle.getString("normal_o");
		String opt2 = bundle.getString("normal_c");
		
		modeCombo.setModel(new DefaultComboBoxModel<>(
				new String[] { opt1, opt2 }));
		
		// The flag is read without the row's index; 0 selects the first option, and any other
		// value, e.g. 1 or -1, selects the second.
		byte sw = view.getModeFlag();
		
		if (sw == 0)
			modeCombo.setSelectedIndex(0);
		else
			modeCombo.setSelectedIndex(1);
		
		return super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);
	}

	private JComboBox modeCombo;
}
