/*
 * Record holding 15 lists of PageRange items, chosen by pageIndex and positioned by offset.
 * putItem replaces an existing slot, or appends only when offset equals the list size. matches
 * always returns false, so no two buffers compare equal.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChannelBuffer extends Record {
	private ArrayList buckets = new ArrayList();

	ChannelBuffer(AppContext d) {
		super(d);

		for(int i=0; i<15; i++) {
			ArrayList bucket = new ArrayList();
			buckets.add(bucket);
		}
	}

	@Override
	public final void reset() {
		for(int i=0; i<15; i++) {
			buckets.set(i, new ArrayList());
		}

		super.reset();
	}

	public final void putItem(PageRange pr) {
		// Page 15 or above is dropped without notifying. An offset past the end of a list is not
		// stored but still triggers notifyChanged.
		if(pr.pageIndex >= 15) return;

		ArrayList crr = (ArrayList)buckets.get(pr.pageIndex);
		int sz = crr.size();
		if(sz > pr.offset) {
			crr.set(pr.offset, pr);
		}
		else if(sz == pr.offset) {
			crr.add(pr);
		}

		notifyChanged();
	}

	public final boolean hasNonZeroItem() {
		for(int i=0; i<15; i++) {
			ArrayList rr = (ArrayList)buckets.get(i);
			Iterator iter = rr.iterator();
			while(iter.hasNext()) {
				PageRange pr = (PageRange)iter.next();
				// Returns true as soon as any stored range has a non-zero length.
				if(pr.length != 0) return true;
			}
		}

		return false;
	}

	@Override
	public final boolean matches(Record a) {
		return false;
	}
}
