/*
 * Renders an event action setting as a check box for its enabled state beside a label listing four
 * output slots. The setting is looked up by the MotionRow's row and column in the device's
 * eventActionSetting. A single label and check box serve every cell, so each call resets both
 * before handing off to the base renderer.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import com.aldaza.settings.ActionSetting;

public final class NumberCellRenderer extends StatusCellRenderer {
	
	private JLabel label;
	private JCheckBox checkBox;
	
	public NumberCellRenderer() {
		label = new JLabel();
		checkBox = new JCheckBox();
		checkBox.setBackground((Color)null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout layout;
		int maxSize;
		int defaultSize;

		layout = new GroupLayout(this);
		this.setLayout(layout);
		maxSize = 32767;
		defaultSize = GroupLayout.DEFAULT_SIZE;
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(checkBox).addPreferredGap(ComponentPlacement.RELATED).addComponent(label, defaultSize, 29, maxSize)));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(checkBox, defaultSize, defaultSize, maxSize).addComponent(label, defaultSize, 24, maxSize));
	}

	public final Component getTableCellRendererComponent(JTable table,
			Object cell, boolean isSelected, boolean hasFocus, int rowIdx, int colIdx) {
		final MotionRow motionRow = (MotionRow)cell;
		ActionSetting setting = motionRow.device.getEnabledChannels().eventActionSetting.get(motionRow.row, motionRow.column);
		// Example: with only outputs 0 and 2 selected the label reads "1 - 3 - ", and every slot
		// adds a trailing space.
		String text = "";
		checkBox.setSelected(setting.isEnabled());

		// one slot per output: its number when set, "-" otherwise
		for(int i = 0; i < 4; ++i) {
			if(setting.isSelected(i)) {
				// Slot i shows as i + 1, so the numbers run from 1 to 4.
				text = text + (i + 1) + " ";
			} else {
				text = text + "- ";
			}
		}

		this.label.setText(text);
		return super.getTableCellRendererComponent(table, cell, isSelected, hasFocus, rowIdx, colIdx);
	}
	
}
