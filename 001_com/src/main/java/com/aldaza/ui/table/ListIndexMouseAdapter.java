package com.aldaza.ui.table;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

final class ListIndexMouseAdapter extends MouseAdapter {
	private RowHeaderTablePanel owner;
	
	ListIndexMouseAdapter(RowHeaderTablePanel o) {
		super();
		owner = o;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		JList list = (JList) e.getSource();
		Point p = e.getPoint();
		
		// locationToIndex returns the nearest cell, or -1 for an empty list. That value is passed
		// to toggleRowSelection unchanged.
		int index = list.locationToIndex(p);
		owner.toggleRowSelection(index);
		
		super.mousePressed(e);
	}
}
