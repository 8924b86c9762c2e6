/*
 * Renders a table cell as a centred label describing one event-matrix parameter, picked by the
 * MotionRow's column. The text starts with the contact type and, when feature flag 7 is set, adds
 * the EOL type after a slash. Wording comes from the context's resource bundle. The flag is read
 * from the settings captured in the constructor, while the parameter comes from the row's own
 * device.
 */
package com.aldaza.ui2;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JTable;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.StatusBlock;
import com.aldaza.codec.AppContext;

public final class LevelRenderer extends BaseTableCellRenderer {
	
	private JLabel label;
	private DeviceSettings config;
	private ResourceBundle bundle;
	
	public LevelRenderer(AppContext context) {
		this.config = context.getEnabledChannels();
		this.bundle = context.getStrings();
		this.label = new JLabel();
		// 0 is SwingConstants.CENTER.
		this.label.setHorizontalAlignment(0);
		GroupLayout layout;
		int maxSize;

		layout = new GroupLayout(this);
		this.setLayout(layout);
		maxSize = 32767;
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(label, GroupLayout.DEFAULT_SIZE, 42, maxSize));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(label, GroupLayout.DEFAULT_SIZE, 22, maxSize));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object cell, boolean isSelected, boolean hasFocus, int row, int column) {
		MotionRow motionRow = (MotionRow)cell;
		StatusBlock block = motionRow.device.getEnabledChannels().eventMatrix.getParamByIndex(motionRow.column);
		// Example: contact type 1, flag 7 set and EOL type 1 give the normal_c string followed by
		// "/SEOL"; contact type 0 gives normal_o instead.
		String text = "";
		if(block.getContactType() == 0) {
		   String state = bundle.getString("normal_o");
		   text = text + state;
		} else {
		   String state = bundle.getString("normal_c");
		   text = text + state;
		}

		// Any EOL type other than 1 or 2 shows the bundle's none string after the slash.
		if(config.featureFlags[7]) {
		   String prefix = text + "/";
		   byte eolType = block.getEolType();
		   if(eolType == 2) {
		      text = prefix + "DEOL";
		   } else if(eolType == 1) {
		      text = prefix + "SEOL";
		   } else {
		      String none = bundle.getString("none");
		      text = prefix + none;
		   }
		}

		this.label.setText(text);
		return super.getTableCellRendererComponent(table, motionRow, isSelected, hasFocus, row, column);

	}
	
}
