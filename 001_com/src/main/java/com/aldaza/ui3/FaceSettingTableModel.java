/*
 * Table model with a single row whose columns, named live, recording, e-mail and so on, each hold
 * a freshly built cell object. The constructor registers column names with type codes in the
 * inherited columns object and ties the selected state of each action column to one entry of
 * cameraManager.eventSupportFlags. getValueAt and getColumnClass switch on the type code from
 * columns.getSelectedValue and return matching types, so JTable picks renderers and editors by
 * those classes. Column 0 is always editable; other columns are editable only when eventMatrix
 * reports the row active.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordView;

public final class FaceSettingTableModel extends ConfigTableModel {
	/**
	 * Type codes; each equals its column's position in columnNames and columnTypes, which is the
	 * pairing setOptionsWithValues receives.
	 */
	private static final byte ENABLED			= 0;
	private static final byte TYPE				= 1;
	private static final byte LIVE				= 2;
	private static final byte RECORDING			= 3;
	private static final byte SWITCH			= 4;
	private static final byte DIAL_BACK			= 5;
	private static final byte EMAIL				= 6;
	private static final byte SMS				= 7;
	private static final byte PTZ				= 8;
	private static final byte LED				= 9;
	private static final byte BUZZER			= 10;
	private static final byte SPOT				= 11;
	private static final byte MOBILE_PUSH_NOTIFICATION = 12;
	
	private static final String[] columnNames = {
		"enabled", "type", "live", "recording", "switch", "dial_back", "e-mail", "sms", 
			"ptz", "led", "buzzer", "spot", "mobile_push_notification"
	};

	private static final byte[] columnTypes = {
		ENABLED, TYPE, LIVE, RECORDING, SWITCH, DIAL_BACK, EMAIL, SMS, PTZ, LED, BUZZER, SPOT, MOBILE_PUSH_NOTIFICATION
	};

	public FaceSettingTableModel(AppContext context) {
		super(context);
		columns.setOptionsWithValues(columnNames, columnTypes);
		// Flags are read by an index that does not follow column order: LIVE uses flag 6,
		// RECORDING flag 0 and MOBILE_PUSH_NOTIFICATION flag 14. ENABLED and TYPE get no flag
		// here.
		columns.setSelected(LIVE, cameraManager.eventSupportFlags[6]);
		columns.setSelected(RECORDING, cameraManager.eventSupportFlags[0]);
		columns.setSelected(SWITCH, cameraManager.eventSupportFlags[1]);
		columns.setSelected(DIAL_BACK, cameraManager.eventSupportFlags[2]);
		columns.setSelected(EMAIL, cameraManager.eventSupportFlags[3]);
		columns.setSelected(SMS, cameraManager.eventSupportFlags[10]);
		columns.setSelected(PTZ, cameraManager.eventSupportFlags[7]);
		columns.setSelected(LED, cameraManager.eventSupportFlags[5]);
		columns.setSelected(BUZZER, cameraManager.eventSupportFlags[4]);
		columns.setSelected(SPOT, cameraManager.eventSupportFlags[11]);
		columns.setSelected(MOBILE_PUSH_NOTIFICATION, cameraManager.eventSupportFlags[14]);
	}

	/**
	 * Always one row, so rowIndex is 0 in every call and each cell gets channelId 0.
	 */
	@Override
	public final int getRowCount() {
		return 1;
	}

	/**
	 * Builds a new cell object on every call rather than caching one. Each carries channelId from
	 * rowIndex, the model's device, and rowIndex 8, the same 8 that isCellEditable passes to
	 * eventMatrix.getRecordView.
	 */
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		Object value = "";
		// The switch follows the type code the columns object gives for this visible position, not
		// the raw column index.
		byte columnType = columns.getSelectedValue(columnIndex);
		
		switch (columnType) {
		case ENABLED:
			ParameterValueType check1 = new ParameterValueType();
			check1.channelId = rowIndex;
			check1.device = device;
			check1.rowIndex = (byte) 8;
			value = check1;
			break;
			
		case TYPE:
			DefaultZoneEditor motionType = new DefaultZoneEditor();
			motionType.channelId = rowIndex;
			motionType.device = device;
			motionType.rowIndex = (byte) 8;
			value = motionType;
			break;
			
		case LIVE:
			ToggleRow switch2 = new ToggleRow();
			switch2.channelId = rowIndex;
			switch2.device = device;
			switch2.rowIndex = (byte) 8;
			value = switch2;
			break;
			
		case RECORDING:
			CameraRecord recording = new CameraRecord();
			recording.channelId = rowIndex;
			recording.device = device;
			recording.rowIndex = (byte) 8;
			value = recording;
			break;
			
		case SWITCH:
			DefaultX cellValue = new DefaultX();
			cellValue.channelId = rowIndex;
			cellValue.device = device;
			cellValue.rowIndex = (byte) 8;
			value = cellValue;
			break;
			
		case DIAL_BACK:
			MotionSettingItem motionItem = new MotionSettingItem();
			motionItem.channelId = rowIndex;
			motionItem.device = device;
			motionItem.rowIndex = (byte) 8;
			value = motionItem;
			break;

		case EMAIL:
			EmailTargetRow rawValue = new EmailTargetRow();
			rawValue.channelId = rowIndex;
			rawValue.device = device;
			rawValue.rowIndex = (byte) 8;
			value = rawValue;
			break;
			
		case SMS:
			BooleanSettingCell cellEditor = new BooleanSettingCell();
			cellEditor.channelId = rowIndex;
			cellEditor.device = device;
			cellEditor.rowIndex = (byte) 8;
			value = cellEditor;
			break;

		case PTZ:
			ValueSettingCell codeEditor = new ValueSettingCell();
			codeEditor.channelId = rowIndex;
			codeEditor.device = device;
			codeEditor.rowIndex = (byte) 8;
			value = codeEditor;
			break;
			
		case LED:
			SubItemCell textFieldEditor = new SubItemCell();
			textFieldEditor.channelId = rowIndex;
			textFieldEditor.device = device;
			textFieldEditor.rowIndex = (byte) 8;
			value = textFieldEditor;
			break;
			
		case BUZZER:
			CameraSelectionRow rowEditor = new CameraSelectionRow();
			rowEditor.channelId = rowIndex;
			rowEditor.device = device;
			rowEditor.rowIndex = (byte) 8;
			value = rowEditor;
			break;
			
		case SPOT:
			SpotItem tableEditor = new SpotItem();
			tableEditor.channelId = rowIndex;
			tableEditor.device = device;
			tableEditor.rowIndex = (byte) 8;
			value = tableEditor;
			break;
			
		case MOBILE_PUSH_NOTIFICATION:
			PushItem pushNotificationItemEditor = new PushItem();
			pushNotificationItemEditor.channelId = rowIndex;
			pushNotificationItemEditor.device = device;
			pushNotificationItemEditor.rowIndex = (byte) 8;
			value = pushNotificationItemEditor;
			break;
			
		// An unknown type code yields an empty string, which matches String.class from
		// getColumnClass.
		default:
			value = "";
			break;
		}

		return value;
	}
	
	/**
	 * aValue is not stored here. Only an ENABLED column fires a rows-updated event, which makes
	 * the table repaint that row; the other columns do nothing.
	 */
	@Override
	public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		byte columnType = columns.getSelectedValue(columnIndex);
		
		switch (columnType) {
		case ENABLED:
			fireTableRowsUpdated(rowIndex, rowIndex);
			break;
			
		case TYPE:
			break;
			
		case LIVE:
			break;
			
		case RECORDING:
			break;
			
		case SWITCH:
			break;
			
		case DIAL_BACK:
			break;
						
		case EMAIL:
			break;
			
		case SMS:
			break;
			
		case PTZ:
			break;

		case LED:
			break;

		case BUZZER:
			break;

		case SPOT:
			break;

		case MOBILE_PUSH_NOTIFICATION:
			break;
			
		default:
			break;
		}
	}

	/**
	 * Returns the same class that getValueAt builds for each type code, so JTable's class-based
	 * lookup of default renderers and editors lines up with the cell objects.
	 */
	@Override
	public final Class getColumnClass(int columnIndex) {
		Class columnClass;
		byte columnType = columns.getSelectedValue(columnIndex);
		
		switch (columnType) {
		case ENABLED:
			columnClass = ParameterValueType.class;
			break;
			
		case TYPE:
			columnClass = DefaultZoneEditor.class;
			break;
			
		case LIVE:
			columnClass = ToggleRow.class;
			break;
			
		case RECORDING:
			columnClass = CameraRecord.class;
			break;

		case SWITCH:
			columnClass = DefaultX.class;
			break;
			
		case DIAL_BACK:
			columnClass = MotionSettingItem.class;
			break;
						
		case EMAIL:
			columnClass = EmailTargetRow.class;
			break;
			
		case SMS:
			columnClass = BooleanSettingCell.class;
			break;
			
		case PTZ:
			columnClass = ValueSettingCell.class;
			break;

		case LED:
			columnClass = SubItemCell.class;
			break;
			
		case BUZZER:
			columnClass = CameraSelectionRow.class;
			break;
			
		case SPOT:
			columnClass = SpotItem.class;
			break;

		case MOBILE_PUSH_NOTIFICATION:
			columnClass = PushItem.class;
			break;
			
		default:
			columnClass = String.class;
			break;
		}

		return columnClass;
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		// Column 0 is tested by raw position, not by type code, and is always editable; other
		// columns depend on the record view fetched with 8 and this row.
		if (columnIndex == 0) {
			return true;
		} else {
			RecordView cameraInfo = cameraManager.eventMatrix.getRecordView(8, rowIndex);
			return cameraInfo.isActive();
		}
	}
}
