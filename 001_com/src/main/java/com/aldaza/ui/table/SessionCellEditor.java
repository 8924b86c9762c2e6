/*
 * Cell editor that opens a RecordingFolderDialog for the cell's row as soon as editing starts, and
 * fills the cell with an "editing" label meanwhile. The dialog receives an EditingStopHandler
 * bound to this editor. getCellEditorValue returns the same ByteSetting the cell supplied.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteSetting;
import com.aldaza.ui.RecordingFolderDialog;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class SessionCellEditor extends AbstractCellEditor implements TableCellEditor {
	private JLabel label = null;

	private ByteSetting row = null;

	private AppContext context;

	private ResourceBundle bundle = null;

	private RecordingFolderDialog editRequest = null;

	private static JButton button = new JButton();

	public SessionCellEditor(AppContext context) {
		this.context = context;
		this.bundle = this.context.getStrings();
		// These calls' results are discarded.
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
		this.row = (ByteSetting) cellValue;
		// The cell value must be a ByteSetting; a new dialog is built for each edit start.
		this.editRequest = new RecordingFolderDialog(this.context, "edit", this.row.value, new EditingStopHandler(this, this));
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
