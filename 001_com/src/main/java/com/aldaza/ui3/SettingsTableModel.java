package com.aldaza.ui3;

/**
 * Single-row table model for the action columns of category 5. Each cell yields a fresh row object
 * for the editor or renderer of that column.
 */
public final class SettingsTableModel extends ConfigTableModel
{
	/** The Constant columnNames. */
	private static final String[] columnNames =
	{
		"enabled"
		,"used_disk_space"
			,"live"
		
		,"switch"
		,"dial_back"
		,"e-mail"
		,"sms"
		
		,"ptz"
		,"led"
		,"buzzer"
		,"spot"
		,"mobile_push_notification"
	};

	/** The Constant columnCodes. */
	private static final byte[] columnCodes = 
	{
		SettingsTableModel.ENABLED
		,SettingsTableModel.SETTING
		,SettingsTableModel.LIVE
		,SettingsTableModel.DIGITAL_OUTPUT
		,SettingsTableModel.PHONE
		,SettingsTableModel.EMAIL
		,SettingsTableModel.SMS
		,SettingsTableModel.PTZ
		,SettingsTableModel.LED
		,SettingsTableModel.BUZZER
		,SettingsTableModel.SPOT
		,SettingsTableModel.PUSH
	};

	/** The Constant ENABLED. */
	private static final byte ENABLED = 0;
	/** The Constant SETTING. */
	private static final byte SETTING = 1;
	/** The Constant LIVE. */
	private static final byte LIVE = 2;
	/** The Constant DIGITAL_OUTPUT. */
	private static final byte DIGITAL_OUTPUT = 3;
	/** The Constant PHONE. */
	private static final byte PHONE = 4;
	/** The Constant EMAIL. */
	private static final byte EMAIL = 5;
	/** The Constant SMS. */
	private static final byte SMS = 6;
	/** The Constant PTZ. */
	private static final byte PTZ = 7;
	/** The Constant LED. */
	private static final byte LED = 8;
	/** The Constant BUZZER. */
	private static final byte BUZZER = 9;
	/** The Constant SPOT. */
	private static final byte SPOT = 10;
	/** The Constant PUSH. */
	private static final byte PUSH = 11;
	/**
	 * Instantiates a new settings table model.
	 * @param context  the context
	 */
	public SettingsTableModel(com.aldaza.codec.AppContext context)
	{
		super(context);
		super.columns.setOptionsWithValues(SettingsTableModel.columnNames
			, SettingsTableModel.columnCodes);
		// A column is shown only when the device reports the feature at the fixed
		// supportedFeatures index for that column. No call is made for ENABLED or SETTING.
		super.columns.setSelected(
			SettingsTableModel.LIVE, this.cameraManager
				.eventSupportFlags[6]);
		super.columns.setSelected(
			SettingsTableModel.DIGITAL_OUTPUT, this.cameraManager
				.eventSupportFlags[1]);
		super.columns.setSelected(
				SettingsTableModel.PHONE, this.cameraManager
					.eventSupportFlags[2]);
		super.columns.setSelected(
				SettingsTableModel.EMAIL, this.cameraManager
					.eventSupportFlags[3]);
		super.columns.setSelected(
				SettingsTableModel.SMS, this.cameraManager
					.eventSupportFlags[10]);
		
		super.columns.setSelected(
			SettingsTableModel.PTZ, this.cameraManager
				.eventSupportFlags[7]);
		super.columns.setSelected(
			SettingsTableModel.LED, this.cameraManager
				.eventSupportFlags[5]);
		super.columns.setSelected(
			SettingsTableModel.BUZZER, this.cameraManager
				.eventSupportFlags[4]);
		super.columns.setSelected(
			SettingsTableModel.SPOT, this.cameraManager
				.eventSupportFlags[11]);
		// The push column uses supportedFeatures[14]. This is the highest index read by either
		// table model.
		super.columns.setSelected(
			SettingsTableModel.PUSH, this.cameraManager
				.eventSupportFlags[14]);
	}
	
