/*
 * Table model for zone settings with a single row. Its columns come from six named options tied to
 * type codes 0 to 5. It works like ChannelSettingsModel, but its type codes map to a different set
 * of cell classes; for example, code 1 here is SwitchCell, while in the channel model it is
 * DefaultRowValue. Cells are built fresh for each call and carry row 9, the same index
 * isCellEditable passes to eventMatrix.getParam.
 */
package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.codec.AppContext;

/**
 * ゾーン設定テーブルのテーブルモデルです。
 */
public final class ZoneSettingsModel extends BaseSettingsTableModel {

	/** テーブルのデフォルトカラム名。 */
	private static final String[] COLUMN_NAMES = { 
		"enabled", "switch", "dial_back", "e-mail", "sms", "buzzer"
	};	
	/** カラムタイプ番号。 */
	private static final byte[] COLUMN_TYPES ={
		  0,      1,      2,    3,           4,        5,
	};
	
	/**
	 * ゾーン設定テーブルのテーブルモデルを作成します。
	 * @param device 対象とするカメラです。
	 */
	public ZoneSettingsModel(AppContext device) {
		super(device);
		// デフォルトのカラムをセット 
		columns.setOptions(COLUMN_NAMES, COLUMN_TYPES);
		// Columns 1 to 5 follow optionFlags, and each name shared with the channel model reads the
		// same flag index there. For example, "sms" uses optionFlags[10] and "buzzer" uses
		// optionFlags[4]. Column 0 gets no setSelected call.
		columns.setSelected(1, settings.optionFlags[1]);
		columns.setSelected(2, settings.optionFlags[2]);
		columns.setSelected(3, settings.optionFlags[3]);
		columns.setSelected(4, settings.optionFlags[10]);
		columns.setSelected(5, settings.optionFlags[4]);
	}

	/**
	 * Exactly one row, so every row index this model receives from JTable is 0.
	 */
	public final int getRowCount() {
		return 1;
	}

    public final Object getValueAt(final int column, final int row) {

    	// The second argument selects the type code through columns, and the first is stored in
    	// the cell's column field.
    	final byte colNum = columns.getValue(row);
    	Object value = "";
    	switch(colNum) {
            // NumericCell
            case 0: {
            	// Every case sets the first argument, the model's device and row 9 in the same
            	// way.
            	NumericCell cd = new NumericCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 9;
    			// カラム種類で置き換え
    			value = cd;
            	}break;

            // SwitchCell
            case 1: {
            	SwitchCell cd = new SwitchCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 9;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
            	
            // DefaultSettingsPanel
            case 2: {
            	DefaultSettingsPanel cd = new DefaultSettingsPanel();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 9;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
        		
            // ScheduleRow
            case 3: {
            	ScheduleRow cd = new ScheduleRow();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 9;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
            	
            // BlockCell
            case 4: {
            	BlockCell cd = new BlockCell();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 9;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         

            // EventRow
            case 5: {
            	EventRow cd = new EventRow();
    			cd.column = column;
    			cd.device = device;        		
    			// rowも登録しておく
    			cd.row = 9;
    			// カラム種類で置き換え
    			value = cd;
            	}break;         
    	}
        // An unknown type code returns the empty string, which matches the String.class fallback
        // below.
        return value;
	}

	/**
	 * 列に対するセル型を返します。
	 */
	public final Class getColumnClass(final int columnIndex) {

		// Each code maps to the class getValueAt creates for it; codes outside 0 to 5 give
		// String.class.
		final byte colNum = columns.getValue(columnIndex);
    	switch(colNum) {
	        // NumericCell
	        case 0: {
	        	return NumericCell.class;
	        }
	        // SwitchCell
	        case 1: {
	        	return SwitchCell.class;
	        }
	        case 2: {
	        	return DefaultSettingsPanel.class;
	        }
	        case 3: {
	        	return ScheduleRow.class;
	        }
	        // BlockCell
	        case 4: {
	        	return BlockCell.class;
	        }
	        case 5: {
	        	return EventRow.class;
	        }

    	}
    	return String.class;
	}

	/**
	 *	セルの編集可否を返します。
	 */
    public final boolean isCellEditable(final int row, final int col) {    
    	// セルの編集可否
        if(col == 0) return true;
        // Column 0 is always editable. The other columns follow eventMatrix entry (9, row), so
        // when that entry is not enabled, the rest of the row is locked.
        final ControlFlag block = settings.eventMatrix.getParam(9, row);
        return block.isEnabled();
    }
	
	public final void setValueAt(final Object value, final int row, final int col) {
    	
    	// Only type code 0 fires a row update. The value itself is not stored here, since the
    	// editors return the row object they have already changed.
    	final byte colNum = columns.getValue(col);
    	// カラムタイプ種類
    	switch(colNum) {
    		case 0: {
                fireTableRowsUpdated(row, row);
    		}
    	}
	}

}
