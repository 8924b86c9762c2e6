/*
 * Renders a table cell as a centred label naming the event matrix's config-record mode, worded
 * from the row device's resource bundle: mode 1 shows software, 2 schedule, and any other value
 * hardware.
 */
package com.aldaza.ui2;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.settings.ConfigRecord;

public final class ToggleCellRenderer extends BaseTableCellRenderer {
	
	private JLabel label;
	
	public ToggleCellRenderer() {
		label = new JLabel();
		label.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout layout;
		int maxSize;

		layout = new GroupLayout(this);
		this.setLayout(layout);
		maxSize = 32767;
		// The gap shares a parallel group with the label, so it adds no space and only backs the
		// 51 by 22 preferred size the label already asks for.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGap(0, 51, maxSize).addComponent(label, GroupLayout.DEFAULT_SIZE, 51, maxSize));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGap(0, 22, maxSize).addComponent(label, GroupLayout.DEFAULT_SIZE, 22, maxSize));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object cell, boolean isSelected, boolean hasFocus, int row, int column) {
		MotionRow motionRow = (MotionRow)cell;
		ConfigRecord record = motionRow.device.getEnabledChannels().eventMatrix.getConfigRecord();
		String text = null;
		byte mode = record.getMode();
		ResourceBundle bundle = motionRow.device.getStrings();
		switch(mode) {
	      case 1: {
	         text = bundle.getString("software");
	         break;
	      }
	      case 2: {
	         text = bundle.getString("schedule");
	         break;
	      }
	      // Covers 0 and any unexpected mode, so text is never left null.
	      default: {
	         text = bundle.getString("hardware");
	      }
	   }

	   label.setText(text);
	   return super.getTableCellRendererComponent(table, motionRow, isSelected, hasFocus, row, column);
	}
	
}
