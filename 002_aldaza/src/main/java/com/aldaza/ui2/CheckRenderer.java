/*
 * Renders a schedule cell as a checkbox plus a text summary. For the MotionRow in the cell it
 * looks up the ScheduleEntry at that row and column in the device's event handler. It ticks the
 * box from the entry's enabled flag and lists which of four slots are set, then lets
 * StatusCellRenderer finish the cell.
 */
package com.aldaza.ui2;

import com.aldaza.settings.EventHandler;
import com.aldaza.settings.ScheduleEntry;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public final class CheckRenderer extends StatusCellRenderer {
	public CheckRenderer() {
		initComponents();
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The cell value must be a MotionRow; any other type throws ClassCastException here.
		MotionRow c = (MotionRow)value;
		EventHandler handler = c.device.getSettings().eventHandler;
		ScheduleEntry schedule = handler.getSchedule(c.row, c.column);
		flagCheckBox.setSelected(schedule.isEnabled());
		String str = "";
		// Each of slots 0 to 3 adds its one-based number when set or a dash when not. With slots 0
		// and 2 set, the text is "1 - 3 - ", including the trailing space.
		for(int d = 0; d < 4; ++d)
			if(schedule.isSet(d))
				str += (d + 1) + " ";
			else
				str += "- ";
		scheduleLabel.setText(str);
		// Both widgets are filled before the superclass call, so the component it returns already
		// shows this row's values.
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		scheduleLabel = new JLabel();
		flagCheckBox = new JCheckBox();

		// A null background makes the checkbox take its parent's background instead of a fixed
		// colour of its own.
		flagCheckBox.setBackground(null);
		flagCheckBox.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(flagCheckBox, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(scheduleLabel, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(flagCheckBox, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(scheduleLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
		);
	}


	private JCheckBox flagCheckBox;
	private JLabel scheduleLabel;
	// </editor-fold>
}
