/*
 * Cell editor that opens an InputPanel for the cell's row as soon as editing starts, and fills the
 * cell with an "editing" label meanwhile. The dialog receives a DoEditingStopHandler bound to this
 * editor. getCellEditorValue returns the same ByteSetting the cell supplied, unchanged.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.ByteSetting;
import com.aldaza.ui.InputPanel;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class EditButtonEditor extends AbstractCellEditor implements TableCellEditor {
	private JLabel label = null;

	private ByteSetting row = null;

	private AppContext context;

	private ResourceBundle bundle = null;

	private InputPanel editRequest = null;

	private static JButton button = new JButton();

	public EditButtonEditor(AppContext context, Command callback) {
		this.context = context;
		this.bundle = this.context.getStrings();
		// These calls' results are discarded, and the callback argument is not stored.
		this.context.getConnection().getConnection();

		this.context.getMainControl();

		this.context.getDeviceState();

		this.context.getDeviceSettings();

		this.context.getEnvironment();
	}

	@Override
	public final Object getCellEditorValue() {
		return this.row;
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object cellValue, boolean isSelected, int rowIndex, int columnIndex) {
		// The cell value must be a ByteSetting; its value is the row handed to the dialog.
		this.row = (ByteSetting) cellValue;
		// A new dialog is built and shown on every edit start.
		this.editRequest = new InputPanel(this.context, "edit", this.row.value, new DoEditingStopHandler(this, this));
		this.context.dialogs.show(this.editRequest);
		// The label is built once, so its background comes from the first table that opens an
		// editor.
		if (null == this.label) {
			this.label = new JLabel(this.bundle.getString("editing"));
			this.label.setOpaque(true);
			this.label.setBackground(table.getSelectionBackground());
		}
		return this.label;
	}
}
