/*
 * Turns a mouse press on a row-header list into a toggle of the matching row on the owner panel,
 * then passes the event on to the base adapter.
 */
package com.aldaza.ui.table;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

final class ListSelectMouseAdapter extends MouseAdapter {
	private RowHeaderTablePanel owner;
	
	ListSelectMouseAdapter(RowHeaderTablePanel o) {
		super();
		owner = o;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// This listener must only be attached to a JList, or this cast fails.
		JList list = (JList) e.getSource();
		Point p = e.getPoint();
		
		// An empty list yields -1, which is passed straight on to toggleRowSelection.
		int index = list.locationToIndex(p);
		owner.toggleRowSelection(index);
		
		super.mousePressed(e);
	}
}
