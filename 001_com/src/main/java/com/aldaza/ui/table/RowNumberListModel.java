/*
 * Supplies row-header labels with one entry per row of the owner's table. Entries are numbered
 * from 1, and the size is read from the table on each call.
 */
package com.aldaza.ui.table;

import javax.swing.AbstractListModel;

final class RowNumberListModel extends AbstractListModel {
	private RowHeaderTablePanel owner;
	
	RowNumberListModel(RowHeaderTablePanel o) {
		super();
		owner = o;
	}
	
	@Override
	public final int getSize() {
		return owner.table.getRowCount();
	}
	
	@Override
	public final Object getElementAt(int index) {
		// Index 0 is shown as "1".
		return "" + (index + 1);
	}
}
