/*
 * Supplies one row-header label per group of headerSize table rows. Each label is the group
 * number, zero-padded to two digits and starting at 00, followed by the owner's headerTitle.
 */
package com.aldaza.ui.table;

import javax.swing.AbstractListModel;

final class ZeroPaddedListModel extends AbstractListModel {
	private RowHeaderTablePanel owner;
	
	ZeroPaddedListModel(RowHeaderTablePanel o) {
		super();
		owner = o;
	}
	
	@Override
	public final int getSize() {
		// Integer division drops any partial group. For example, 10 rows with headerSize 4 give 2
		// entries, and a headerSize of 0 throws ArithmeticException.
		return owner.table.getRowCount() / owner.headerSize;
	}
	
	@Override
	public final Object getElementAt(int index) {
		// Index 3 becomes "03" followed by the title.
		return String.format("%02d", index) + owner.headerTitle;
	}
}
