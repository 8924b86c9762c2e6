package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Edits a channel's video analytics types in a VideoAnalyticsPanel. The panel writes into the
 * channel record itself, so the edited value is the row the edit started with.
 */
public final class AnalyticAreaCellEditor extends BaseCellEditor {

	private MotionSettingRow row;

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		this.row = (MotionSettingRow) value;
		VideoAnalyticsPanel panel = new VideoAnalyticsPanel(this.row.device, this.row.channelId, new AnalyticAreaEditorTask(this, this));
		panel.loadChannel(this.row);
		this.row.device.dialogs.show(panel);
		return super.getTableCellEditorComponent(table, this.row, isSelected, rowIndex, columnIndex);
	}

	public final Object getCellEditorValue() {
		return this.row;
	}
}
