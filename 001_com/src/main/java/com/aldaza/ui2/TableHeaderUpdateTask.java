/*
 * A task whose run treats the inherited first value as a JTableHeader and calls updateUI,
 * resetting the header's UI delegate from the current look and feel.
 */
package com.aldaza.ui2;

import javax.swing.table.JTableHeader;

final class TableHeaderUpdateTask extends com.aldaza.codec.TaskWithArguments {
	TableHeaderUpdateTask(TableHeaderClickListener T, Object header) {
		super(header);
	}
	
	@Override
	public final void run() {
		final JTableHeader header = (JTableHeader)first;
		header.updateUI();
	}	
}
