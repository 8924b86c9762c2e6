/*
 * A combo-box cell editor for the eventMatrix getParamH() reader. It shows two labels from the
 * device bundle and preselects one by the reader's state. getCellEditorValue writes 0 or 1 back
 * and returns the row.
 */
package com.aldaza.ui2;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.ParamMap;
import com.aldaza.settings.StateSettingReader;
import com.aldaza.codec.AppContext;

/**
 * コンボボックスのセルエディタです。
 */
public final class StateEditor extends EllipsisCellEditor {

	private StateSettingReader value;
	/**
	 * Static, so a single combo box is shared by every instance of this editor and is reset on
	 * each edit.
	 */
	private static JComboBox combo = new JComboBox();
	private MotionRow row;

	/**
	 * コンポーネントを作成します。
	 */
	public final Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int rowIndex, final int vColIndex) {

		row = (MotionRow)value;
		DeviceSettings setting = row.device.getSettings();
		ParamMap map = setting.eventMatrix;
		this.value =map.getParamH();
		ResourceBundle bundle = row.device.getStrings();
		
		/* コンボボックス用のラベルを設定します。 */
		String[] values = { bundle.getString("normal_o"), bundle.getString("normal_c") };

		// This runs before the model and selection change. The new StateSelectListener is added
		// only after the initial index is set, so that setting fires nothing to it.
		AppContext.removeItemListeners(combo, StateSelectListener.class);
		combo.setModel(new DefaultComboBoxModel(values));
		combo.setBackground(table.getSelectionBackground());

		// 状態取得
        if(this.value.getState() == 0) combo.setSelectedIndex(0);	
        else combo.setSelectedIndex(1);	
        
        // 値変更でエディタ停止リスナ
		combo.addItemListener(new StateSelectListener(this));
		return combo;
		
	}

	/**
	 * コンボボックスの値を返します。
	 */
	public final Object getCellEditorValue() {
		// Any index but 0, including -1 with no selection, stores state 1. The same row object
		// goes back to the table.
		if (combo.getSelectedIndex() == 0) {
			value.setState((byte)0);
		} else {
			value.setState((byte)1);
		}

		return row;
	}

}
