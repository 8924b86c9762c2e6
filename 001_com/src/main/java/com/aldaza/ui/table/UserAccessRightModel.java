/*
 * Table model of user accounts and their access rights, taken from the device settings. At
 * construction the capability bits choose which columns show: columnKeys and columnTypes pair a
 * label key with a column code by position, and SelectableOptions keeps the selected pairs, so a
 * view column maps to its code through getSelectedValue. Rows go through rowIndex, which maps each
 * account number to its visible row or -1; refresh rebuilds that map and notifies listeners. Right
 * columns give Booleans, while name, type, timeouts and access days give text.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class UserAccessRightModel
	extends
		BaseCameraTableModel
{
	// constructor
	/**
	 * Create the model
	 *
	 * @param context app context
	 */
	public UserAccessRightModel(AppContext context)
	{
		super(context);
		// settings must be assigned before buildRowIndex, which reads it.
		settings = context.getDeviceSettings();
		appState = context.getDeviceState();
		bundle = context.getStrings();
		// Keys and codes are paired by position, so both arrays must keep the same length and
		// order.
		columns.setOptionsWithValues(columnKeys, columnTypes);
		
		buildRowIndex();
		
		// Select columns corresponding to capabilities of the device
		boolean hasLocalPlugin = !settings.cameraCount.isChannelSet(589851);
		boolean hasAudio = settings.cameraCount.isChannelSet(65555);
		boolean hasLogView = settings.cameraCount.isChannelSet(262145);
		boolean hasVideoBackup = settings.cameraCount.isChannelSet(655361);
		boolean hasRemoteTimeout = settings.cameraCount.isChannelSet(589892);
		boolean hasAccessDays = settings.cameraCount.isChannelSet(589911);
		
		// the first argument is the position in columnKeys
		columns.setSelected(5, hasAudio); // audio
		// The log view column also shows when the product capability says playback is not
		// supported.
		columns.setSelected(7, hasLogView || appState.capabilities.getBoolean(appState.productId.value, "UserAccessRightPlaybackNotSupport")); // log_view
		columns.setSelected(10, hasLogView); // recording
		columns.setSelected(9, hasLogView && hasVideoBackup); // video_backup
		
		// The switch and video monitoring columns appear only when the device reports at least one
		// switch or camera.
		columns.setSelected(14, settings.cameraCount.getSwitchCount() > 0); // switch_control
		columns.setSelected(13, settings.cameraCount.getCount() > 0); // video_monitoring
		
		// hasLocalPlugin is true when this bit is clear, not when it is set.
		columns.setSelected(3, hasLocalPlugin); // time_out
		columns.setSelected(4, hasRemoteTimeout); // remote_timeout
		columns.setSelected(2, hasAccessDays); // access_day
		
		// Eight labels, Monday first, with public holiday at index 7, matching the day indices 0
		// to 7 used in getValueAt.
		dayNames = new String[]{bundle.getString("mon"),
			bundle.getString("tue"), bundle.getString("wed"),
			bundle.getString("thu"), bundle.getString("fri"),
			bundle.getString("sat"), bundle.getString("sun"),
			bundle.getString("public_holiday")};
	}
	
	/**
	 * Value of a column
	 */
	private static final byte
		AUDIO = 0,
		CAMERA_CONTROL = 1,
		LOG_VIEW = 2,
		EVENT_CONTROL = 3,
		VIDEO_BACKUP = 4,
		RECORDING_MANAGEMENT = 5,
		SYSTEM_SETTING = 6,
		USER_ACCOUNT = 7,
		VIDEO_MONITORING = 8,
		SWITCH_CONTROL = 9,
		USER_NAME = 10,
		NET_LOCAL = 11,
		TIMEOUT = 12,
		REMOTE_TIMEOUT = 13,
		ACCESS_DAY = 14;

	
	// instance variables
	/** settings */
	private DeviceSettings settings;
	private DeviceState appState;
	private ResourceBundle bundle;
	
	private SelectableOptions columns = new SelectableOptions();

	private final String[] columnKeys = new String[]{
		"user_name",//USER_NAME 
		"type",    //NET_LOCAL 
		"access_day",
		"time_out",  //TIMEOUT 
		"remote_timeout",  //REMOTE_TIMEOUT 
		"audio",  //AUDIO 
		"camera_control",  //CAMERA_CONTROL
		"log_view",  //LOG_VIEW
		"event_control",
		"video_backup",  //VIDEO_BACKUP
		"recording",
		"system_setting",  //SYSTEM_SETTING 
		"user_account",  //USER_ACCOUNT 
		"video_monitoring",  //VIDEO_MONITORING 
		"switch_control",  //SWITCH_CONTROL 
	};
	
	/**
	 * Position i holds the code for columnKeys[i]; the codes are not in numeric order, so position
	 * 5 ("audio") has code AUDIO, which is 0.
	 */
	private static final byte[] columnTypes = new byte[]{
		USER_NAME,
		NET_LOCAL,
		ACCESS_DAY,
		TIMEOUT,
		REMOTE_TIMEOUT,
		AUDIO,
		CAMERA_CONTROL,
		LOG_VIEW,
		EVENT_CONTROL,
		VIDEO_BACKUP,
		RECORDING_MANAGEMENT,
		SYSTEM_SETTING,
		USER_ACCOUNT,
		VIDEO_MONITORING,
		SWITCH_CONTROL,
	};
			
	/**
	 * Indexed by account number; each entry holds that account's visible row or -1.
	 */
	private int[] rowIndex = new int[20];
	private String[] dayNames = new String[8];
	
	public final void refresh()
	{
		buildRowIndex();
		fireTableDataChanged();
	}
	
	/**
	 * Returns the visible row of an account, or -1 when the account number is out of range, hidden
	 * or unflagged.
	 */
	public final int findRow(int configRow)
	{
		int row = -1;
		if (configRow >= rowIndex.length)
			return -1;
		
		for(int i=0;i<rowIndex.length;i++)
		{
			if (rowIndex[i] == configRow)
			{
				row = i;
				break;
			}
		}
		return row;
	}
	
	/**
	 * Flagged accounts get consecutive rows in account order; for example, flags true, false, true
	 * give rows 0, -1, 1.
	 */
	private void buildRowIndex()
	{
		int row = 0;
		int maxRow = settings.accessRightArr.flagsK.length;
		
		for(int i=0;i<maxRow;i++)
		{
			// account 19 is never shown
			if (i == 19)
			{
				// Account 19 stays hidden even when its flag is set.
				rowIndex[i] = -1;
				continue;
			}
			
			if (settings.accessRightArr.flagsK[i])
			{
				rowIndex[i] = row++;
			}
			else
			{
				rowIndex[i] = -1;
			}
		}
	}
	
	// table model
	@Override
	public final int getRowCount()
	{
		// Counts the entries that have a visible row, which is the number of rows buildRowIndex
		// handed out.
		int count = 0;
		int maxRow = settings.accessRightArr.flagsK.length;
		
		for(int i=0;i<maxRow;i++)
		{
			if (i == 19)
			{
				continue;
			}
			
			// don't include non-existent rows in the count
			if (rowIndex[i] > -1)
				count++;
		}
		
		return count;
	}
	
	@Override
	public final int getColumnCount()
	{
		return columns.countSelected();
	}
	
	@Override
	public final String getColumnName(int col)
	{
		String name;
		// The label normally comes from the column's key; the LOG_VIEW column replaces it with a
		// key chosen by capability.
		name = columns.getLabel(col);

		// show log view instead of playback when playback is not supported
		if (columns.getSelectedValue(col) == LOG_VIEW)
		{
			if (appState.capabilities.getBoolean(
				appState.productId.value, "UserAccessRightPlaybackNotSupport"))
			{
				name = "log_view";
			}
			else
			{
				name = "playback";
			}
		}
		
		return bundle.getString(name);
	}
			
	@Override
	public final Object getValueAt(int row, int col)
	{
		Object retval = "";
		byte columnCode = columns.getSelectedValue(col);

		// Rows 20 and above return null.
		if (row >= 20)
			return null;
	
		// find the table row corresponding to the projected row
		int index = -1;
		// Reverse lookup from visible row to account number by linear search.
		for (int i=0; i<rowIndex.length; i++)
		{
			if (rowIndex[i] == row)
			{
				index = i;
				break;
			}
		}
		
		// A row that maps to no account yields 0.
		if (index <= -1)
			return 0;
		
		// switch on the model column index
		if (columnCode >= AUDIO && columnCode < VIDEO_MONITORING)
		{
			// Codes 0 to 7 are plain rights, read directly by account and code.
			retval = settings.accessRightArr.hasAccessRight(index, columnCode);
		}
		else
		{
			switch (columnCode)
			{
				case VIDEO_MONITORING:
					boolean[] atLeastOneCamOn = settings.accessRightArr.bitsB(
						index);

					int camCount = settings.cameraCount.getCount();
					
					// The result is true when any of the first camCount bits is set and false
					// otherwise; for example, camCount 4 with bits false, false, true gives true.
					// With no cameras the value stays the empty string.
					for (int i = 0; i < atLeastOneCamOn.length; i++)
					{
						if (i >= camCount)
							break;

						if ((atLeastOneCamOn[i]))
						{
							retval = true;
							break;
						}
						else
						{
							retval = false;
						}
					}
					
					break;
					
				case SWITCH_CONTROL:
					boolean[] atLeastOneSwitchOn = settings.accessRightArr.bitsA(
						index);
					
					// The same rule applies to switches, using bitsA and the switch count.
					int switchCount = settings.cameraCount.getSwitchCount();

					for (int i = 0; i < atLeastOneSwitchOn.length; i++)
					{
						if (i >= switchCount)
							break;

						if ((atLeastOneSwitchOn[i]))
						{
							retval = true;
							break;
						}
						else
						{
							retval = false;
						}
					}
					
					break;

				case USER_NAME:
					// The admin account number comes from a product capability, and that account's
					// name gets an " (admin)" suffix.
					if (index == appState.capabilities.getInt(
						appState.productId.value, "kUserAdminAccount"))
					{
						// show Admin if the user is Admin
						retval = settings.accessRightArr.names[index] + " (admin)";
					}
					else
					{
						retval = settings.accessRightArr.names[index];
					}
					
					break;
			
				case NET_LOCAL:
					// Local access shows only when this bit is clear; for example, both flags set
					// with the bit clear gives "network & local", and with the bit set gives
					// "network".
					boolean showLocal = !settings.cameraCount
						.isChannelSet(589851);
					if (settings.accessRightArr.flagsF[index] &&
						settings.accessRightArr.flagsG[index] &&
						showLocal)
					{
						retval = bundle.getString("network_&_local");
					}
					else if (settings.accessRightArr.flagsF[index] &&
						showLocal)
					{
						retval = bundle.getString("local");
					}
					else if (settings.accessRightArr.flagsG[index])
					{
						retval = bundle.getString("network");
					}
					else
					{
						retval = "";
					}
					break;
				
				case TIMEOUT:
					// The stored timeout value indexes timeoutLabels to get a bundle key.
					retval = bundle.getString(DeviceSettings.timeoutLabels[settings.accessRightArr.valuesI[index]]);
					break;
				
				case REMOTE_TIMEOUT:
					retval = bundle.getString(DeviceSettings.timeoutLabels[settings.accessRightArr.valuesJ[index]]);
					break;
			
				case ACCESS_DAY:
					// When this bit is clear, the cell stays the empty string.
					boolean isColumnVisible = settings.cameraCount.isChannelSet(
						589911);
					if (isColumnVisible)
					{
						
						// all days full check
						if (settings.accessRightArr.isAllDays(index))
						{
							retval = bundle.getString("all_days");
						}
						else
						{
							// For example, days 0 and 2 give the Monday and Wednesday labels
							// joined by ", " with the trailing separator removed; no days at all
							// gives "--".
							for (int i = 0; i < 8; i++)
							{
								// if has any check then use list
								if (settings.accessRightArr.isAccessDay(index, (byte) i))
									retval = retval.toString() + dayNames[i] + ", ";
							}
							if (retval.toString().isEmpty())
							{
								retval = "--";
							}
							else
							{
								retval = retval.toString().substring(0, retval.toString().length() - 2);
							}
						}
					}
					break;
			
				default:
					break;
			}
		}
		
		return retval;
	}
	
	@Override
	public final Class getColumnClass(int col)
	{
		byte columnCode = columns.getSelectedValue(col);
		Class retval;
		
		// Rights plus the camera and switch summaries are Boolean, so JTable draws check boxes for
		// them.
		switch (columnCode)
		{
			case AUDIO:
			case SWITCH_CONTROL:
			case EVENT_CONTROL:
			case CAMERA_CONTROL:
			case LOG_VIEW:
			case VIDEO_BACKUP:
			case RECORDING_MANAGEMENT:
			case SYSTEM_SETTING:
			case USER_ACCOUNT:
			case VIDEO_MONITORING:
				retval = Boolean.class;
				break;
			
			case TIMEOUT:
			case ACCESS_DAY:
			case REMOTE_TIMEOUT:
			case USER_NAME:
				retval = String.class;
				break;
				
			case NET_LOCAL:
				retval = String.class;
				break;
			
			// Every other code is shown as text.
			default:
				retval = String.class;
				break;
		}
		// return the class of the column
		return retval;
	}
}
