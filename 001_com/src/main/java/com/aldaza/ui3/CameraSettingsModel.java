/*
 * Table model for event row 7, with a single table row and columns chosen from thirteen named
 * settings. The constructor registers the names with parallel codes and switches each optional
 * column on or off from the device's eventSupportFlags. getValueAt, getColumnClass and setValueAt
 * each turn a table column into a code through columns.getSelectedValue and switch on it, so their
 * cases must cover the same codes with matching classes.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordView;

public final class CameraSettingsModel extends ConfigTableModel {
	private static final String[] settingNames = {"enabled", "type", "live", "recording", "switch", "dial_back", "e-mail", "sms", "ptz", "led", "buzzer", "spot", "mobile_push_notification",
	};
	
	/**
	 * Each code equals its position in settingNames, so code 6 is "e-mail" and the switches below
	 * turn it into an EmailTargetRow.
	 */
	private static final byte[] settingCodes = { // (NOTE!!) The length must be the same as above.
			0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
	};
	
	public CameraSettingsModel(AppContext session) {
		super(session);
		
		columns.setOptionsWithValues(settingNames, settingCodes);
		
		// Shows columns 2 to 12 only when their support flag is set, and the flag indices are not
		// in column order. Column 2 ("live") follows flag 6 and column 3 ("recording") follows
		// flag 0. Columns 0 and 1 are not touched here.
		columns.setSelected(2, cameraManager.eventSupportFlags[6]);
		columns.setSelected(3, cameraManager.eventSupportFlags[0]);
		columns.setSelected(4, cameraManager.eventSupportFlags[1]);
		columns.setSelected(5, cameraManager.eventSupportFlags[2]);
		columns.setSelected(6, cameraManager.eventSupportFlags[3]);
		columns.setSelected(7, cameraManager.eventSupportFlags[10]);
		columns.setSelected(8, cameraManager.eventSupportFlags[7]);
		columns.setSelected(9, cameraManager.eventSupportFlags[5]);
		columns.setSelected(10, cameraManager.eventSupportFlags[4]);
		columns.setSelected(11, cameraManager.eventSupportFlags[11]);
		columns.setSelected(12, cameraManager.eventSupportFlags[14]);
	}
	
	@Override
	public final int getRowCount() {
		// The table has one row, so the rowIndex JTable passes below is always 0, and that 0
		// becomes each cell's channelId.
		return 1;
	}
	
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		// A code outside 0 to 12 falls through the switch and leaves an empty string, matching the
		// String.class that getColumnClass reports for it.
		Object ret = "";
		byte col = columns.getSelectedValue(columnIndex);
		
		switch (col) {
			case 0:
				ParameterValueType parameterValueType = new ParameterValueType();
				parameterValueType.channelId = rowIndex;
				parameterValueType.device = device;
				parameterValueType.rowIndex = 7;
				ret = parameterValueType;
				break;
			// The type cell is the only one given rowIndex 1; every other cell in this model gets
			// 7.
			case 1:
				DefaultSettingView defaultSettingView = new DefaultSettingView();
				defaultSettingView.channelId = rowIndex;
				defaultSettingView.device = device;
				defaultSettingView.rowIndex = 1;
				ret = defaultSettingView;
				break;
			case 2:
				ToggleRow toggleRow = new ToggleRow();
				toggleRow.channelId = rowIndex;
				toggleRow.device = device;
				toggleRow.rowIndex = 7;
				ret = toggleRow;
				break;
			case 3:
				CameraRecord cameraRecord = new CameraRecord();
				cameraRecord.channelId = rowIndex;
				cameraRecord.device = device;
				cameraRecord.rowIndex = 7;
				ret = cameraRecord;
				break;
			case 4:
				DefaultX switchCell = new DefaultX();
				switchCell.channelId = rowIndex;
				switchCell.device = device;
				switchCell.rowIndex = 7;
				ret = switchCell;
				break;
			case 5:
				MotionSettingItem motionSettingItem = new MotionSettingItem();
				motionSettingItem.channelId = rowIndex;
				motionSettingItem.device = device;
				motionSettingItem.rowIndex = 7;
				ret = motionSettingItem;
				break;
			case 6:
				EmailTargetRow emailTargetRow = new EmailTargetRow();
				emailTargetRow.channelId = rowIndex;
				emailTargetRow.device = device;
				emailTargetRow.rowIndex = 7;
				ret = emailTargetRow;
				break;
			case 7:
				BooleanSettingCell booleanSettingCell = new BooleanSettingCell();
				booleanSettingCell.channelId = rowIndex;
				booleanSettingCell.device = device;
				booleanSettingCell.rowIndex = 7;
				ret = booleanSettingCell;
				break;
			case 8:
				ValueSettingCell valueSettingCell = new ValueSettingCell();
				valueSettingCell.channelId = rowIndex;
				valueSettingCell.device = device;
				valueSettingCell.rowIndex = 7;
				ret = valueSettingCell;
				break;
			case 9:
				SubItemCell subItemCell = new SubItemCell();
				subItemCell.channelId = rowIndex;
				subItemCell.device = device;
				subItemCell.rowIndex = 7;
				ret = subItemCell;
				break;
			case 10:
				CameraSelectionRow cameraSelectionRow = new CameraSelectionRow();
				cameraSelectionRow.channelId = rowIndex;
				cameraSelectionRow.device = device;
				cameraSelectionRow.rowIndex = 7;
				ret = cameraSelectionRow;
				break;
			case 11:
				SpotItem spotAssociation = new SpotItem();
				spotAssociation.channelId = rowIndex;
				spotAssociation.device = device;
				spotAssociation.rowIndex = 7;
				ret = spotAssociation;
				break;
			case 12:
				PushItem PushItem = new PushItem();
				PushItem.channelId = rowIndex;
				PushItem.device = device;
				PushItem.rowIndex = 7;
				ret = PushItem;
				break;
		}
		return ret;
	}
	
	@Override
	public final void setValueAt(Object value, int row, int column) {
		byte col = columns.getSelectedValue(column);
		
		// Only the enabled column reacts to an edit, by firing a row update for that row. The
		// value is not stored here, and other columns ignore it.
		switch (col) {
			case 0:
				fireTableRowsUpdated(row, row);
				break;
		}
	}
	
	@Override
	public final Class getColumnClass(int column) {
		Class ret = null;
		byte col = columns.getSelectedValue(column);
		
		switch (col) {
			case 0:
				ret = ParameterValueType.class;
				break;
			case 1:
				ret = DefaultSettingView.class;
				break;
			case 2:
				ret = ToggleRow.class;
				break;
			case 3:
				ret = CameraRecord.class;
				break;
			case 4:
				ret = DefaultX.class;
				break;
			case 5:
				ret = MotionSettingItem.class;
				break;
			case 6:
				ret = EmailTargetRow.class;
				break;
			case 7:
				ret = BooleanSettingCell.class;
				break;
			case 8:
				ret = ValueSettingCell.class;
				break;
			case 9:
				ret = SubItemCell.class;
				break;
			case 10:
				ret = CameraSelectionRow.class;
				break;
			case 11:
				ret = SpotItem.class;
				break;
			case 12:
				ret = PushItem.class;
				break;
			default:
				ret = String.class;
				break;
		}
		return ret;
	}
	
	@Override
	public final boolean isCellEditable(int row, int column) {
		// Column 0 is always editable. The others are editable only while the record view for row
		// 7 and this table row reports active, so an inactive record leaves only column 0 open.
		if (column == 0) {
			return true;
		}
		else {
			RecordView record = cameraManager.eventMatrix.getRecordView(7, row);
			return record.isActive();
		}
	}
}
