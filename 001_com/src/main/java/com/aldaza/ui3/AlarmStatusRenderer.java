/*
 * Fills a centered label with "<state>/<resistor>" built from the camera view status bytes of the
 * device event matrix, then hands the panel to ColoredPanelRenderer. Flag A 1 gives the "normal_c"
 * string and 0 gives "normal_o". Flag B 1 gives SEOL, 2 gives DEOL, and any other value gives the
 * localized "none".
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.data.RecordTable;
import com.aldaza.data.StatusBytes;

public final class AlarmStatusRenderer extends ColoredPanelRenderer {
	private JLabel statusLabel;

	public AlarmStatusRenderer() {

		AlarmStatusRenderer me = this;
		me.statusLabel = new JLabel();

		me.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// The label prefers 50 by 19 and stretches to fill the cell. The 0 to 50 gap in the same
		// parallel group only sets the group's minimum size.
		GroupLayout groupLayout = new GroupLayout(me);
		me.setLayout(groupLayout);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGap(0, 50, Short.MAX_VALUE)
				.addComponent(me.statusLabel, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGap(0, 19, Short.MAX_VALUE)
				.addComponent(me.statusLabel, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		MotionSettingRow cellValue = (MotionSettingRow) value;

		RecordTable recordTable = cellValue.device.getDeviceSettings().eventMatrix;

		StatusBytes statusBytes = recordTable.getCameraView();

		ResourceBundle language = cellValue.device.getStrings();

		String text = "";
		// A flag A value other than 0 or 1 leaves the text empty, so the label shows just "/" and
		// the resistor.
		switch (statusBytes.getFlagA()) {
		case 1: {
			text = language.getString("normal_c");
			break;
		}

		case 0: {
			text = language.getString("normal_o");
			break;
		}
		}

		String resistor = null;
		switch (statusBytes.getFlagB()) {
		case 1: {
			resistor = "SEOL";
			break;
		}

		case 2: {
			resistor = "DEOL";
			break;
		}

		default:
			resistor = language.getString("none");
		}

		// Example: flag A 0 and flag B 2 produce the "normal_o" text followed by "/DEOL".
		statusLabel.setText(text + "/" + resistor);

		// The label is set before delegating, so the component the superclass returns already
		// shows this row's text.
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}
}
