/*
 * Presents one row of notification settings whose columns are chosen from seven item IDs, 0 to 6,
 * held in columns. For each column, getValueAt maps the column position to its item ID and builds
 * a new cell object of the matching type. Each cell carries the row index, the device and a fixed
 * rowIndex of 11. getColumnClass returns that same type, so the table can pick a renderer and
 * editor per column. Which columns are shown is set once in the constructor from the device's
 * event support flags.
 */
package com.aldaza.ui2;

import com.aldaza.data.RecordView;
import com.aldaza.ui3.*;
import com.aldaza.codec.AppContext;

public final class NotifyTableModel extends ConfigTableModel
{
	/**
	 * Labels and IDs pair up by position, so "sms" has ID 4 and "buzzer" ID 6.
	 */
	private static final String[] itemNames = {
		"enabled", "switch", "dial_back", "e-mail", "sms", "led", "buzzer"
	};
	private static final byte[] itemValues = {
		0, 1, 2, 3, 4, 5, 6
	};

	public NotifyTableModel(AppContext au)
	{
		super(au);
		columns.setOptionsWithValues(itemNames, itemValues);
		// Columns 1 to 6 follow eventSupportFlags entries 1, 2, 3, 10, 10 and 4; sms and led share
		// entry 10, so they appear or hide together, and column 0 is not set here.
		columns.setSelected(1, cameraManager.eventSupportFlags[1]);
		columns.setSelected(2, cameraManager.eventSupportFlags[2]);
		columns.setSelected(3, cameraManager.eventSupportFlags[3]);
		columns.setSelected(4, cameraManager.eventSupportFlags[10]);
		columns.setSelected(5, cameraManager.eventSupportFlags[10]);
		columns.setSelected(6, cameraManager.eventSupportFlags[4]);
	}

	public final int getRowCount()
	{
		return 1;
	}

	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		// Translates the table column position into an item ID; an ID outside 0 to 6 leaves the
		// empty string as the value.
		byte colID = columns.getSelectedValue(columnIndex);
		Object ret = "";
		switch (colID)
		{
		case 0:
			// Each call returns a new cell object, so nothing is cached between repaints and
			// edits.
			ParameterValueType nc = new ParameterValueType();
			nc.channelId = rowIndex;
			nc.device = device;
			nc.rowIndex = 11;
			ret = nc;
			break;
		case 1:
			DefaultX sc = new DefaultX();
			sc.channelId = rowIndex;
			sc.device = device;
			sc.rowIndex = 11;
			ret = sc;
			break;
		case 2:
			MotionSettingItem dsp = new MotionSettingItem();
			dsp.channelId = rowIndex;
			dsp.device = device;
			dsp.rowIndex = 11;
			ret = dsp;
			break;
		case 3:
			EmailTargetRow psr = new EmailTargetRow();
			psr.channelId = rowIndex;
			psr.device = device;
			psr.rowIndex = 11;
			ret = psr;
			break;
		case 4:
			BooleanSettingCell bc = new BooleanSettingCell();
			bc.channelId = rowIndex;
			bc.device = device;
			bc.rowIndex = 11;
			ret = bc;
			break;
		case 5:
			SubItemCell psc = new SubItemCell();
			psc.channelId = rowIndex;
			psc.device = device;
			psc.rowIndex = 11;
			ret = psc;
			break;
		case 6:
			CameraSelectionRow er = new CameraSelectionRow();
			er.channelId = rowIndex;
			er.device = device;
			er.rowIndex = 11;
			ret = er;
			break;
		}
		return ret;
	}

	public final void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		byte colID = columns.getSelectedValue(columnIndex);
		switch (colID)
		{
		case 0:
			// Only the enabled column reacts to edits, and only by repainting its row; the value
			// passed in is not stored here.
			fireTableRowsUpdated(rowIndex, rowIndex);
			break;
		}
	}

	public final Class getColumnClass(int columnIndex)
	{
		byte colID = columns.getSelectedValue(columnIndex);
		// Unmatched IDs report String, matching the empty-string value getValueAt returns for
		// them.
		Class ret = String.class;
		switch (colID)
		{
		case 0:
			ret = ParameterValueType.class;
			break;
		case 1:
			ret = DefaultX.class;
			break;
		case 2:
			ret = MotionSettingItem.class;
			break;
		case 3:
			ret = EmailTargetRow.class;
			break;
		case 4:
			ret = BooleanSettingCell.class;
			break;
		case 5:
			ret = SubItemCell.class;
			break;
		case 6:
			ret = CameraSelectionRow.class;
			break;
		}
		return ret;
	}

	public final boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Column position 0 is always editable; any other column depends on whether record view 11
		// for this row is active.
		if (columnIndex == 0)
			return true;
		RecordView f = cameraManager.eventMatrix.getRecordView(11, rowIndex);

		return f.isActive();
	}

}
