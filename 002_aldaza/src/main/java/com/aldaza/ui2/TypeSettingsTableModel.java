/*
 * Table model with a single row and eleven columns, each of which yields a new cell object for the
 * context's device, with TypeCell as the id-1 cell. getValueAt and getColumnClass switch on the
 * same id from columns.getColumnId, so each id pairs with one class in both. Every cell takes the
 * table row index as its column and 7 as its row. Editing is open at view column 0 and elsewhere
 * follows the event-matrix flag getParam(7, row).
 */
package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.codec.AppContext;

public final class TypeSettingsTableModel extends BaseSettingsTableModel {
	
	/**
	 * Names pair with settingIndexes by position, so a new column needs an entry in both arrays.
	 */
	private static final String[] settingNames = new String[] {
		"enabled",
		"type",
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

	public TypeSettingsTableModel(AppContext context) {
		super(context);
		columns.setColumns(settingNames, settingIndexes);
		// Column to flag: 2 uses 6, 3 uses 0, 4 uses 1, 5 uses 2, 6 uses 3, 7 uses 10, 8 uses 7, 9
		// uses 5 and 10 uses 4; columns 0 and 1 are not changed here.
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
	}

	public final int getRowCount() {
		return 1;
	}

	public final Object getValueAt(int rowIndex, int columnIndex) {
		byte columnId = columns.getColumnId(columnIndex);
		// Ids outside 0 to 10 return this empty string, matching String.class in getColumnClass.
		Object result = "";

		switch(columnId) {
		   // The row of 7 set on every cell is the same 7 that isCellEditable passes to getParam;
		   // with one row the column is 0.
		   case 0: {
		      ((EnabledCell)(result = new EnabledCell())).column = rowIndex;
		      ((EnabledCell)result).device = device;
		      ((EnabledCell)result).row = 7;
		      break;
		   }
		   case 1: {
		      ((TypeCell)(result = new TypeCell())).column = rowIndex;
		      ((TypeCell)result).device = device;
		      ((TypeCell)result).row = 7;
		      break;
		   }
		   case 2: {
		      ((CheckColumn)(result = new CheckColumn())).column = rowIndex;
		      ((CheckColumn)result).device = device;
		      ((CheckColumn)result).row = 7;
		      break;
		   }
		   case 3: {
		    ((NumberCell)(result = new NumberCell())).column = rowIndex;
		    ((NumberCell)result).device = device;
		    ((NumberCell)result).row = 7;
		    break;
		   }
		   case 4: {
			((SwitchCell)(result = new SwitchCell())).column = rowIndex;
		    ((SwitchCell)result).device = device;
		    ((SwitchCell)result).row = 7;
			break;
		   }
		   case 5: {
		    ((DefaultSettingsPanel)(result = new DefaultSettingsPanel())).column = rowIndex;
		    ((DefaultSettingsPanel)result).device = device;
		    ((DefaultSettingsPanel)result).row = 7;
		    break;
		   }
		   case 6: {
			((ScheduleRow)(result = new ScheduleRow())).column = rowIndex;
		    ((ScheduleRow)result).device = device;
		    ((ScheduleRow)result).row = 7;
			break;
		   }
		   case 7: {
		    ((BlockCell)(result = new BlockCell())).column = rowIndex;
		    ((BlockCell)result).device = device;
		    ((BlockCell)result).row = 7;
		    break;
		   }
		   case 8: {
			((SettingsCell)(result = new SettingsCell())).column = rowIndex;
			((SettingsCell)result).device = device;
		    ((SettingsCell)result).row = 7;
			break;
		   }
		   case 9: {
		    ((PlainSettingsCell)(result = new PlainSettingsCell())).column = rowIndex;
		    ((PlainSettingsCell)result).device = device;
		    ((PlainSettingsCell)result).row = 7;
		    break;
		   }
		   case 10: {
			((EventRow)(result = new EventRow())).column = rowIndex;
			((EventRow)result).device = device;
		    ((EventRow)result).row = 7;
			break;
		   }
		}

		return result;
	}

	public final void setValueAt(Object value, int row, int column) {
		
		
		switch(columns.getColumnId(column)) {
	      // Case 0 has no break and runs into the default return, so only id 0 fires the update;
	      // no value is stored.
	      case 0: {
	         fireTableRowsUpdated(row, row);
	      }
	      default : return;
		}

	}

	/**
	 * Must name the class of the object getValueAt builds for the same id, because JTable chooses
	 * default renderers and editors by column class.
	 */
	public final Class getColumnClass(int column) {
		
		switch(columns.getColumnId(column)) {

		   case 0: {
		      return EnabledCell.class;
		   }
		   case 1: {
		      return TypeCell.class;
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
		   default : return String.class;
		}

	}

	public final boolean isCellEditable(int row, int column) {
		// Tests the raw column index, not the id; other columns are editable only while the flag
		// from getParam(7, row) is enabled.
		if(column == 0) {
		   return true;
		} else {
		   ControlFlag flag = settings.eventMatrix.getParam(7, row);
		   return flag.isEnabled() ? true : false;
		}
	}

	
}