	/* (non-Javadoc)
	 * @see com.aldaza.ui3.ConfigTableModel#getRowCount()
	 */
	/**
	 * Gets the row count.
	 * @return the row count
	 */
	@Override
	public final int getRowCount()
	{
		return 1;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.ui3.ConfigTableModel#getValueAt(int, int)
	 */
	/**
	 * Gets the value at.
	 * @param row  the row
	 * @param column  the column
	 * @return the value at
	 */
	@Override
	public final Object getValueAt(int row, int column)
	{
		// Maps the view column to its code, so the cases below test codes rather than positions.
		byte col = super.columns.getSelectedValue(column);
		// An unknown code yields an empty string, which matches String.class in getColumnClass.
		Object value = "";
		switch (col)
		{
			case SETTING:
			{
				// A new object is built on every call and carries the row, the context and
				// category 5. Nothing is cached between calls.
				CellEditorBase setting = new CellEditorBase();
				setting.channelId = row;
				setting.device = this.device;
				setting.rowIndex = 5;
				value = setting;
				break;
			}
			
			case ENABLED:
			{
				ParameterValueType enabled = new ParameterValueType();
				enabled.channelId = row;
				enabled.device = this.device;
				enabled.rowIndex = 5;
				value = enabled;
				break;
			}
			
			case SMS:
			{
				BooleanSettingCell sms = new BooleanSettingCell();
				sms.channelId = row;
				sms.device = this.device;
				sms.rowIndex = 5;
				value = sms;
				break;
			}
			
			case EMAIL:
			{
				EmailTargetRow email = new EmailTargetRow();
				email.channelId = row;
				email.device = this.device;
				email.rowIndex = 5;
				value = email;
				break;
			}
			
			case LIVE:
			{
				ToggleRow live = new ToggleRow();
				live.channelId = row;
				live.device = this.device;
				live.rowIndex = 5;
				value = live;
				break;
			}
			
			case DIGITAL_OUTPUT:
			{
				DefaultX digitalOutput = new DefaultX();
				digitalOutput.channelId = row;
				digitalOutput.device = this.device;
				digitalOutput.rowIndex = 5;
				value = digitalOutput;
				break;
			}
			
			case PHONE:
			{
				MotionSettingItem phone = new MotionSettingItem();
				phone.channelId = row;
				phone.device = this.device;
				phone.rowIndex = 5;
				value = phone;
				break;
			}
			
			case PUSH:
			{
				PushItem push = new PushItem();
				push.channelId = row;
				push.device = this.device;
				push.rowIndex = 5;
				value = push;
				break;
			}
			
			case SPOT:
			{
				SpotItem spot = new SpotItem();
				spot.channelId = row;
				spot.device = this.device;
				spot.rowIndex = 5;
				value = spot;
				break;
			}
			
			case BUZZER:
			{
				CameraSelectionRow buzzer = new CameraSelectionRow();
				buzzer.channelId = row;
				buzzer.device = this.device;
				buzzer.rowIndex = 5;
				value = buzzer;
				break;
			}
			
			case PTZ:
			{
				ValueSettingCell ptz = new ValueSettingCell();
				ptz.channelId = row;
				ptz.device = this.device;
				ptz.rowIndex = 5;
				value = ptz;
				break;
			}
			
			case LED:
			{
				SubItemCell led = new SubItemCell();
				led.channelId = row;
				led.device = this.device;
				led.rowIndex = 5;
				value = led;
				break;
			}
						
			default:
				break;
		}
		return value;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.ui3.ConfigTableModel#setValueAt(java.lang.Object, int, int)
	 */
	/**
	 * Sets the value at.
	 * @param aValue  the a value
	 * @param rowIndex  the row index
	 * @param columnIndex  the column index
	 */
	@Override
	public final void setValueAt
		(Object aValue, int rowIndex, int columnIndex)
	{
		// Only the enabled column repaints the row, so the other cells pick up the new
		// editability. No value is stored here.
		byte column = super.columns.getSelectedValue(columnIndex);
		
		switch (column)
		{
			case ENABLED:
				this.fireTableRowsUpdated(rowIndex, rowIndex);
				break;
			default:
				break;
		}
	}

	/* (non-Javadoc)
	 * @see com.aldaza.ui3.ConfigTableModel#getColumnClass(int)
	 */
	/**
	 * Gets the column class.
	 * @param column  the column
	 * @return the column class
	 */
	@Override
	public final Class getColumnClass(int column)
	{
		// Must return the class of the object getValueAt builds for the same code, because the
		// table picks the renderer and editor by class.
		byte col = super.columns.getSelectedValue(column);

		switch (col)
		{
			case SETTING:
			{
				return CellEditorBase.class;
			}
			
			case ENABLED:
			{
				return ParameterValueType.class;
			}
			
			case LIVE:
			{
				return ToggleRow.class;
			}
			
			case SMS:
			{
				return BooleanSettingCell.class;
			}
			
			case EMAIL:
			{
				return EmailTargetRow.class;
			}
			
			case DIGITAL_OUTPUT:
			{
				return DefaultX.class;
			}
			
			case PHONE:
			{
				return MotionSettingItem.class;
			}
			
			case PUSH:
			{
				return PushItem.class;
			}
			
			case SPOT:
			{
				return SpotItem.class;
			}
			
			case BUZZER:
			{
				return CameraSelectionRow.class;
			}
			
			case PTZ:
			{
				return ValueSettingCell.class;
			}
			
			case LED:
			{
				return SubItemCell.class;
			}
						
			default:
				return String.class;
		}
	}

	/* (non-Javadoc)
	 * @see com.aldaza.ui3.ConfigTableModel#isCellEditable(int, int)
	 */
	/**
	 * Checks if is cell editable.
	 * @param rowIndex  the row index
	 * @param columnIndex  the column index
	 * @return  true, if is cell editable
	 */
	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// The raw view index is compared with the ENABLED code. This matches the enabled column
		// while it stays first in columnNames.
		if (columnIndex == SettingsTableModel.ENABLED)
			return true;
		// Every other cell is editable only while the category 5 record for this row is active.
		com.aldaza.data.RecordView card = this.cameraManager.eventMatrix.getRecordView(
			5, rowIndex);
		return card.isActive();
	}
}
