/*
 * Renders a table cell as a check box and an HTML label for one MotionSettingRow, using that row's
 * extended flag set from eventActionSetting. The box shows whether the set is active. The label
 * shows a "remote" list of 1-based camera numbers whose flags pass isFlagSet(i, false). It is
 * preceded by a "local" list, using isFlagSet(i, true), only when cameraCount.isChannelSet(327728)
 * holds. Both prefixes come from the device's string bundle. Each empty list shows " --".
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.data.EventHandler;
import com.aldaza.data.ExtendedFlagSet;

public final class ChannelStatusRenderer extends SettingCellRenderer
{
	private JCheckBox	selectedBox;

    private JLabel summaryLabel;

	public ChannelStatusRenderer() {

		GroupLayout layout;
		summaryLabel = new JLabel();
		selectedBox = new JCheckBox();

		selectedBox.setBackground(null);
		selectedBox.setHorizontalAlignment(SwingConstants.CENTER);

		layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(selectedBox, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(summaryLabel, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(selectedBox, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE)
			.addComponent(summaryLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
		);
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
		int row, int column) {
		String val;
		EventHandler handler2;
		int count;

		MotionSettingRow item;
		// The value must be a MotionSettingRow, or this cast throws.
		item = (MotionSettingRow) value;

		handler2 = item.device.getDeviceSettings().eventActionSetting;

		ExtendedFlagSet flags;
		flags = handler2.getExtendedFlagSet(item.rowIndex, item.channelId);
		
		selectedBox.setSelected(flags.isActive());

		val = "<html>";

		count = item.device.getDeviceSettings().cameraCount.getCount();

		if (item.device.getDeviceSettings().cameraCount.isChannelSet(327728)) {
			val += "";

			val += item.device.getStrings().getString("local") + ":";

			// Both lists scan the same range, 0 to count-1, and differ only in the boolean passed
			// to isFlagSet.
			for (int i=0; i<count; i++) {
				if (flags.isFlagSet(i, true)) {
					val += (i+1) + ", ";
				} else {
					val += "";
				}
			}

			// Removes the final ", " left by the last listed camera.
			if (val.endsWith(" ")) {
				val = val.substring(0, val.length()-2);
			}
			// Ending on ":" means no camera was appended. For example, with none set locally the
			// line reads "<local>: --" before the "<br>".
			if (val.endsWith(":")) {
				val += " --";
			}

			val += "<br>";
		}

		val += "";

		val += item.device.getStrings().getString("remote") + ":";

		for (int i=0; i<count; i++)
		{
			if (flags.isFlagSet(i, false)) {
				val += (i+1) + ", ";
			} else {
				val += "";
			}
		}
		// The same trimming and empty-list rule as the local list, applied to the remote list.
		if (val.endsWith(" ")) {
			val = val.substring(0, val.length()-2);
		}
		if (val.endsWith(":")) {
			val += " --";
		}
		//terminate
		val += "</html>";

		summaryLabel.setText(val);

		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
