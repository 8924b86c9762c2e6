/*
 * Edits one cell with a two-item combo box. Opening the editor reads the state from the
 * eventMatrix getParamI() reader, and getCellEditorValue writes the chosen index back into it.
 */
package com.aldaza.ui2;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.MotionSettingReader;
import com.aldaza.settings.ParamMap;
import com.aldaza.codec.AppContext;

/**
 * コンボボックスのセルエディタです。
 */
public final class CellEditorHost extends EllipsisCellEditor {

	private MotionSettingReader value;
	/**
	 * Static, so a single combo box is shared by every instance of this editor and is reset on
	 * each edit.
	 */
	private static JComboBox combo = new JComboBox();
	private MotionRow row;

	/**
	 * コンポーネント作成
	 */
	public final Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int rowIndex, final int vColIndex) {

		row = (MotionRow)value;
		DeviceSettings setting = row.device.getSettings();
		ParamMap map = setting.eventMatrix;
		this.value =map.getParamI();
		ResourceBundle bundle = row.device.getStrings();
		
		/* コンボボックス用のラベルを設定します。 */
		String[] values = { bundle.getString("normal_o"), bundle.getString("normal_c") };

		// This runs before the model and selection change. The new ComboEditorStopListener is
		// added only after the initial index is set, so that setting fires nothing to it.
		AppContext.removeItemListeners(combo, ComboEditorStopListener.class);
		combo.setModel(new DefaultComboBoxModel(values));
        // セルエディタを不透明にする
        combo.setOpaque(true);		
        // セル選択色の背景化
        combo.setBackground(table.getSelectionBackground());
        
        // 状態取得
        if(this.value.getState() == 0) combo.setSelectedIndex(0);	
        else combo.setSelectedIndex(1);	
		
        // 値変更でエディタ停止リスナ
		combo.addItemListener(new ComboEditorStopListener(this));
		
		// コンボボックスを表示します。
		return combo;
		
	}

	/**
	 * コンボボックスの値を返します。
	 */
	public final Object getCellEditorValue() {
		// Index 0 stores state 0. Any other index, including -1 when nothing is selected, stores
		// 1. The row is returned so the table gets back the object it passed in.
		if (combo.getSelectedIndex() == 0) {
			value.setState((byte)0);
		} else {
			value.setState((byte)1);
		}
	   return row;
	}

}
