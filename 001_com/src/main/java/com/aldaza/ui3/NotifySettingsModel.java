/*
 * Table model for event row 9, with a single table row and up to seven columns. Each column maps
 * through columns.getSelectedValue to a code whose case builds a cell stamped with rowIndex 9 and
 * the channel. getColumnClass must name the matching class for each code.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordView;

public final class NotifySettingsModel extends ConfigTableModel {
	private static final String[] settingNames = {"enabled", "switch", // 1
			"dial_back", // 2
			"e-mail", // 3
			"sms", // 4
			"buzzer", // 5
			"mobile_push_notification", // 6
	};
	
	/**
	 * Each code equals its position in settingNames, so code 3 is "e-mail" and becomes an
	 * EmailTargetRow below.
	 */
	private static final byte[] settingCodes = { // (NOTE!!) The length must be the same as above.
			0, 1, 2, 3, 4, 5, 6,
	};
	
	public NotifySettingsModel(AppContext owner) {
		super(owner);
		
		columns.setOptionsWithValues(settingNames, settingCodes);
		
		// Each optional column follows the same support flag as the same-named column in
		// CameraSettingsModel: "sms" follows flag 10 and "buzzer" follows flag 4.
		columns.setSelected(1, cameraManager.eventSupportFlags[1]);
		columns.setSelected(2, cameraManager.eventSupportFlags[2]);
		columns.setSelected(3, cameraManager.eventSupportFlags[3]);
		columns.setSelected(4, cameraManager.eventSupportFlags[10]);
		columns.setSelected(5, cameraManager.eventSupportFlags[4]);
		columns.setSelected(6, cameraManager.eventSupportFlags[14]);
	}
	
	@Override
	public final int getRowCount() {
		// With one row, JTable's rowIndex is always 0, and that is the channelId every cell gets.
		return 1;
	}
	
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		// A code outside 0 to 6 leaves an empty string, matching the String.class fallback in
		// getColumnClass.
		Object ret = "";
		byte col = columns.getSelectedValue(columnIndex);
		
		switch (col) {
			case 0:
				ParameterValueType parameterValueType = new ParameterValueType();
				parameterValueType.channelId = rowIndex;
				parameterValueType.device = device;
				parameterValueType.rowIndex = 9;
				ret = parameterValueType;
				break;
			case 1:
				DefaultX switchCell = new DefaultX();
				switchCell.channelId = rowIndex;
				switchCell.device = device;
				switchCell.rowIndex = 9;
				ret = switchCell;
				break;
			case 2:
				MotionSettingItem motionSettingItem = new MotionSettingItem();
				motionSettingItem.channelId = rowIndex;
				motionSettingItem.device = device;
				motionSettingItem.rowIndex = 9;
				ret = motionSettingItem;
				break;
			case 3:
				EmailTargetRow emailTargetRow = new EmailTargetRow();
				emailTargetRow.channelId = rowIndex;
				emailTargetRow.device = device;
				emailTargetRow.rowIndex = 9;
				ret = emailTargetRow;
				break;
			case 4:
				BooleanSettingCell booleanSettingCell = new BooleanSettingCell();
				booleanSettingCell.channelId = rowIndex;
				booleanSettingCell.device = device;
				booleanSettingCell.rowIndex = 9;
				ret = booleanSettingCell;
				break;
			case 5:
				CameraSelectionRow cameraSelectionRow = new CameraSelectionRow();
				cameraSelectionRow.channelId = rowIndex;
				cameraSelectionRow.device = device;
				cameraSelectionRow.rowIndex = 9;
				ret = cameraSelectionRow;
				break;
			case 6:
				PushItem pushItem = new PushItem();
				pushItem.channelId = rowIndex;
				pushItem.device = device;
				pushItem.rowIndex = 9;
				ret = pushItem;
				break;
		}
		return ret;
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
				ret = CameraSelectionRow.class;
				break;
			case 6:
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
		// Column 0 is always editable; the rest are editable only while the record view for row 9
		// and this table row is active.
		if (column == 0) {
			return true;
		} else {
			RecordView record = cameraManager.eventMatrix.getRecordView(9, row);
			return record.isActive();
		}
	}
	
	@Override
	public final void setValueAt(Object value, int row, int column) {
		// Only the enabled column reacts, by firing a row update; other columns ignore the value.
		byte col = columns.getSelectedValue(column);
		
		switch (col) {
			case 0:
				fireTableRowsUpdated(row, row);
				break;
		}
	}
}
