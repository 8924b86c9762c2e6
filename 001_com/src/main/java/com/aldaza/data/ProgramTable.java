package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schedule slots, 144 per day page, indexed as one array.
 */
public final class ProgramTable extends Record {
	public PageRange2[] entries = null;

	public ProgramTable(AppContext context, int size) {
		this(context, size, "");
	}

	public ProgramTable(AppContext context, int size, String tag) {
		super(context, tag);
		entries = new PageRange2[size];
		for (int k = 0; k < size; k++) {
			entries[k] = new PageRange2(this);
		}
	}

	// Resets all slots to unused
	public final void clear() {
		for (int i = 0; i < entries.length; i++) {
			entries[i].reset();
		}
	}

	// Resets count slots from first to unused; a range past the end changes nothing
	public final void clearRange(int first, int count) {
		if (!(first < entries.length && first + count <= entries.length)) {
			return;
		}
		for (int i = first; i < first + count; i++) {
			entries[i].reset();
		}
	}

	@Override
	public final boolean matches(Record oIn) {
		if (!(oIn instanceof ProgramTable)) {
			return false;
		}
		ProgramTable peer = (ProgramTable) oIn;
		for (int i = 0; i < entries.length; i++) {
			PageRange2 mine = entries[i];
			PageRange2 theirs = peer.entries[i];
			if (theirs.type != mine.type || theirs.flags != mine.flags
					|| theirs.offset != mine.offset || theirs.length != mine.length
					|| theirs.value != mine.value || theirs.extra != mine.extra
					|| !Arrays.equals(theirs.data, mine.data)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void copyTo(Record oOut) {
		super.copyTo(oOut);
		ProgramTable peer = (ProgramTable) oOut;
		for (int i = 0; i < entries.length; i++) {
			PageRange2 target = peer.entries[i];
			PageRange2 source = entries[i];
			target.type = source.type;
			target.flags = source.flags;
			target.offset = source.offset;
			target.length = source.length;
			target.value = source.value;
			target.extra = source.extra;
			target.data = Arrays.copyOf(source.data, source.data.length);
			target.slot = source.slot;
		}
	}

	/**
	 * Groups the 144 slots of a day page into runs of used slots with equal value, extra and
	 * type. Each run is a new PageRange2 holding the first and last slot index within the day in
	 * offset and length.
	 */
	public final List getDay(int page) {
		PageRange2 current = null;
		List runs = new ArrayList();
		int head = page * 144;
		int tail = head + 144 - 1;
		int slotIndex = head;
		while (slotIndex <= tail) {
			PageRange2 scan = entries[slotIndex];
			if (current == null) {
				if (scan.type == 2) {
					slotIndex++;
					continue;
				}
				current = new PageRange2(this);
				current.type = scan.type;
				current.flags = scan.flags;
				current.value = scan.value;
				current.extra = scan.extra;
				current.data = Arrays.copyOf(scan.data, scan.data.length);
				current.offset = slotIndex % 144;
				slotIndex++;
				continue;
			}
			if (scan.value == current.value && scan.extra == current.extra && scan.type == current.type) {
				slotIndex++;
			} else {
				// The run ends before the slot that differs, which then starts the next run.
				current.length = (slotIndex - 1) % 144;
				runs.add(current);
				current = null;
			}
		}
		if (current != null) {
			current.length = tail % 144;
			runs.add(current);
		}
		return runs;
	}
}
