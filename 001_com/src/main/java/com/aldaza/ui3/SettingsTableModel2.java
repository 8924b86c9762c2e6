/*
 * A one-row table model whose columns come from ITEM_NAMES, each paired with the code at the same
 * position in ITEM_CODES. The constructor hides or shows columns according to device capabilities.
 * getValueAt and getColumnClass switch on a column's code, so a column's cell object and its class
 * are always of the same type. Each cell object carries the device, rowIndex 1 and the table row
 * as its channelId. isCellEditable reads record view (1, row) to lock every column except the
 * first while that view is inactive.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordTable;

public final class SettingsTableModel2 extends ConfigTableModel {

	public SettingsTableModel2(AppContext appContext) {
		super(appContext);

		// Names and codes are parallel arrays: the name at position n gets code n, and
		// getSelectedValue returns that code for a column.
		columns.setOptionsWithValues(ITEM_NAMES, ITEM_CODES);
		SettingsTableModel2 settingsTableModel = this;

		// Without capability 0x00050013 only the enabled and setting columns stay visible. Indexes
		// 2 to 12 are deselected and the per-feature checks below are skipped.
		if (!cameraManager.cameraCount.isChannelSet(0x00050013)) {
			settingsTableModel.columns.setSelected(2, false);
			settingsTableModel.columns.setSelected(3, false);
			settingsTableModel.columns.setSelected(4, false);
			settingsTableModel.columns.setSelected(5, false);
			settingsTableModel.columns.setSelected(6, false);
			settingsTableModel.columns.setSelected(7, false);

			settingsTableModel.columns.setSelected(8, false);
			settingsTableModel.columns.setSelected(9, false);
			settingsTableModel.columns.setSelected(10, false);
			settingsTableModel.columns.setSelected(11, false);
			settingsTableModel.columns.setSelected(12, false);
			return;
		}
		// Each remaining column follows one entry of eventSupportFlags, but the flag indexes do
		// not follow column order. For example, column 2 (live) uses flag 6, column 7 (sms) uses
		// flag 10 and column 12 uses flag 14.
		boolean tls = settingsTableModel.cameraManager.eventSupportFlags[6];

		settingsTableModel.columns.setSelected(2, tls);

		boolean amqp = settingsTableModel.cameraManager.eventSupportFlags[0];

		settingsTableModel.columns.setSelected(3, amqp);

		boolean ftp = settingsTableModel.cameraManager.eventSupportFlags[1];

		settingsTableModel.columns.setSelected(4, ftp);

		boolean smtp = settingsTableModel.cameraManager.eventSupportFlags[2];

		settingsTableModel.columns.setSelected(5, smtp);

		boolean http = settingsTableModel.cameraManager.eventSupportFlags[3];

		settingsTableModel.columns.setSelected(6, http);

		boolean sim = settingsTableModel.cameraManager.eventSupportFlags[10];

		settingsTableModel.columns.setSelected(7, sim);

		boolean sd = settingsTableModel.cameraManager.eventSupportFlags[7];

		settingsTableModel.columns.setSelected(8, sd);

		boolean relay = settingsTableModel.cameraManager.eventSupportFlags[5];

		settingsTableModel.columns.setSelected(9, relay);

		boolean extendedEmails = settingsTableModel.cameraManager.eventSupportFlags[4];

		settingsTableModel.columns.setSelected(10, extendedEmails);

		boolean nomorAlq = settingsTableModel.cameraManager.eventSupportFlags[11];

		settingsTableModel.columns.setSelected(11, nomorAlq);

		boolean iua = settingsTableModel.cameraManager.eventSupportFlags[14];

		settingsTableModel.columns.setSelected(12, iua);
	}

	/**
	 * There is always exactly one row, so rowIndex is 0 in every call and every cell object gets
	 * channelId 0.
	 */
	public final int getRowCount() {
		return 1;
	}

	/**
	 * A new cell object is built on every call. rowIndex 1 is fixed for all types and only the
	 * channel comes from the table row.
	 */
	public final Object getValueAt(int rowIndex, int columnIndex) {
		Object cellValue = "";

		// The column's code chooses the cell type. A code outside 0 to 12 leaves the empty string,
		// which matches String.class in getColumnClass.
		switch (columns.getSelectedValue(columnIndex)) {
		case 1:
			CameraTableItem cameraTableItem = new CameraTableItem();
			cameraTableItem.channelId = rowIndex;
			cameraTableItem.device = device;
			cameraTableItem.rowIndex = 1;
			cellValue = cameraTableItem;
			break;
		case 0: {
			ParameterValueType parameterSelectionCombo = new ParameterValueType();
			parameterSelectionCombo.channelId = rowIndex;
			parameterSelectionCombo.device = device;
			parameterSelectionCombo.rowIndex = 1;
			cellValue = parameterSelectionCombo;
			break;
		}
		case 2: {
			ToggleRow toggleRow2 = new ToggleRow();
			toggleRow2.channelId = rowIndex;
			toggleRow2.device = device;
			toggleRow2.rowIndex = 1;
			cellValue = toggleRow2;
			break;
		}
		case 3: {
			CameraRecord imageSettingsRow = new CameraRecord();
			imageSettingsRow.channelId = rowIndex;
			imageSettingsRow.device = device;
			imageSettingsRow.rowIndex = 1;

			cellValue = imageSettingsRow;
			break;
		}

		case 4: {
			DefaultX deviceAlarmActionSettingRow = new DefaultX();
			deviceAlarmActionSettingRow.channelId = rowIndex;
			deviceAlarmActionSettingRow.device = device;
			deviceAlarmActionSettingRow.rowIndex = 1;

			cellValue = deviceAlarmActionSettingRow;
			break;
		}
		case 5: {
			MotionSettingItem motionSettingItem2 = new MotionSettingItem();
			motionSettingItem2.channelId = rowIndex;
			motionSettingItem2.device = device;
			motionSettingItem2.rowIndex = 1;

			cellValue = motionSettingItem2;
			break;
		}
		case 6: {
			EmailTargetRow row = new EmailTargetRow();
			row.channelId = rowIndex;
			row.device = device;
			row.rowIndex = 1;

			cellValue = row;

			break;
		}
		case 7: {
			BooleanSettingCell booleanSettingCell = new BooleanSettingCell();
			booleanSettingCell.channelId = rowIndex;
			booleanSettingCell.device = device;
			booleanSettingCell.rowIndex = 1;

			cellValue = booleanSettingCell;
			break;
		}
		case 8:
			ValueSettingCell valueAndAutoSettingCell = new ValueSettingCell();
			valueAndAutoSettingCell.channelId = rowIndex;
			valueAndAutoSettingCell.device = device;
			valueAndAutoSettingCell.rowIndex = 1;

			cellValue = valueAndAutoSettingCell;
			break;
		case 9:
			SubItemCell subItemCell = new SubItemCell();

			subItemCell.channelId = rowIndex;
			subItemCell.device = device;
			subItemCell.rowIndex = 1;
			cellValue = subItemCell;
			break;
		case 10:
			CameraSelectionRow cameraRow = new CameraSelectionRow();

			cameraRow.channelId = rowIndex;
			cameraRow.device = device;
			cameraRow.rowIndex = 1;
			cellValue = cameraRow;
			break;
		case 11:
			SpotItem spotItem = new SpotItem();
			spotItem.channelId = rowIndex;
			spotItem.device = device;
			spotItem.rowIndex = 1;
			cellValue = spotItem;
			break;
		case 12:
			PushItem pushItem = new PushItem();
			pushItem.channelId = rowIndex;
			pushItem.device = device;
			pushItem.rowIndex = 1;
			cellValue = pushItem;
			break;
		default: {
			break;
		}

		}
		return cellValue;
	}

	/**
	 * Only a column with code 0 reacts, by firing a row update. isCellEditable for the other
	 * columns depends on record view (1, row), so the whole row is redrawn. Values for other codes
	 * are ignored here.
	 */
	public final void setValueAt(Object value, int rowIndex, int columnIndex) {
		byte cellType;
		switch (cellType = columns.getSelectedValue(columnIndex)) {
		case 0:
			fireTableRowsUpdated(rowIndex, rowIndex);
			break;
		default: {
			break;
		}
		}
	}

	/**
	 * Must match getValueAt case by case, because the table chooses renderers and editors by this
	 * class. Example: code 6 must give EmailTargetRow on both sides.
	 */
	public final Class getColumnClass(int columnIndex) {
		switch (columns.getSelectedValue(columnIndex)) {
		case 0:
			return ParameterValueType.class;
		case 1:
			return CameraTableItem.class;
		case 2:
			return ToggleRow.class;
		case 3:
			return CameraRecord.class;
		case 4:
			return DefaultX.class;
		case 5:
			return MotionSettingItem.class;
		case 6:
			return EmailTargetRow.class;
		case 7:
			return BooleanSettingCell.class;
		case 8:
			return ValueSettingCell.class;
		case 9:
			return SubItemCell.class;
		case 10:
			return CameraSelectionRow.class;
		case 11:
			return SpotItem.class;
		case 12:
			return PushItem.class;
		default:
			return String.class;
		}
	}

	/**
	 * The raw column index is tested here, not the code. Example: when record view (1, 0) is
	 * inactive, only column 0 of row 0 can be edited.
	 */
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			return true;
		} else {
			RecordTable atomicRefetchAndUpdate = cameraManager.eventMatrix;

			boolean state = atomicRefetchAndUpdate.getRecordView(1, rowIndex).isActive();

			return state;
		}
	}

	/**
	 * The order must match ITEM_CODES and the codes used in getValueAt and getColumnClass:
	 * "enabled" is code 0 and "mobile_push_notification" is code 12.
	 */
	private static final String[] ITEM_NAMES = { "enabled", "setting", "live",
			"recording", "switch", "dial_back", "e-mail", "sms", "ptz", "led",
			"buzzer", "spot", "mobile_push_notification" };
	private static final byte[] ITEM_CODES = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
}
