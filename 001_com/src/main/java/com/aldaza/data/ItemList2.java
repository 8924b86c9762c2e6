/*
 * List of Link items with a minimum size. getItems pads the list with new Link objects until it
 * holds at least the count from setMaxCount, then returns the live list. The constructor ignores
 * its parent.
 */
package com.aldaza.data;

import com.aldaza.ui4.Link;
import java.util.ArrayList;
import java.util.List;

public final class ItemList2 {
	private List items = new ArrayList();
	private byte count = 0;

	public ItemList2(SlotList parent) {
	}

	public final void add(Link zone) {
		items.add(zone);
	}

	public final List getItems() {
		boolean ok = items.size() >= count;
		if(!ok) {
			// For example, a count of 4 with 1 stored item adds 3 new Links.
			int missing = count - items.size();
			for(int i=0; i<missing; i++) {
				Link z = new Link();
				items.add(z);
			}
		}

		return items;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final void setMaxCount(byte count) {
		this.count = count;
	}
}
