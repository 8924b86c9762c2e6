/*
 * Shows the device's contact configuration as one "state/wiring" text. The normal state picks a
 * localized open or closed string, and the end-of-line type picks SEOL, DEOL or a localized
 * "none". Both are read from the device's ParamMap, not from the MotionRow's row or column.
 */
package com.aldaza.ui2;

import com.aldaza.settings.ContactConfig;
import com.aldaza.settings.DeviceSettings;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class ContactStateRenderer extends BaseTableCellRenderer {
	public ContactStateRenderer() {
		initComponents();
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		MotionRow mc = (MotionRow)value;
		DeviceSettings settings = mc.device.getSettings();
		ContactConfig param = settings.paramMap.getContactConfig();
		ResourceBundle bundle = mc.device.getStrings();
		byte normal;
		String name = "";
		// Only states 0 and 1 are mapped. Any other value leaves the name empty, which gives a
		// text such as "/SEOL".
		switch(normal = param.getNormalState()) {
		case 0:
			name = bundle.getString("normal_o");
			break;

		case 1:
			name = bundle.getString("normal_c");
			break;
		}
		String wiring = null;
		byte ct;
		// Types other than 1 and 2, including 0, fall to the localized "none" string. For example,
		// state 1 with type 2 yields the normal_c text followed by "/DEOL".
		switch(ct = param.getEolType()) {
		case 1:
			wiring = "SEOL";
			break;

		case 2:
			wiring = "DEOL";
			break;

		default:
			wiring = bundle.getString("none");
			break;
		}

		statusLabel.setText(name + "/" + wiring);
		return super.getTableCellRendererComponent(table, mc, isSelected, hasFocus, row, column);
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		statusLabel = new JLabel();

		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 50, Short.MAX_VALUE)
				.addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 19, Short.MAX_VALUE)
				.addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE)
		);
	}


	private JLabel statusLabel;
	// </editor-fold>
}
