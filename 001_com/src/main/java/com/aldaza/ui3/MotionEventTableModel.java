package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.data.RecordTable;
import com.aldaza.data.RecordView;

/**
 * Table model with one row per camera. Each column maps through columns to a type code, and each
 * cell value is a new row object.
 */
public final class MotionEventTableModel extends ConfigTableModel {
	private RecordTable recordTable;
	
	public MotionEventTableModel(AppContext context) {
		super(context);
		
		recordTable = this.device.getDeviceSettings().eventMatrix;
		
		// columnNames and columnTypes are paired by index, so reordering one means reordering the
		// other.
		columns.setOptionsWithValues(
			columnNames, columnTypes);
		
		boolean 外接开关;
		
		// Options 3 to 14 are set below from device capabilities; options 0 to 2 are not touched
		// here.
		外接开关 = cameraManager.cameraCount.isChannelSet(0x00020016) ||
				cameraManager.cameraCount.isChannelSet(0x0002001B);
		columns.setSelected(3, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[6];
		columns.setSelected(4, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[0];
		columns.setSelected(5, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[1];
		columns.setSelected(6, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[2];
		columns.setSelected(7, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[3];
		columns.setSelected(8, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[10];
		columns.setSelected(9, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[7];
		columns.setSelected(10, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[5];
		columns.setSelected(11, 外接开关);
		
		// Option 12 also needs feature 327719 to be absent.
		外接开关 = cameraManager.eventSupportFlags[4] && !cameraManager.cameraCount.isChannelSet(327719);
		columns.setSelected(12, 外接开关);
		
		外接开关 = cameraManager.eventSupportFlags[11];
		columns.setSelected(13, 外接开关);
		外接开关 = cameraManager.eventSupportFlags[14];
		columns.setSelected(14, 外接开关);
	}
	
	////////////////////////////////////////
	/// implements javax.swing.TableModel
	////////////////////////////////////////
	@Override
	public final int getRowCount() {
		// Row count follows the camera count, and a row index is used as the channel id.
		return cameraManager.cameraCount.getCount();
	}
	
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		Object cellValue = "";
		// The type comes from the column mapping, not from columnIndex itself. An unmatched type
		// leaves the empty string.
		byte type = columns.getSelectedValue(columnIndex);
		
		switch (type) {
		// 名称
		case NAME: {
			// Every branch stores the table row as channelId and rowIndex 3; isCellEditable also
			// reads record view 3.
			SwitchActionBase cellValue4 = new SwitchActionBase();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// 启用
		case ENABLED: {
			ParameterValueType cellValue4 = new ParameterValueType();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// 区域
		case ZONE: {
			// getColumnClass must make the same hasLongName choice, since JTable picks renderers
			// and editors by column class.
			if (recordTable.hasLongName()) {
				AnalyticAreaCell cellValue4 = new AnalyticAreaCell();
				cellValue4.channelId = rowIndex;
				cellValue4.device = device;
				cellValue4.rowIndex = 3;
				cellValue = cellValue4;
			}
			else {
				MotionAreaCell cellValue4 = new MotionAreaCell();
				cellValue4.channelId = rowIndex;
				cellValue4.device = device;
				cellValue4.rowIndex = 3;
				cellValue = cellValue4;
			}
			break;
		}
		// 设置
		case SETTING: {
			SensitivityCell cellValue4 = new SensitivityCell();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// 实时
		case LIVE: {
			ToggleRow cellValue4 = new ToggleRow();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// 录像
		case RECORDING: {
			CameraRecord cellValue4 = new CameraRecord();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// 外接
		case SWITCH: {
			DefaultX cellValue4 = new DefaultX();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// 回拨
		case DIAL_BACK: {
			MotionSettingItem cellValue4 = new MotionSettingItem();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// 邮件
		case EMAIL: {
			EmailTargetRow cellValue4 = new EmailTargetRow();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// 短信
		case SMS: {
			BooleanSettingCell cellValue4 = new BooleanSettingCell();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// PTZ
		case PTZ: {
			ValueSettingCell cellValue4 = new ValueSettingCell();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// LED
		case LED: {
			SubItemCell cellValue4 = new SubItemCell();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// Buzzer
		case BUZZER: {
			CameraSelectionRow cellValue4 = new CameraSelectionRow();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		// Types 13 and 14 have no named constants; they pair with "spot" and
		// "mobile_push_notification" in columnNames.
		case 13: {
			SpotItem cellValue4 = new SpotItem();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		case 14: {
			PushItem cellValue4 = new PushItem();
			cellValue4.channelId = rowIndex;
			cellValue4.device = device;
			cellValue4.rowIndex = 3;
			cellValue = cellValue4;
			break;
		}
		}
		// A new object is returned on each call, so nothing set on a returned cell is kept by this
		// model.
		return cellValue;
	}

	@Override
	public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// aValue is ignored. For ENABLED the whole row is redrawn, and other types do nothing.
		byte type = columns.getSelectedValue(columnIndex);
		
		switch (type) {
		case ENABLED: {
			fireTableRowsUpdated(rowIndex, rowIndex);
			break;
		}
		}
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		Class cls;
		// Must stay in step with getValueAt. The String default matches the empty string returned
		// for unknown types.
		byte type = columns.getSelectedValue(columnIndex);
		
		switch (type) {
		// 名称
		case NAME:
			cls = SwitchActionBase.class;
			break;
		// 启用
		case ENABLED:
			cls = ParameterValueType.class;
			break;
		// 区域
		case ZONE:
			if (recordTable.hasLongName())
				cls = AnalyticAreaCell.class;
			else
				cls = MotionAreaCell.class;
			break;
		// 设置
		case SETTING:
			cls = SensitivityCell.class;
			break;
		// 实时
		case LIVE:
			cls = ToggleRow.class;
			break;
		// 录像
		case RECORDING:
			cls = CameraRecord.class;
			break;
		// 外接
		case SWITCH:
			cls = DefaultX.class;
			break;
		// 回拨
		case DIAL_BACK:
			cls = MotionSettingItem.class;
			break;
		// 邮件
		case EMAIL:
			cls = EmailTargetRow.class;
			break;
		// 短信
		case SMS:
			cls = BooleanSettingCell.class;
			break;
		// PTZ
		case PTZ:
			cls = ValueSettingCell.class;
			break;
		// LED
		case LED:
			cls = SubItemCell.class;
			break;
		// Buzzer
		case BUZZER:
			cls = CameraSelectionRow.class;
			break;
		case 13:
			cls = SpotItem.class;
			break;
		case 14:
			cls = PushItem.class;
			break;
		default:
			cls = String.class;
			break;
		}
		return cls;
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		// A zone cell is locked when the table lacks long names and that channel's zone is fixed.
		if (recordTable.hasLongName() == false &&
				columnIndex == ZONE && cameraManager.isCamEnabled(rowIndex))
			return false;
		
		// The enabled column is always editable; others only while record view 3 for that channel
		// is active.
		if (columnIndex == ENABLED) return true;
		
		RecordView view =
		cameraManager.eventMatrix.getRecordView(3, rowIndex);
		return view.isActive();
	}

	// 名称
	private static final byte NAME = 0;
	// 启用
	private static final byte ENABLED = 1;
	// 区域
	private static final byte ZONE = 2;
	// 设置
	private static final byte SETTING = 3;
	// 实时
	private static final byte LIVE = 4;
	// 录像
	private static final byte RECORDING = 5;
	// 外接
	private static final byte SWITCH = 6;
	// 回拨
	private static final byte DIAL_BACK = 7;
	// 邮件
	private static final byte EMAIL = 8;
	// 短信
	private static final byte SMS = 9;
	// PTZ
	private static final byte PTZ = 10;
	// LED
	private static final byte LED = 11;
	// Buzzer
	private static final byte BUZZER = 12;
	
	/**
	 * Paired by index with columnTypes, whose values equal their positions 0 to 14.
	 */
	private static final String[] columnNames = { "name", "enabled", "setting",
			"zone_type", "live", "recording", "switch", "dial_back", "e-mail",
			"sms", "ptz", "led", "buzzer", "spot", "mobile_push_notification" };
	
	private static final byte[] columnTypes = { NAME, ENABLED, ZONE, SETTING,
			LIVE, RECORDING, SWITCH, DIAL_BACK, EMAIL, SMS, PTZ, LED, BUZZER, 13, 14 };
}
