/*
 * Renders a cell as a centered label naming the zone type of the event-matrix entry for the cell's
 * column, with text taken from the device's localized strings. It then returns what
 * BaseTableCellRenderer gives for the same cell.
 */
package com.aldaza.ui2;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.settings.MotionSetting;

public final class ZoneCellRenderer extends BaseTableCellRenderer
{
	private JLabel zoneLabel;
	
	public ZoneCellRenderer()
	{
		ZoneCellRenderer zcr = this;
		
		zoneLabel = new JLabel();
		zoneLabel.setHorizontalAlignment(SwingConstants.CENTER);
	
		GroupLayout layout = new GroupLayout(zcr);
		zcr.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 61, Short.MAX_VALUE)
				.addComponent(zoneLabel, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 21, Short.MAX_VALUE)
				.addComponent(zoneLabel, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
		);

	}
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		MotionRow cell = (MotionRow)value;
		
		// Only the column selects the setting; the cell's row plays no part.
		MotionSetting setting = cell.device.getSettings().eventMatrix.getParamD(cell.column);
		
		ResourceBundle bundle = cell.device.getStrings();
			
		String text = null;
		
		// Type 1 shows fire_zone and 2 shows entry_exit_zone; every other value, 0 included, falls
		// back to normal.
		switch (setting.getZoneType())
		{
		case 1:
			text = bundle.getString("fire_zone");
			break;
		case 2:
			text = bundle.getString("entry_exit_zone");
			break;
		default:
			text = bundle.getString("normal");
			break;
		}
		

		// The label is updated before the superclass call so the returned component carries the
		// new text.
		zoneLabel.setText(text);
		
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
