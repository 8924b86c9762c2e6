/*
 * Backs a one-row table of event settings whose columns are the thirteen item ids, each shown only
 * if the device supports it. The constructor hides ids 2 to 12 when events are off or a channel
 * capability check fails, and otherwise sets each of them from its own support flag. For every
 * cell, getValueAt builds a new component of the type getColumnClass reports for the same id,
 * tagged with the device and with the row as its channel, so renderers and editors can be chosen
 * by class. Editing is gated per channel by the event matrix.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordTable;
import com.aldaza.data.RecordView;

public final class EventSettingTableModel extends ConfigTableModel {
	private static final String[] itemKeys = { "enabled", "setting", "live",
		"recording", "switch", "dial_back", "e-mail", "sms", "ptz",
		"led", "buzzer", "spot", "mobile_push_notification" };

	private static final byte[] itemIds = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

	public EventSettingTableModel(final AppContext device) {
		super(device);

		// The code below never touches ids 0 and 1, so they keep whatever selection
		// setOptionsWithValues gives them.
		columns.setOptionsWithValues(EventSettingTableModel.itemKeys,
				EventSettingTableModel.itemIds);

		// If either check fails, every action column (ids 2 to 12) is hidden and the constructor
		// returns before the per-flag step.
		if (!cameraManager.eventEnabledFlags[1]) {
			columns.setSelected(2, false);
			columns.setSelected(3, false);
			columns.setSelected(4, false);
			columns.setSelected(5, false);
			columns.setSelected(6, false);
			columns.setSelected(7, false);
			columns.setSelected(8, false);
			columns.setSelected(9, false);
			columns.setSelected(10, false);
			columns.setSelected(11, false);
			columns.setSelected(12, false);
			return;
		} else if (!cameraManager.cameraCount.isChannelSet(327698)) {
			columns.setSelected(2, false);
			columns.setSelected(3, false);
			columns.setSelected(4, false);
			columns.setSelected(5, false);
			columns.setSelected(6, false);
			columns.setSelected(7, false);
			columns.setSelected(8, false);
			columns.setSelected(9, false);
			columns.setSelected(10, false);
			columns.setSelected(11, false);
			columns.setSelected(12, false);
			return;
		}

		// The support-flag indexes do not follow the column order: id 2 follows flag 6, id 7 flag
		// 10 and id 12 flag 14, so keep each pair together when changing either list.
		boolean flag;
		
		flag = cameraManager.eventSupportFlags[6];
		columns.setSelected(2, flag);

		flag = cameraManager.eventSupportFlags[0];
		columns.setSelected(3, flag);

		flag = cameraManager.eventSupportFlags[1];
		columns.setSelected(4, flag);

		flag = cameraManager.eventSupportFlags[2];
		columns.setSelected(5, flag);

		flag = cameraManager.eventSupportFlags[3];
		columns.setSelected(6, flag);

		flag = cameraManager.eventSupportFlags[10];
		columns.setSelected(7, flag);

		flag = cameraManager.eventSupportFlags[7];
		columns.setSelected(8, flag);

		flag = cameraManager.eventSupportFlags[5];
		columns.setSelected(9, flag);

		flag = cameraManager.eventSupportFlags[4];
		columns.setSelected(10, flag);

		flag = cameraManager.eventSupportFlags[11];
		columns.setSelected(11, flag);

		flag = cameraManager.eventSupportFlags[14];
		columns.setSelected(12, flag);
	}

	@Override
	public final int getRowCount() {
		return 1;
	}
	
	@Override
	public final Object getValueAt(final int rowIndex, final int columnIndex) {
		Object result = "";
		
		// Every read creates a fresh component; channelId takes the row while the component's
		// rowIndex is always 0, matching the single row.
		final byte columnId = columns.getSelectedValue(columnIndex);
		switch (columnId) {
			case 0: {
				ParameterValueType parameterValue = new ParameterValueType();
				parameterValue.channelId = rowIndex;
				parameterValue.device = device;
				parameterValue.rowIndex = 0;
				result = parameterValue;
	
				// Reading the enabled cell also refreshes the device settings' support flags each
				// time.
				this.device.getDeviceSettings().updateSupportFlags();
				this.device.getDeviceState();
				break;
			}
			case 1: {
				SettingValueType panel = new SettingValueType();
				panel.channelId = rowIndex;
				panel.device = device;
				panel.rowIndex = 0;
				result = panel;
				break;
			}
			case 2: {
				ToggleRow panel = new ToggleRow();
				panel.channelId = rowIndex;
				panel.device = device;
				panel.rowIndex = 0;
				result = panel;
				break;
			}
			case 3: {
				CameraRecord panel = new CameraRecord();
				panel.channelId = rowIndex;
				panel.device = device;
				panel.rowIndex = 0;
				result = panel;
				break;
			}
			case 4: {
				DefaultX component = new DefaultX();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
			case 5: {
				MotionSettingItem component = new MotionSettingItem();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
			case 6: {
				EmailTargetRow component = new EmailTargetRow();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
			case 7: {
				BooleanSettingCell component = new BooleanSettingCell();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
			case 8: {
				ValueSettingCell component = new ValueSettingCell();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
			case 9: {
				SubItemCell component = new SubItemCell();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
			case 10: {
				CameraSelectionRow component = new CameraSelectionRow();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
			case 11: {
				SpotItem component = new SpotItem();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
			case 12: {
				PushItem component = new PushItem();
				component.channelId = rowIndex;
				component.device = device;
				component.rowIndex = 0;
				result = component;
				break;
			}
		}
		
		return result;
	}
	
	@Override
	public final void setValueAt(final Object object, final int rowIndex, final int columnIndex) {
		// Only the enabled column reacts. The passed value is not stored here; the row is reported
		// as updated so its cells are read and drawn again.
		final byte columnId = columns.getSelectedValue(columnIndex);
		switch (columnId) {
		case 0:
			this.fireTableRowsUpdated(rowIndex, rowIndex);
			break;
		}
	}
	
	@Override
	public final Class getColumnClass(final int columnIndex) {
		// Must return the same type that getValueAt builds for each id; unknown ids fall back to
		// String.
		final byte columnId = columns.getSelectedValue(columnIndex);
		switch (columnId) {
		case 0: {
			return ParameterValueType.class;
		}
		case 1: {
			return SettingValueType.class;
		}
		case 2: {
			return ToggleRow.class;
		}
		case 3: {
			return CameraRecord.class;
		}
		case 4: {
			return DefaultX.class;
		}
		case 5: {
			return MotionSettingItem.class;
		}
		case 6: {
			return EmailTargetRow.class;
		}
		case 7: {
			return BooleanSettingCell.class;
		}
		case 8: {
			return ValueSettingCell.class;
		}
		case 9: {
			return SubItemCell.class;
		}
		case 10: {
			return CameraSelectionRow.class;
		}
		case 11: {
			return SpotItem.class;
		}
		case 12: {
			return PushItem.class;
		}
		default: {
			return String.class;
		}
		}
	}
	
	@Override
	public final boolean isCellEditable(final int rowIndex, final int colIndex) {
		// The view column, not its id, is checked here, so the first visible column is always
		// editable; the others follow whether record view (0, row) of the event matrix is active.
		if (colIndex == 0) {
			return true;
		}
		
		final RecordTable eventTable = cameraManager.eventMatrix;	
		final RecordView recordView = eventTable.getRecordView(0, rowIndex);
		return recordView.isActive();
	}
}
