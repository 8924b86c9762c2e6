/*
 * Lists the device's recording schedule sections as a four-column table (period, type, cameras and
 * frame rate), one row per entry in config.scheduleList. getValueAt casts each entry to PageRange2
 * and formats one field per column. Slot numbers become clock times, the type code a localised
 * name, the camera bit mask a comma-separated list, and the frame-rate code the label of its
 * matching option in frameRateMap. No column is hidden, so view columns equal column ids.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.PageRange2;
import com.aldaza.ui3.SelectableOptions;

import java.util.List;
import java.util.ResourceBundle;

public final class RecordScheduleTableModel extends BaseCameraTableModel {
	private DeviceSettings config;
	private ResourceBundle bundle;
	private SelectableOptions columns = new SelectableOptions();
	/**
	 * Pairs the FRAME_RATE_OPTIONS labels with the LEVEL_CODES values, so a stored code can be
	 * looked up and shown by its label.
	 */
	private SelectableOptions frameRateMap = new SelectableOptions();
	
	private final String[] columnKeys = { "period", "type", "camera", "frame_rate" };
	private static final byte[] columnIds = { 0, 1, 2, 3 };
	
	public RecordScheduleTableModel(final AppContext device) {
		super(device);
		config = device.getDeviceSettings();
		DeviceState deviceState = device.getDeviceState();
		bundle = device.getStrings();
		
		columns.setOptionsWithValues(columnKeys, columnIds);
		frameRateMap.setOptionsWithValues(DeviceState.FRAME_RATE_OPTIONS, DeviceState.LEVEL_CODES);
	}
	
	@Override
	public final int getColumnCount() {
	    return columnKeys.length;
	}
	
	@Override
	public final String getColumnName(final int column) {
	    return bundle.getString(columns.getLabel(column));
	}
	
	@Override
	public final int getRowCount() {
		if (config.scheduleList == null) {
			return 0;
		}
	    return config.scheduleList.size();
	}
	
	@Override
	public final Object getValueAt(final int row, final int column) {
	    String result = "";
	    final List sections = config.scheduleList;
	    // A null or empty list, or a row past its end, yields an empty string, so a stale row
	    // index after the list shrinks shows blank instead of failing.
	    if (sections == null) {
	    	return result;
	    } else if (sections.size() <= 0) {
	    	return result;
	    }
	    if (row >= sections.size()) {
	        return "";
	    }
	    
	    final PageRange2 schedule = (PageRange2) sections.get(row);
	    switch (column) {
	    case 0: {
	        // slots are ten minutes long; the end slot is inclusive
	        final int startTotalMinutes = schedule.offset * 10;
	        final int startHour = startTotalMinutes / 60;
	        final int startMinute = startTotalMinutes % 60;
	        
	        result = String.format("%02d:%02d", new Object[] {
					Integer.valueOf(startHour), 
					Integer.valueOf(startMinute)
	        });
	        result += " - ";
	        
	        final int totalMinutes = (schedule.length + 1) * 10;
	        final int totalHour = totalMinutes / 60;
	        final int totalMinute = totalMinutes % 60;
	        
	        result += String.format("%02d:%02d", new Object[] {
					Integer.valueOf(totalHour), 
					Integer.valueOf(totalMinute)
	        });
	        break;
	    }
	    case 1: {
	        // Type codes outside 0 to 3 leave the cell as the empty string.
	        switch (schedule.type) {
	        case 0:
	        	result = bundle.getString("normal");
	            break;
	        case 1:
	        	result = bundle.getString("motion");
	            break;
	        case 2:
	        	result = bundle.getString("none");
	            break;
	        case 3:
	        	result = bundle.getString("mix");
	            break;
	        }
	        break;
	    }
	    case 2:
	        final int cameraNum = this.config.cameraCount.getCount();
	        // schedule.value is split into four bytes, and bit i % 8 of byte i / 8 marks camera i
	        // + 1; the loop stops at the device's camera count and covers at most 32 cameras.
	        final byte[] cameras = new byte[4];
	        AppContext.intToBytes(cameras, schedule.value);
	        result = "";
	        for (int i = 0; i < cameraNum; ++i) {
	            if (i < 8) {
	                if (AppContext.getBit(cameras[0], i) == 1) {
	                	result += ((i + 1) + ", ");
	                } else {
	                	result += "";
	                }
	            } else if (i < 16) {
	                if (AppContext.getBit(cameras[1], i - 8) == 1) {
	                	result += ((i + 1) + ", ");
	                } else {
	                	result += "";
	                }
	            } else if (i < 24) {
	                if (AppContext.getBit(cameras[2], i - 16) == 1) {
	                	result += ((i + 1) + ", ");
	                } else {
	                	result += "";
	                }
	            } else if (i < 32) {
	                if (AppContext.getBit(cameras[3], i - 24) == 1) {
	                	result += ((i + 1) + ", ");
	                } else {
	                	result += "";
	                }
	            }
	        }
	        
	        // Drops the trailing ", " left after the last listed camera, e.g. "1, 3, " becomes "1,
	        // 3"; when no bit is set the cell shows "--".
	        if (result.endsWith(" ")) {
	        	result = result.substring(0, result.length() - 2);
	        }
	        
	        if (result.isEmpty()) {
	        	result = "--";
	        }
	        break;
	    case 3:
	    	// The stored code is looked up among the option values and shown by that option's
	    	// label.
	    	int selectedIndex = frameRateMap.indexOfValue(schedule.extra, 0);
	    	result = frameRateMap.getLabel(selectedIndex);
	    	break;
	    }
	    
	    return result;
	}
}
