package com.aldaza.data;

import com.aldaza.ui4.Polyline;
import java.util.ArrayList;
import java.util.List;

/**
 * The area shapes of one channel. Like ItemList2, but for areas instead of links.
 */
public final class ItemList {
	private List items = new ArrayList();
	public byte count = 0;

	public ItemList(Record parent) {
	}

	public final void add(Polyline area) {
		items.add(area);
	}

	public final List getItems() {
		boolean ok = items.size() >= count;
		if(!ok) {
			int missing = count - items.size();
			for(int i=0; i<missing; i++) {
				Polyline p = new Polyline();
				items.add(p);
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
