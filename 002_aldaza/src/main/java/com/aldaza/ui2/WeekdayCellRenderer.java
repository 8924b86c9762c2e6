/*
 * Draws a schedule cell for a MotionRow. Each call looks up the row's WeekdaySchedule through the
 * event handler in the settings, ticks the check box when the schedule is enabled, and writes a
 * summary of its four slots into the label. The same check box and label serve every cell, so each
 * call sets both before returning what the parent renderer gives back for the same arguments.
 */
package com.aldaza.ui2;

import com.aldaza.settings.EventHandler;
import com.aldaza.settings.WeekdaySchedule;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Cell renderer for schedule settings of a table row.<br>
 * <br>
 * This class renders a check box telling whether the schedule is enabled
 * and a label listing which of its four entries are set.
 *
 * @see MotionRow
 * @see com.aldaza.settings.WeekdaySchedule
 */
public final class WeekdayCellRenderer extends StatusCellRenderer {
	private JCheckBox checkBox = new JCheckBox();
	private JLabel label = new JLabel();

	public WeekdayCellRenderer() {
		super();
		// A null background makes the check box show the background of this renderer panel instead
		// of its own.
		checkBox.setBackground(null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The check box keeps a fixed 22 pixel width, and the label takes the rest of the row.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 51, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addComponent(checkBox, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(label, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(checkBox, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(label, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
		);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The value must be a MotionRow; its own row and column fields pick the schedule, not the
		// table's row and column arguments.
		MotionRow data = (MotionRow) value;
		EventHandler transport = data.device.getSettings().eventHandler;
		WeekdaySchedule schedule = transport.getWeekdaySchedule(data.row, data.column);
		checkBox.setSelected(schedule.isEnabled());
		String weekdays = "";
		// Each of the four slots adds its 1-based number or a dash, each followed by a space; with
		// slots 0 and 2 set, the label reads "1 - 3 - ".
		for (int i = 0; i < 4; ++i) {
			if (schedule.isSet(i)) {
				weekdays += ((i + 1) + " ");
			} else {
				weekdays += "- ";
			}
		}
		label.setText(weekdays);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
