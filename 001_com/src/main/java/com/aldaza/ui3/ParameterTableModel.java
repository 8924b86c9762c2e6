/*
 * Supplies a JTable with one row per output reported by cameraCount and one column per action
 * type. Each cell is a fresh row object whose type is picked by the column's code; it carries the
 * table row as channelId and a fixed rowIndex of 2. getColumnClass reports the same types, so the
 * table can choose renderers and editors by class. The constructor decides which of the 15 columns
 * are selected from the device's eventSupportFlags, and whether a row can be edited depends on an
 * event-matrix record.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordView;

/**
 * Table model with one row per alarm input (cameraCount's output count). Each column code maps to
 * its own row object type, all built with kind 2.
 */
public final class ParameterTableModel extends ConfigTableModel {

	/**
	 * Names and codes are parallel arrays: position i of columnNames carries code i of
	 * columnCodes, so each code equals its position.
	 */
	private static final String[] columnNames = new String[]{
		"name",
		"enabled",
		"setting",
		"live",
		"recording",
		"switch",
		"dial_back",
		"e-mail",
		"sms",
		"ptz",
		"led",
		"buzzer",
		"spot",
		"mobile_push_notification",
		"video_push"
	};

	private static final byte[] columnCodes = new byte[]{
		0, // name
		1, // enabled
		2, // setting
		3, // live
		4, // recording
		5, // switch
		6, // dial_back
		7, // e-mail
		8, // sms
		9, // ptz
		10, // led
		11, // buzzer
		12, // spot
		13, // mobile push notification
		14 // video push
	};

	public ParameterTableModel(AppContext cameraManager) {
		super(cameraManager);
		// Columns 0, 1 and 2 get no setSelected call below, so they stay as setOptionsWithValues
		// leaves them.
		this.columns.setOptionsWithValues(ParameterTableModel.columnNames, ParameterTableModel.columnCodes);

		// live
		boolean enabled1 = this.cameraManager.eventSupportFlags[6];
		this.columns.setSelected(3, enabled1);

		// recording
		boolean enabled2 = this.cameraManager.eventSupportFlags[0];
		this.columns.setSelected(4, enabled2);

		// switch
		boolean enabled3 = this.cameraManager.eventSupportFlags[1];
		this.columns.setSelected(5, enabled3);

		// dial_back
		boolean enabled4 = this.cameraManager.eventSupportFlags[2];
		this.columns.setSelected(6, enabled4);

		// e-mail
		boolean enabled5 = this.cameraManager.eventSupportFlags[3];
		this.columns.setSelected(7, enabled5);

		// sms
		boolean enabled6 = this.cameraManager.eventSupportFlags[10];
		this.columns.setSelected(8, enabled6);

		// ptz
		boolean enabled7 = this.cameraManager.eventSupportFlags[7];
		this.columns.setSelected(9, enabled7);

		// led
		boolean enabled9 = this.cameraManager.eventSupportFlags[5];
		this.columns.setSelected(10, enabled9);

		// buzzer
		boolean enabled10 = this.cameraManager.eventSupportFlags[4] && !this.cameraManager.cameraCount.isChannelSet(327718);
		this.columns.setSelected(11, enabled10);

		// spot
		boolean enabled11 = this.cameraManager.eventSupportFlags[11];
		this.columns.setSelected(12, enabled11);

		// mobile push notification
		boolean enabled12 = this.cameraManager.eventSupportFlags[14];
		this.columns.setSelected(13, enabled12);

		// video push
		boolean enabled13 = this.cameraManager.eventSupportFlags[13];
		this.columns.setSelected(14, enabled13);
	}

	@Override
	public final int getRowCount() {
		// Read on every call, not cached.
		return this.cameraManager.cameraCount.getOutputCount();
	}

	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		// Codes outside 0 to 14 fall through the switch and return this empty string.
		Object value = "";

		// The switch keys on the code from columns.getSelectedValue, not on columnIndex, so each
		// case below names a code.
		byte columnCode = this.columns.getSelectedValue(columnIndex);

