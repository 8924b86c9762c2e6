package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui3.BaseCellEditor;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Check box cell editor for the audio access right.
 */
public final class AccessCheckBoxEditor
	extends
		BaseCellEditor
{
	// widget instance check box
	/** row */
	ModelAdapter row;
	/** checkBox */
	static JCheckBox checkBox = new JCheckBox();
	
	ResourceBundle bundle;
	AppContext context;
	DeviceState config;
	MainControl mainControl;
	SocketConnection connection;
	RequestScheduler requestScheduler;
	
	@Override
	public final Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int rowIndex,
		int column
	)
	{
		/*
		 * 'value' is value contained in the cell located at (rowIndex, column)
		 */
		row = (ModelAdapter) value;
		// The cell value is a ModelAdapter; its index selects the disk entry and its context
		// supplies the device state.
		config = row.device.getDeviceState();
		
		DiskInfo diskInfo;
		// With no disk entry for this row, the shared check box is returned as it was last
		// configured.
		if ((diskInfo = (DiskInfo) config.diskList.entries.get(row.index)) == null)
		{
			return checkBox;
		}
		boolean hasAudio = diskInfo.hasFlag;
		/*
		 * Configure the component with the specified value
		 */
		checkBox.setOpaque(true);
		checkBox.setBackground(table.getSelectionBackground());
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		// Shown ticked only when audio is on and the disk has nonzero capacity.
		checkBox.setSelected(hasAudio
			&& diskInfo.capacity > 0);
		// Editable only when the disk has capacity and audio is enabled on the device.
		checkBox.setEnabled(
			diskInfo.capacity > 0
				&& config.audioEnabled
		);
		// Drop the stop-editing listener left on the shared check box by an earlier edit.
		AppContext.removeActionListeners(checkBox, StopEditingListener.class);
		checkBox.addActionListener(new StopEditingListener(this));
		// Return the configured component
		return checkBox;
	}
	
	/**
	 * Asks the user to confirm the change before it is applied.
	 */
	@Override
	public final Object getCellEditorValue()
	{
		context = row.device;
		bundle = context.getStrings();
		config = row.device.getDeviceState();
		mainControl = context.getMainControl();
		requestScheduler = context.getRequestScheduler();
		connection = context.getConnection().getConnection();
		// A disabled box returns the row unchanged, without asking for confirmation.
		if (!checkBox.isEnabled())
		{
			return row;
		}
		String message = "<font color =  \"#ff0000\">"
			+ bundle.getString("system_need_to_restart_for_this_change") + "</font>\n" +
			"<font color =  \"#ff0000\">"
			+ bundle.getString("warming_remind_that_the_recording_function_will_be_affected_by_this_action") + "</font>\n" +
			"<font color =  \"#ff0000\">"
			+ bundle.getString("are_you_sure_to_continus") + "</font>\n";
		message = AppContext.toHtml(message);
		// The row is returned right after show(); applying the change is left to CheckBoxHandler.
		ConfirmDialog dialog = new ConfirmDialog(
			context,
			bundle.getString("warning"),
			message,
			new CheckBoxHandler(this, this)
			);
		context.dialogs.show(dialog);
		return row;
	}
}
