/*
 * Renders an event-action cell as a centered checkbox filling the panel, ticked when the settings
 * record at the cell's row and column is enabled. Colours and the enabled state come from
 * StatusCellRenderer.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.settings.EventHandler;
import com.aldaza.settings.SettingsRecord;

public final class CheckCellRenderer extends StatusCellRenderer
{
	private JCheckBox checkBox;
	
	public CheckCellRenderer()
	{
		CheckCellRenderer ccr = this;
		
		checkBox = new JCheckBox();
		// A null background makes the checkbox take the panel's background, which the superclass
		// sets.
		checkBox.setBackground(null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
	
		GroupLayout layout = new GroupLayout(ccr);
		ccr.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(checkBox, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(checkBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);

	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The value must be a MotionRow; any other type throws ClassCastException.
		MotionRow cell = (MotionRow)value;
		
		EventHandler settings = cell.device.getSettings().eventActionSetting;
		
		SettingsRecord setting = settings.getSettingsRecord(cell.row, cell.column);
		
		this.checkBox.setSelected(setting.isEnabled());
		
		// The superclass colours and enables this panel and returns it, so the checkbox state set
		// above is what the table paints.
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
