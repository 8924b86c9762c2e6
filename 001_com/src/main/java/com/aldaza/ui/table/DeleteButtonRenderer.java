package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer of the link column of the privacy mask table: a Delete button, enabled only for an
 * entry that is enabled for the mask set. MaskDeleteEditor shows the same button while editing.
 */
public final class DeleteButtonRenderer implements TableCellRenderer {
	private JButton deleteButton = new JButton();

	private AppContext context = null;

	public DeleteButtonRenderer(AppContext context) {
		this.context = context;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// value.index selects the mask set and the table row selects the entry within it.
		ItemRef ref = (ItemRef) value;
		boolean item_enabled = AppContext.isItemEnabled(this.context.getDeviceSettings(), ref.index, row);
		this.deleteButton.setOpaque(true);
		this.deleteButton.setText(this.context.getStrings().getString("delete"));
		this.deleteButton.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		// 0 is SwingConstants.CENTER.
		this.deleteButton.setHorizontalAlignment(SwingConstants.CENTER);
		this.deleteButton.setEnabled(item_enabled);
		return this.deleteButton;
	}
}
