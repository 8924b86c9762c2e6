package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Shows the spot monitor action of a row, read from the same flags that SpotAssociationDialog edits.
 * A check box tells whether the action is on; the label lists the one-based numbers of the
 * cameras it uses, or "--" when none is chosen.
 */
public final class CheckBoxCellRenderer3 extends ColoredPanelRenderer {

	private JLabel label = new JLabel();
	private JCheckBox checkBox = new JCheckBox();

	public CheckBoxCellRenderer3() {
		checkBox.setBackground(null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addComponent(checkBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(label, GroupLayout.DEFAULT_SIZE, 30, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(checkBox, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
				.addComponent(label, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		MotionSettingRow cell = (MotionSettingRow) value;
		com.aldaza.data.TinyFlagSet flags = cell.device.getDeviceSettings().eventActionSetting.getSpotFlags(cell.rowIndex, cell.channelId);
		checkBox.setSelected(flags.isActive());
		int size = cell.device.getDeviceSettings().cameraCount.getCount();
		String text = "";
		for (int i = 0; i < size; ++i) {
			if (flags.isFlagSet(i)) {
				text += (text.length() == 0 ? "" : ", ") + (i + 1);
			}
		}
		label.setText(text.length() == 0 ? "--" : text);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
