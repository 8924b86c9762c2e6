/*
 * Table cell editor for SwitchActionData cells with two behaviours chosen by channel flag 327729.
 * When the flag is set, it opens an AssociateCameraPanel dialog and its saved item becomes the
 * value. Otherwise it edits the row's event-action active flag through a check box.
 */
package com.aldaza.ui3;

import com.aldaza.data.TinyFlagSet;
import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public final class CheckBoxCellEditor4 extends BaseCellEditor {
	private AssociateCameraPanel editor;
	private SwitchActionData item;
	/**
	 * One check box is shared by every instance, so existing CellEditorActionListeners are removed
	 * before each edit and only one stays attached.
	 */
	private static JCheckBox checkBox=new JCheckBox();

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		item=(SwitchActionData)value;
		if(item.device.getDeviceSettings().cameraCount.isChannelSet(327729)) {
			editor=new AssociateCameraPanel(item.device, new CellEditorCallback(this, this));
			editor.loadItem(item);
			item.device.dialogs.show(editor);
			return super.getTableCellEditorComponent(table, item, isSelected, row, column);
		}
		else {
			TinyFlagSet flags=item.device.getDeviceSettings().eventActionSetting.getFlags(item.rowIndex, item.channelId);
			boolean enabled=flags.isActive();
			checkBox.setOpaque(true);
			checkBox.setBackground(table.getSelectionBackground());
			checkBox.setHorizontalAlignment(JCheckBox.CENTER);
			checkBox.setSelected(enabled);
			AppContext.removeActionListeners(checkBox, CellEditorActionListener.class);
			checkBox.addActionListener(new CellEditorActionListener(this));
			return checkBox;
		}
		
	}

	@Override
	public final Object getCellEditorValue() {
		if(item.device.getDeviceSettings().cameraCount.isChannelSet(327729)) {
			return editor.saveItem();
		}
		else {
			TinyFlagSet flags=item.device.getDeviceSettings().eventActionSetting.getFlags(item.rowIndex, item.channelId);
			flags.setActive(checkBox.isSelected());
			return item;
		}
	}
}