		switch (columnCode) {
			case 0: // name
			{
				// A new object is built on every call, with channelId taken from the table row and
				// rowIndex fixed at 2. For example, row 3 of the name column gives a
				// SwitchActionBase with channelId 3 and rowIndex 2.
				SwitchActionBase row = new SwitchActionBase();
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				value = row;
				break;
			}

			case 1: // enabled
			{
				ParameterValueType row = new ParameterValueType();
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				value = row;
				break;
			}

			case 2: // setting
			{
				// Each case from here on repeats the same three assignments on its own type.
				value = new ZoneRecord();

				ZoneRecord row = (ZoneRecord) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 3: // live
			{
				value = new ToggleRow();

				ToggleRow row = (ToggleRow) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 4: // recording
			{
				value = new CameraRecord();

				CameraRecord row = (CameraRecord) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 5: // switch
			{
				value = new DefaultX();

				DefaultX row = (DefaultX) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 6: // dial_back
			{
				value = new MotionSettingItem();

				MotionSettingItem row = (MotionSettingItem) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 7: // e-mail
			{
				value = new EmailTargetRow();

				EmailTargetRow row = (EmailTargetRow) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 8: { // sms
				value = new BooleanSettingCell();

				BooleanSettingCell row = (BooleanSettingCell) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 9: { // ptz
				value = new ValueSettingCell();

				ValueSettingCell row = (ValueSettingCell) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 10: { // led
				value = new SubItemCell();

				SubItemCell row = (SubItemCell) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 11: { // buzzer
				value = new CameraSelectionRow();

				CameraSelectionRow row = (CameraSelectionRow) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 12: { // spot
				value = new SpotItem();

				SpotItem row = (SpotItem) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 13: { // mobile push notification
				value = new PushItem();

				PushItem row = (PushItem) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}

			case 14: { // video push
				value = new EntryRecord();

				EntryRecord row = (EntryRecord) value;
				row.channelId = rowIndex;
				row.device = this.device;
				row.rowIndex = 2;
				break;
			}
		}

		return value;
	}

	@Override
	public final void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Only code 1 reacts. The value argument is not stored; the model only fires a row update,
		// so the whole row is redrawn.
		byte column = this.columns.getSelectedValue(columnIndex);

		switch (column) {
			case 1: // enabled
			{
				this.fireTableRowsUpdated(rowIndex, rowIndex);
				break;
			}
		}
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		// Must map the same codes to the same types as getValueAt. Unknown codes report String,
		// matching the empty string returned there.
		byte column = this.columns.getSelectedValue(columnIndex);

		switch (column) {
			case 0: {
				return SwitchActionBase.class;
			}

			case 1: {
				return ParameterValueType.class;
			}

			case 2: {
				return ZoneRecord.class;
			}

			case 3: {
				return ToggleRow.class;
			}

			case 4: {
				return CameraRecord.class;
			}

			case 5: {
				return DefaultX.class;
			}

			case 6: {
				return MotionSettingItem.class;
			}

			case 7: {
				return EmailTargetRow.class;
			}

			case 8: {
				return BooleanSettingCell.class;
			}

			case 9: {
				return ValueSettingCell.class;
			}

			case 10: {
				return SubItemCell.class;
			}

			case 11: {
				return CameraSelectionRow.class;
			}

			case 12: {
				return SpotItem.class;
			}

			case 13: {
				return PushItem.class;
			}

			case 14: {
				return EntryRecord.class;
			}
		}

		return String.class;
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		// This compares the raw columnIndex, not the mapped code, so column position 1 is always
		// editable.
		if (columnIndex == 1) {
			return true;
		}

		// Other cells are editable only while the event-matrix record at (2, rowIndex) is active;
		// this is the same fixed 2 used as rowIndex in the row objects.
		RecordView view = this.cameraManager.eventMatrix.getRecordView(2, rowIndex);
		return view.isActive();
	}

}
