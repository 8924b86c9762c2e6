/*
 * Renders the numeric level of one LevelSetting per cell as centered text. The setting is chosen
 * by the column stored in the MotionRow, read from the device's ParamMap, and passed on to
 * BaseTableCellRenderer to complete the cell.
 */
package com.aldaza.ui2;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.LevelSetting;
import com.aldaza.codec.AppContext;

public final class LevelRenderer2 extends BaseTableCellRenderer {

	public LevelRenderer2(AppContext context) {
		DeviceSettings settings = context.getSettings();
		ResourceBundle bundle = context.getStrings();

		initComponents();
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		MotionRow mc = (MotionRow)value;
		DeviceSettings settings = mc.device.getSettings();
		// Only mc.column selects the setting; mc.row plays no part here.
		LevelSetting data = settings.paramMap.getLevelSetting(mc.column);
		String str = "";
		// Concatenating with the empty string turns the level into its decimal text, so level 7
		// shows as "7".
		valueLabel.setText(str + data.getLevel());
		// mc is the same object as value, passed on under its cast type.
		return super.getTableCellRendererComponent(table, mc, isSelected, hasFocus, row, column);
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		valueLabel = new JLabel();

		valueLabel.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(valueLabel, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(valueLabel, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
		);
	}


	private JLabel valueLabel;
	// </editor-fold>
}
