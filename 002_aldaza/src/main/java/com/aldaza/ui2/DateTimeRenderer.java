/*
 * A read-only renderer that shows one centered label. The label's text is looked up in the device
 * settings from the cell's row and column fields.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.ParamMap;
import com.aldaza.settings.StatusBlock;

/**
 * 読み取り専用のセルレンダラです。
 */
public final class DateTimeRenderer extends BaseTableCellRenderer {

	private JLabel label = new JLabel();
	
    /**
     * セルを表示するコンポーネントを作成します。
     */
    public DateTimeRenderer() {
    	// A null background makes the label show its parent's background instead of its own.
    	label.setBackground(null);
    	label.setHorizontalAlignment(JLabel.CENTER);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label stretches with the cell, with a preferred size of 81 by 29 and no fixed
        // maximum.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
        );
    }

    /**
     * セルを表示するコンポーネントを設定します。
     */
    public final Component getTableCellRendererComponent(final JTable table, Object value, 
    		final boolean isSelected, final boolean hasFocus, final int row, final int column) {

    	MotionRow cd = (MotionRow)value;
    	DeviceSettings setting = cd.device.getSettings();
    	ParamMap map = setting.eventMatrix;

    	String text = "";
    	// Row 2 shows the name of the eventMatrix entry at the cell's column. Rows 3 and 4 both
    	// show the camName entry at that column. Any other row leaves the label empty.
    	switch(cd.row) {
	    	// ブロック
	    	case 2: {
	    		StatusBlock statusBlock = map.getParamByIndex(cd.column);
	    		text = statusBlock.getName();
	    		
	    	}break;
	    	case 3:
	    	case 4: {
	    		text = setting.camName.names[cd.column];
	    		
	    	}break;
    	}
    	label.setText(text);
        // The label text is set first; the superclass call then receives the cell object itself.
        return (super.getTableCellRendererComponent(table, cd, isSelected, hasFocus, row, column));
    }

}
