/*
 * Draws each list entry with a single label styled like the owner table's header: opaque, centred,
 * with the header cell border, colours and font.
 */
package com.aldaza.ui.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

final class HeaderStyleListRenderer implements ListCellRenderer {
	private JLabel label;
	private RowHeaderTablePanel owner;

	HeaderStyleListRenderer(RowHeaderTablePanel owner) {
		this.owner = owner;
		this.label = null;
	}

	@Override
	public final Component
	getListCellRendererComponent(
		JList list, Object value, int index,
		boolean isSelected, boolean cellHasFocus) {
		// The label is built on the first call, so the header's colours and font are read at that
		// moment. Later changes to the header are not picked up.
		if (label == null) {
			label = new JLabel();
			JTableHeader header = owner.table.getTableHeader();
			
			label.setOpaque(true);
			label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			
			label.setHorizontalAlignment(JLabel.CENTER);
			
			label.setForeground(header.getForeground());
			label.setBackground(header.getBackground());
			label.setFont(header.getFont());
		}
		// A null value becomes an empty label, so the entry above it keeps no stale text from the
		// shared label.
		String text = (value == null) ? "" : value.toString();
		label.setText(text);
		
		return label;
	}
}
