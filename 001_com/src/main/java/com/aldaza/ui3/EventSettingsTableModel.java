/*
 * Table model for per-camera event actions. It has one row per camera, from cameraCount, and one
 * column per column code. Columns 2 to 12 are shown or hidden in the constructor according to the
 * device's eventSupportFlags. For every shown column, getValueAt and getColumnClass map the view
 * column to its code through columns.getSelectedValue. getValueAt then builds a new row object of
 * the matching type, with channelId set to the table row and rowIndex set to 4. The model itself
 * stores no cell values: setValueAt only fires a row update for code 1. Editing is allowed on view
 * column 1, and on other columns only while the record view (4, row) in eventMatrix is active.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordView;

public final class EventSettingsTableModel extends ConfigTableModel
	{
	public EventSettingsTableModel(AppContext context) {
		super(context);

		boolean shown;

		// Pairs each column name with the byte code at the same position. Those codes are what the
		// switch statements below test.
		columns.setOptionsWithValues(columnNames, columnCodes);

		shown = cameraManager.eventSupportFlags[6];
		columns.setSelected(2, shown); // live
		// The recording column needs support flag 0 and also requires channel 327720 not to be
		// set. If either fails, the column is hidden.
		shown = cameraManager.eventSupportFlags[0] && !cameraManager.cameraCount.isChannelSet(327720);
		columns.setSelected(3, shown); // recording
		shown = cameraManager.eventSupportFlags[1];
		columns.setSelected(4, shown); // switch
		shown = cameraManager.eventSupportFlags[2];
		columns.setSelected(5, shown); // dial_back
		shown = cameraManager.eventSupportFlags[3];
		columns.setSelected(6, shown); // e-mail
		shown = cameraManager.eventSupportFlags[10];
		columns.setSelected(7, shown); // sms
		shown = cameraManager.eventSupportFlags[7];
		columns.setSelected(8, shown); // ptz
		shown = cameraManager.eventSupportFlags[5];
		columns.setSelected(9, shown); // led
		shown = cameraManager.eventSupportFlags[4];
		columns.setSelected(10, shown); // buzzer
		shown = cameraManager.eventSupportFlags[11];
		columns.setSelected(11, shown); // spot
		shown = cameraManager.eventSupportFlags[14];
		columns.setSelected(12, shown); // push
	}

	public final int getRowCount() {
		// Row count equals the camera count, so each row index doubles as a channel id.
		return cameraManager.cameraCount.getCount();
	}

	/**
	 * Returns a new object on every call. For example, with code 3 in view column 2, getValueAt(5,
	 * 2) gives a CameraRecord with channelId 5, rowIndex 4 and this model's device. The renderer
	 * and editor chosen for that class read the live settings through these three fields.
	 */
	public final Object getValueAt(int row, int column) {
		byte col;
		col = columns.getSelectedValue(column);
		Object result;
		// An empty string is returned for any code outside 0 to 12.
		result = "";
		switch (col) {
			case 0: {
				SwitchActionBase item1;
					item1 = new SwitchActionBase();
					item1.channelId = row;
					item1.device = device;
				// Every cell object uses rowIndex 4, which is the same group that isCellEditable
				// passes to getRecordView.
				item1.rowIndex = 4;
				result = item1;
				break;
			}
			case 1: {
				ParameterValueType item2;
					item2 = new ParameterValueType();
					item2.channelId = row;
					item2.device = device;
				item2.rowIndex = 4;
				result = item2;
				break;
			}
			case 2: {
				ToggleRow item3;
					item3 = new ToggleRow();
					item3.channelId = row;
					item3.device = device;
				item3.rowIndex = 4;
				result = item3;
				break;
			}
			case 3: {
				CameraRecord item4;
					item4 = new CameraRecord();
					item4.channelId = row;
					item4.device = device;
				item4.rowIndex = 4;
				result = item4;
				break;
			}
			case 4: {
				DefaultX item5;
					item5 = new DefaultX();
					item5.channelId = row;
					item5.device = device;
				item5.rowIndex = 4;
				result = item5;
				break;
			}
			case 5: {
				MotionSettingItem item6;
					item6 = new MotionSettingItem();
					item6.channelId = row;
					item6.device = device;
				item6.rowIndex = 4;
				result = item6;
				break;
			}
			case 6: {
				EmailTargetRow item7;
					item7 = new EmailTargetRow();
					item7.channelId = row;
					item7.device = device;
				item7.rowIndex = 4;
				result = item7;
				break;
			}
			case 7: {
				BooleanSettingCell item11;
					item11 = new BooleanSettingCell();
					item11.channelId = row;
					item11.device = device;
				item11.rowIndex = 4;
				result = item11;
				break;
			}
			case 8: {
				ValueSettingCell item10;
					item10 = new ValueSettingCell();
					item10.channelId = row;
					item10.device = device;
				item10.rowIndex = 4;
				result = item10;
				break;
			}
			case 9: {
				SubItemCell item9;
					item9 = new SubItemCell();
					item9.channelId = row;
					item9.device = device;
				item9.rowIndex = 4;
				result = item9;
				break;
			}
			case 10: {
				CameraSelectionRow item8;
					item8 = new CameraSelectionRow();
					item8.channelId = row;
					item8.device = device;
				item8.rowIndex = 4;
				result = item8;
				break;
			}
			case 11: {
				SpotItem item12;
					item12 = new SpotItem();
					item12.channelId = row;
					item12.device = device;
				item12.rowIndex = 4;
				result = item12;
				break;
			}
			case 12: {
				PushItem item13;
					item13 = new PushItem();
					item13.channelId = row;
					item13.device = device;
				item13.rowIndex = 4;
				result = item13;
				break;
			}
		}
		return result;
	}

	/**
	 * Only code 1 triggers a repaint of the whole row, so cells that depend on that column redraw.
	 * Every other code is ignored, because the editors write their results into the device
	 * settings themselves.
	 */
	public final void setValueAt(Object value, int row, int column) {
		byte col;
		col = columns.getSelectedValue(column);
		switch (col) {
			case 1: {
				fireTableRowsUpdated(row, row);
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * Gives each code the same class that getValueAt builds for it, so the table picks the
	 * renderer and editor registered for that class. Unknown codes fall back to String.
	 */
	public final Class getColumnClass(int column) {
		byte col;
		col = columns.getSelectedValue(column);
		Class result;
		result = String.class;
		switch (col) {
			case 0: {
				result = SwitchActionBase.class;
				break;
			}
			case 1: {
				result = ParameterValueType.class;
				break;
			}
			case 2: {
				result = ToggleRow.class;
				break;
			}
			case 3: {
				result = CameraRecord.class;
				break;
			}
			case 4: {
				result = DefaultX.class;
				break;
			}
			case 5: {
				result = MotionSettingItem.class;
				break;
			}
			case 6: {
				result = EmailTargetRow.class;
				break;
			}
			case 7: {
				result = BooleanSettingCell.class;
				break;
			}
			case 8: {
				result = ValueSettingCell.class;
				break;
			}
			case 9: {
				result = SubItemCell.class;
				break;
			}
			case 10: {
				result = CameraSelectionRow.class;
				break;
			}
			case 11: {
				result = SpotItem.class;
				break;
			}
			case 12: {
				result = PushItem.class;
				break;
			}
		}
		return result;
	}

	public final boolean isCellEditable(int row, int column) {
		// Compares the raw view column index with 1, not the mapped column code.
		if (column == 1) return true;
		RecordView view;
		view = cameraManager.eventMatrix.getRecordView(4, row);
		return view.isActive();
	}

	/**
	 * These two parallel arrays must have the same length and order. Position i pairs name i with
	 * code i.
	 */
	private static final String[] columnNames;
	private static final byte[] columnCodes;

	
	static {
		columnNames = new String[] {"name", "enabled", "live", "recording", "switch", "dial_back", "e-mail", "sms", "ptz", "led", "buzzer", "spot", "mobile_push_notification"};
		columnCodes = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}; }
}
