/*
 * Renders a MotionSettingRow as a check box plus an HTML label listing numbered channels. The
 * row's device settings supply a TinyFlagSet for the row index and channel id: its active state
 * drives the check box and its per-channel flags drive the label. One label and one check box are
 * reused for every cell, so each call resets visibility, text and selection before the base panel
 * renderer is applied.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.data.TinyFlagSet;
import com.aldaza.data.EventHandler;

public final class CheckBoxLabelRenderer extends ColoredPanelRenderer {

	public CheckBoxLabelRenderer() {
		super();
		initComponents();
	}

	private void initComponents() {
		label = new JLabel();
		checkBox = new JCheckBox();

		// A null background lets the check box take the panel's background, so the row coloring
		// shows through.
		checkBox.setBackground(null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(checkBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(label, GroupLayout.DEFAULT_SIZE, 30,
								Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(checkBox, GroupLayout.DEFAULT_SIZE, 24,
						Short.MAX_VALUE)
				.addComponent(label, GroupLayout.Alignment.TRAILING,
						GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		
		MotionSettingRow row2 = (MotionSettingRow) value;
		EventHandler model = row2.device.getDeviceSettings().eventActionSetting;
		TinyFlagSet info = model.getFlags(row2.rowIndex, row2.channelId);
		
		checkBox.setSelected(info.isActive());
		
		boolean 并 = row2.rowIndex == 9;
		
		// Without the feature, or on row index 9, the label is hidden and no list
		// is built.
		if (!row2.device.getDeviceSettings().cameraCount.isChannelSet(327729) || 并) {
			label.setVisible(false);
			// validate re-lays the GroupLayout so the hidden or shown label takes effect.
			validate();
		}
		else {
			label.setVisible(true);
			validate();
			int size = row2.device.getDeviceSettings().cameraCount.getCount();
			int i, count;
			String inv;
			String prefix, suffix;
			
			inv = "<html>";
			prefix = "";
			suffix = ", ";
			count = 0;
			
			// Each set flag i appends i+1 and a comma separator; e.g. size 4 with flags 0 and 2
			// yields "<html>1, 3, " before trimming.
			for (i = 0; i < size; ++i) {
				if (info.isFlagSet(i)) {
					inv += prefix + (i + 1) + suffix;
					++count;
				}
				else {
					inv += prefix + "";
				}
				
				// line break after the 16th listed channel
				if (count == 16 && info.isFlagSet(i)) {
					// Swaps the trailing ", " of the 16th listed number for <br>; later set flags
					// push count past 16, so this fires once.
					int newsize = inv.length() - suffix.length();
					inv = inv.substring(0, newsize) + "<br>";
				}
			}
			
			// Drops the last ", " so "<html>1, 3, " becomes "<html>1, 3"; a list ending in <br> is
			// left alone.
			if (inv.endsWith(" ")) {
				int newsize = inv.length();
				newsize -= suffix.length();
				inv = inv.substring(0, newsize);
			}
			
			inv += "</html>";
			
			// With no flag set the HTML is discarded and "--" is shown instead.
			if (count == 0) {
				inv = "--";
			}
			
			label.setText(inv);
		}
		
		return super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);
	}

	private JLabel label;
	private JCheckBox checkBox;
}
