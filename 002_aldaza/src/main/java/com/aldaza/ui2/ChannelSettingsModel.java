/*
 * Table model for channel settings with a single row. Its columns are chosen from eleven named
 * options, each tied to a type code from 0 to 10 through COLUMN_NAMES and COLUMN_TYPES. The
 * constructor loads these into the OptionSelection and turns most columns on or off from the
 * device's optionFlags. For each column, getColumnClass and getValueAt map the same type code to
 * the same cell class. JTable can therefore choose a renderer and editor by that class, and each
 * call receives a fresh cell object carrying the device. Editability of every column but the first
 * depends on one eventMatrix entry.
 */
package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.codec.AppContext;

/**
 * チャンネル設定テーブルのテーブルモデルです。
 */
public final class ChannelSettingsModel extends BaseSettingsTableModel {

	/** テーブルのデフォルトカラム名。 */
	private static final String[] COLUMN_NAMES = { 
		"enabled", "type", "live", "recording", "switch", "dial_back", "e-mail", "sms", "ptz", "led", "buzzer"
	};	
	/** カラムタイプ番号。 */
	private static final byte[] COLUMN_TYPES ={
		  0,      1,      2,    3,           4,        5,            6,        7,     8,     9,     10,
	};
	
	/**
	 * チャンネル設定テーブルのテーブルモデルを作成します。
	 * @param device 対象とするカメラです。
	 */
	public ChannelSettingsModel(AppContext device) {
		super(device);
		// デフォルトのカラムを表示する
		columns.setOptions(COLUMN_NAMES, COLUMN_TYPES);
		// Columns 2 to 10 take their visible state from optionFlags, but not in index order. For
		// example, column 7 "sms" follows optionFlags[10] and column 10 "buzzer" follows
		// optionFlags[4]. Columns 0 and 1 get no setSelected call here.
		columns.setSelected(2, settings.optionFlags[6]);
		columns.setSelected(3, settings.optionFlags[0]);
		columns.setSelected(4, settings.optionFlags[1]);
		columns.setSelected(5, settings.optionFlags[2]);
		columns.setSelected(6, settings.optionFlags[3]);
		columns.setSelected(7, settings.optionFlags[10]);
		columns.setSelected(8, settings.optionFlags[7]);
		columns.setSelected(9, settings.optionFlags[5]);
		columns.setSelected(10, settings.optionFlags[4]);
	}

	/**
	 * Exactly one row, so every row index this model receives from JTable is 0.
	 */
	public final int getRowCount() {
		return 1;
	}

    public final Object getValueAt(final int column, final int row) {

    	// A new cell object is built on every call; nothing is cached. The second argument selects
    	// the type code through columns, and the first is stored in the cell's column field.
    	final byte colNum = columns.getValue(row);
    	Object value = "";
    	switch(colNum) {
            // NumericCell
            case 0: {
            	// Every case does the same setup: it sets the first argument, the model's device,
            	// and row 8. Row 8 is the same index isCellEditable passes first to
            	// eventMatrix.getParam.
            	NumericCell cd = new NumericCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         

            // DefaultRowValue
            case 1: {
            	DefaultRowValue cd = new DefaultRowValue();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         

            // CheckColumn
            case 2: {
            	CheckColumn cd = new CheckColumn();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         

            // NumberCell
            case 3: {
            	NumberCell cd = new NumberCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         

            // SwitchCell
            case 4: {
            	SwitchCell cd = new SwitchCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
            	
            // DefaultSettingsPanel
            case 5: {
            	DefaultSettingsPanel cd = new DefaultSettingsPanel();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
        		
            // ScheduleRow
            case 6: {
            	ScheduleRow cd = new ScheduleRow();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
            	
            // BlockCell
            case 7: {
            	BlockCell cd = new BlockCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         

            // CheckCell
            case 8: {
            	CheckCell cd = new CheckCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         

            // PlainSettingsCell
            case 9: {
            	PlainSettingsCell cd = new PlainSettingsCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
            	
            // EventRow
            case 10: {
            	EventRow cd = new EventRow();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 8;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
            	
    	}
        // A type code outside 0 to 10 returns the empty string, which matches the String.class
        // fallback in getColumnClass.
        return value;
	}

	/**
	 * Only type code 0 reacts: it fires an update for that row so the table redraws it. The value
	 * argument is not stored here, because editors such as CellEditorHost write into the settings
	 * objects before returning the row.
	 */
	public final void setValueAt(final Object value, final int row, final int col) {
    	
    	final byte colNum = columns.getValue(col);
    	// カラムタイプ種類
    	switch(colNum) {
    		case 0: {
                fireTableRowsUpdated(row, row);
    		}
    	}
	}
		
	/**
	 * Each type code maps to the class that getValueAt creates for it, so renderer and editor
	 * lookup agree with the cell objects. Unknown codes give String.class.
	 */
	public final Class getColumnClass(final int columnIndex) {

		final byte colNum = columns.getValue(columnIndex);
    	switch(colNum) {
	        case 0: {
	        	return NumericCell.class;
	        }
	        case 1: {
	        	return DefaultRowValue.class;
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
	        	return CheckCell.class;
	        }
	        case 9: {
	        	return PlainSettingsCell.class;
	        }     	
	        case 10: {
	        	return EventRow.class;
	        }     	
	        
    	}
    	return String.class;
	}

    /**
     * セルの編集可否を返します。
     */
    public final boolean isCellEditable(final int row, final int col) {    
        // Column 0 is always editable. Every other column follows eventMatrix entry (8, row), so
        // when that entry is not enabled, the rest of the row is locked.
        if(col == 0) return true;
        // それ以外の列は設定項目の状態に従う
        final ControlFlag block = settings.eventMatrix.getParam(8, row);
        return block.isEnabled();
    }

}
