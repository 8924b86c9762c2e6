/*
 * Table model with a single row and eleven columns, each of which yields a new cell object for the
 * context's device, fixed at column 1 and row 6 whatever row index is asked for. The constructor
 * sets columns 2 to 10 from option flags and then hides column 1. getValueAt and getColumnClass
 * switch on the same id from columns.getColumnId. Editing is open at view column 0 and elsewhere
 * follows the single event-matrix flag getParam(6, 1).
 */
package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.codec.AppContext;

public final class TemperatureSettingsTableModel extends BaseSettingsTableModel {
	
	/**
	 * Names pair with settingIndexes by position, so a new column needs an entry in both arrays.
	 */
	private static final String[] settingNames = new String[] {
		"enabled",
		"temperature",
		"live",
		"recording",
		"switch",
		"dial_back",
		"e-mail",
		"sms",
		"ptz",
		"led",
		"buzzer"
	};
	
	private static final byte[] settingIndexes = new byte[] {
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10
	};

	public TemperatureSettingsTableModel(AppContext desktop) {
		super(desktop);
		columns.setColumns(settingNames, settingIndexes);
		// Flag order differs from column order: column 2 uses flag 6, column 3 flag 0 and column 7
		// flag 10.
		boolean visible = settings.optionFlags[6];
		columns.setVisible(2, visible);
		visible = settings.optionFlags[0];
		columns.setVisible(3, visible);
		visible = settings.optionFlags[1];
		columns.setVisible(4, visible);
		visible = settings.optionFlags[2];
		columns.setVisible(5, visible);
		visible = settings.optionFlags[3];
		columns.setVisible(6, visible);
		visible = settings.optionFlags[10];
		columns.setVisible(7, visible);
		visible = settings.optionFlags[7];
		columns.setVisible(8, visible);
		visible = settings.optionFlags[5];
		columns.setVisible(9, visible);
		visible = settings.optionFlags[4];
		columns.setVisible(10, visible);
		// Runs after the flag settings and no flag controls it, so column 1 stays hidden.
		columns.setVisible(1, false);
	}

	public final int getRowCount() {
		return 1;
	}

	/**
	 * The row index is unused: there is one row, and every cell points at column 1, row 6.
	 */
	public final Object getValueAt(int ignored, int col) {
		byte columnId = columns.getColumnId(col);
		// Ids outside 0 to 10 return this empty string, matching String.class in getColumnClass.
		Object result = "";

		switch(columnId) {
	      case 0: {
	    	  ((EnabledCell)(result = new EnabledCell())).column = 1;
		      ((EnabledCell)result).device = device;
		      ((EnabledCell)result).row = 6;
		      break;
	      }
	      case 1: {
		      ((TemperatureCell)(result = new TemperatureCell())).column = 1;
		      ((TemperatureCell)result).device = device;
		      ((TemperatureCell)result).row = 6;
		      break;
	      }
	      case 2: {
		      ((CheckColumn)(result = new CheckColumn())).column = 1;
		      ((CheckColumn)result).device = device;
		      ((CheckColumn)result).row = 6;
		      break;
	      }
	      case 3: {
		      ((NumberCell)(result = new NumberCell())).column = 1;
		      ((NumberCell)result).device = device;
		      ((NumberCell)result).row = 6;
		      break;
	      }
	      case 4: {
		      ((SwitchCell)(result = new SwitchCell())).column = 1;
		      ((SwitchCell)result).device = device;
		      ((SwitchCell)result).row = 6;
		      break;
	      }
	      case 5: {
		      ((DefaultSettingsPanel)(result = new DefaultSettingsPanel())).column = 1;
		      ((DefaultSettingsPanel)result).device = device;
		      ((DefaultSettingsPanel)result).row = 6;
		      break;
	      }
	      case 6: {
		      ((ScheduleRow)(result = new ScheduleRow())).column = 1;
		      ((ScheduleRow)result).device = device;
		      ((ScheduleRow)result).row = 6;
		      break;
	      }
	      case 7: {
		      ((BlockCell)(result = new BlockCell())).column = 1;
		      ((BlockCell)result).device = device;
		      ((BlockCell)result).row = 6;
		      break;
	      }
	      case 8: {
	    	  ((SettingsCell)(result = new SettingsCell())).column = 1;
		      ((SettingsCell)result).device = device;
		      ((SettingsCell)result).row = 6;
	    	  break;
	      }
	      case 9: {
		      ((PlainSettingsCell)(result = new PlainSettingsCell())).column = 1;
		      ((PlainSettingsCell)result).device = device;
		      ((PlainSettingsCell)result).row = 6;
		      break;
	      }
	      case 10: {
	    	  ((EventRow)(result = new EventRow())).column = 1;
		      ((EventRow)result).device = device;
		      ((EventRow)result).row = 6;
	    	  break;
	      }
	   }

	   return result;
	}


	public final void setValueAt(Object value, int row, int col) {
		
		switch(columns.getColumnId(col)) {
	    
	      // Case 0 has no break and runs into the empty default, so only id 0 fires the update; no
	      // value is stored.
	      case 0: {
	         fireTableRowsUpdated(row, row);
	      }
	 	
	      default : break;
	      
		}
	}

	/**
	 * Must name the class of the object getValueAt builds for the same id, because JTable chooses
	 * default renderers and editors by column class.
	 */
	public final Class getColumnClass(int col) {
		
		switch(columns.getColumnId(col)) {
	    
	      case 0: {
	         return EnabledCell.class;
	      }
	      case 1: {
	    	  return TemperatureCell.class;
	      }
	      case 2: {
	         return CheckColumn.class;
	      }
	      case 3: {
	    	  return NumberCell.class;
	      }
	      case 4: {
	    	  return SwitchCell.class;
	      }
	      case 5: {
	    	  return DefaultSettingsPanel.class;
	      }
	      case 6: {
	    	  return ScheduleRow.class;
	      }
	      case 7: {
	    	  return BlockCell.class;
	      }
	      case 8: {
	    	  return SettingsCell.class;
	      }
	      case 9: {
	    	  return PlainSettingsCell.class;
	      }
	      case 10: {
	    	  return EventRow.class;
	      }
	      default: {
	         return String.class;
	      }

	   }
	}

	/**
	 * Every row shares the single flag getParam(6, 1), the same fixed position getValueAt uses;
	 * view column 0 is always editable.
	 */
	public final boolean isCellEditable(int ignored, int col) {
	   if(col == 0) {
	      return true;
	   } else {
	      ControlFlag flag = settings.eventMatrix.getParam(6, 1);
	      return flag.isEnabled() ? true : false;
	   }
	}
	
}
