/*
 * Renders a table cell as a centred check box plus an HTML label for one MotionSettingRow. The
 * row's device settings give a flag set, looked up in eventActionSetting by rowIndex and
 * channelId, and a camera count. The box shows whether the flag set is active. The label lists the
 * 1-based numbers of the cameras whose flags are set. After both child components are filled in,
 * the superclass builds the component that is returned.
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
import com.aldaza.data.SmallFlagSet;

public final class CameraListRenderer extends SettingCellRenderer
{
	private JCheckBox	selectedBox;

    private JLabel summaryLabel;
    
	public CameraListRenderer() {

		GroupLayout layout;
				
		summaryLabel = new JLabel();
		selectedBox = new JCheckBox();

		selectedBox.setBackground(null);
		selectedBox.setHorizontalAlignment(SwingConstants.CENTER);

		layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(selectedBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(summaryLabel, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(selectedBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(summaryLabel, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
		);
	}
	
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
		int row, int column) {
		String val;
		EventHandler handler2;
		int count;
		SmallFlagSet flags;
		
		MotionSettingRow item;
		// The value must be a MotionSettingRow; any other type fails this cast.
		item = (MotionSettingRow) value;
		
		handler2 = item.device.getDeviceSettings().eventActionSetting;

		flags = handler2.getFlagSet(item.rowIndex, item.channelId);
		val = "<html>";
		count = 0;

		selectedBox.setSelected(flags.isActive());
		
		int camera;
		int cameraCount;
		cameraCount = item.device.getDeviceSettings().cameraCount.getCount();
		
		// Each set flag appends its 1-based number and ", ". For example, flags 0 and 2 set give
		// "<html>1, 3, ".
		for (camera=0; camera<cameraCount; camera++)
		{
			if (flags.isFlagSet(camera)) {
				val += (camera+1) + ", ";
				count++;
				// break the line once after the 16th listed camera
				if (count == 16) {
					// Because count reaches 16 only once, the break is added once. The trailing ",
					// " is dropped so that "16" ends the first line and "17" starts the second.
					val = val.substring(0, val.length() - 2);
					val += "<br>";
				}
			} else {
				val += "";
			}
		}
		// Drops the final ", ". When the 16th camera is also the last one listed, the text ends
		// with "<br>" instead, and nothing is cut.
		if (val.endsWith(" ")) {
			val = val.substring(0, val.length()-2);
		}
		//terminate
		val += "</html>";
		// With no camera listed, the whole HTML string is replaced by "--".
		if (count == 0) val = "--";
		
		summaryLabel.setText(val);
				
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}	
}
