package com.aldaza.ui3;

/**
 * Single-row table model for the action columns of category 15. Each cell yields a fresh row
 * object for the editor or renderer of that column.
 */
public final class EnabledSettingsModel extends ConfigTableModel
{
	/** The Constant columnNames. */
	private static final String[] columnNames =
	{
		"enabled"
		,"setting"
		,"live"
		,"recording"
		,"switch"
		,"ptz"
		,"led"
		,"buzzer"
	};
	/** The Constant columnCodes. */
	private static final byte[] columnCodes =
	{
		EnabledSettingsModel.ENABLED
		,EnabledSettingsModel.SETTING
		,EnabledSettingsModel.LIVE
		,EnabledSettingsModel.RECORDING
		,EnabledSettingsModel.DIGITAL_OUTPUT
		,EnabledSettingsModel.PTZ
		,EnabledSettingsModel.LED
		,EnabledSettingsModel.BUZZER
	};
	/** The Constant ENABLED. */
	private static final byte ENABLED = 0;
	/** The Constant SETTING. */
	private static final byte SETTING = 1;
	/** The Constant LIVE. */
	private static final byte LIVE = 2;
	/** The Constant RECORDING. */
	private static final byte RECORDING = 3;
	/** The Constant DIGITAL_OUTPUT. */
	private static final byte DIGITAL_OUTPUT = 4;
	/** The Constant PTZ. */
	private static final byte PTZ = 5;
	/** The Constant LED. */
	private static final byte LED = 6;
	/** The Constant BUZZER. */
	private static final byte BUZZER = 7;
	/**
	 * Instantiates a new enabled settings model.
	 * @param context  the context
	 */
	public EnabledSettingsModel(com.aldaza.codec.AppContext context)
	{
		super(context);
		super.columns.setOptionsWithValues(EnabledSettingsModel.columnNames
			, EnabledSettingsModel.columnCodes);
		// A column is shown only when the device reports the feature at the fixed
		// supportedFeatures index for that column.
		super.columns.setSelected(
			EnabledSettingsModel.LIVE, this.cameraManager
				.eventSupportFlags[6]);
		super.columns.setSelected(
			EnabledSettingsModel.RECORDING, this.cameraManager
				.eventSupportFlags[0]);
		super.columns.setSelected(
			EnabledSettingsModel.DIGITAL_OUTPUT, this.cameraManager
				.eventSupportFlags[1]);
		super.columns.setSelected(
			EnabledSettingsModel.PTZ, this.cameraManager
				.eventSupportFlags[7]);
		super.columns.setSelected(
			EnabledSettingsModel.LED, this.cameraManager
				.eventSupportFlags[5]);
		// The buzzer column also requires that capability 0x50026 is absent.
		super.columns.setSelected(
			EnabledSettingsModel.BUZZER, this.cameraManager
				.eventSupportFlags[4]
				&& !this.cameraManager.cameraCount.isChannelSet(0x50026));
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
				// category 15. Nothing is cached between calls.
				RowItem setting = new RowItem();
				setting.channelId = row;
				setting.device = this.device;
				setting.rowIndex = 15;
				value = setting;
				break;
			}
			
			case ENABLED:
			{
				ParameterValueType enabled = new ParameterValueType();
				enabled.channelId = row;
				enabled.device = this.device;
				enabled.rowIndex = 15;
				value = enabled;
				break;
			}
			
			case LIVE:
			{
				ToggleRow live = new ToggleRow();
				live.channelId = row;
				live.device = this.device;
				live.rowIndex = 15;
				value = live;
				break;
			}
			
			case RECORDING:
			{
				CameraRecord recording = new CameraRecord();
				recording.channelId = row;
				recording.device = this.device;
				recording.rowIndex = 15;
				value = recording;
				break;
			}
			
			case DIGITAL_OUTPUT:
			{
				DefaultX digitalOutput = new DefaultX();
				digitalOutput.channelId = row;
				digitalOutput.device = this.device;
				digitalOutput.rowIndex = 15;
				value = digitalOutput;
				break;
			}
			
			case BUZZER:
			{
				CameraSelectionRow buzzer = new CameraSelectionRow();
				buzzer.channelId = row;
				buzzer.device = this.device;
				buzzer.rowIndex = 15;
				value = buzzer;
				break;
			}
			
			case LED:
			{
				SubItemCell led = new SubItemCell();
				led.channelId = row;
				led.device = this.device;
				led.rowIndex = 15;
				value = led;
				break;
			}
			
			case PTZ:
			{
				ValueSettingCell motion = new ValueSettingCell();
				motion.channelId = row;
				motion.device = this.device;
				motion.rowIndex = 15;
				value = motion;
				break;
			}
			
			default:
				break;
		}
		return value;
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
				return RowItem.class;
			}
			
			case ENABLED:
			{
				return ParameterValueType.class;
			}
			
			case LIVE:
			{
				return ToggleRow.class;
			}
			
			case RECORDING:
			{
				return CameraRecord.class;
			}
			
			case DIGITAL_OUTPUT:
			{
				return DefaultX.class;
			}
			
			case BUZZER:
			{
				return CameraSelectionRow.class;
			}
			
			case LED:
			{
				return SubItemCell.class;
			}
			
			case PTZ:
			{
				return ValueSettingCell.class;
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
		if (columnIndex == EnabledSettingsModel.ENABLED)
			return true;
		// Every other cell is editable only while the category 15 record for this row is active.
		com.aldaza.data.RecordView card = this.cameraManager.eventMatrix.getRecordView(
			15, rowIndex);
		return card.isActive();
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
	public final void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// Only the enabled column repaints the row, so the other cells pick up the new
		// editability. The editors write their own settings in getCellEditorValue, so no value is
		// stored here.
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
}
