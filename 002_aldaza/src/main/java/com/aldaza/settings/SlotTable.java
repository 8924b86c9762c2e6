package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// ━━━ A set of slots in queue indexed as array ━━━
public final class SlotTable extends RecordBase {

	// ━━━ Construct one with slot list size ━━━
	public SlotTable( AppContext context , int size ) {
		this( context , size , "" );
	}

	// ━━━ Construct one with slot list size ━━━
	public SlotTable( AppContext context , int size , String label ) {
		super( context , label );
		slots = null;
		Slot[] created = new Slot[size];
		slots = created;
		for ( int k = 0; k < size; k += 1 ) {
			slots[k] = new Slot( this );
		}

	}

	// ━━━ Reset all slots to unused ━━━
	public final void resetSlots() {
		for ( int i = 0 ; i < slots.length; i += 1 ) {
			slots[i].clearSlot();
		}

	}

	// ━━━ Reset a range of slots to unused ━━━
	public final void resetRange( int first , int count ) {
		if ( !( first < slots.length && first + count <= slots.length ) ) {
			// start beyond range or invalid count
			return;
		}
		int i = first;
		int len = count;
		for ( int k = 0; k < len; k += 1 ) {
			// reset from index to specified length
			slots[i].clearSlot();
			i += 1;
		}

	}

	@Override
	public final boolean isSameAs( RecordBase other ) {
		if ( !( other instanceof SlotTable ) ) {
			// is not slot table type
			return false;
		}

		SlotTable peer = ( SlotTable ) other;
		for ( int i = 0; i < slots.length; i += 1 ) {
			Slot mine = slots[i];
			Slot theirs = peer.slots[i];
			boolean ok=true;
			while( ok ) {
				if ( theirs.mode != mine.mode ) {
					ok=false;
					break;
				}
				if ( theirs.type != mine.type ) {
					ok=false;
					break;
				}
				if ( theirs.startIndex != mine.startIndex ) {
					ok=false;
					break;
				}
				if ( theirs.endIndex != mine.endIndex ) {
					ok=false;
					break;
				}
				if ( theirs.value != mine.value ) {
					ok=false;
					break;
				}
				if ( theirs.option != mine.option ) {
					ok=false;
					break;
				}
				if ( !Arrays.equals( theirs.data , mine.data ) ) {
					ok=false;
					break;
				}
				break;
			}
			if ( !ok ) {
				return false;
			}
		}

		return true;
	}

	// ━━━ Fill the target with data of current object ━━━
	@Override
	public final void copyTo( RecordBase dest ) {
		// base-class members
		super.copyTo( dest );
		SlotTable peer = ( SlotTable ) dest;
		for ( int i = 0; i < slots.length; i += 1 ) {
			Slot target = peer.slots[i];
			Slot source = slots[i];
			target.mode = source.mode;
			target.type = source.type;
			target.startIndex = source.startIndex;
			target.endIndex = source.endIndex;
			target.value = source.value;
			target.option = source.option;
			target.data = Arrays.copyOf( source.data , source.data.length );
			target.number = source.number;
		}
	}

	// ━━━ Group the 144 slots of a page into runs of equal used slots ━━━
	public final List extractSlots( int page ) {
		Slot current = null;
		int lastTouched = 0;
		List slot_queue = new ArrayList();
		int head;
		head = page * 144;
		int tail;
		tail = head + 144 - 1;
		int slotIndex = head;
		for (;;) {
			if ( slotIndex > tail ) {
				break;
			}

			Slot scan = slots[slotIndex];
			if ( current == null ) {
				if ( scan.mode == 2 ) {
					slotIndex += 1;
					continue;
				}

				current = new Slot( this );
				current.mode = scan.mode;
				current.type = scan.type;
				current.value = scan.value;
				current.option = scan.option;
				current.data = Arrays.copyOf( scan.data , scan.data.length );
				current.startIndex = slotIndex % 144;
				slotIndex += 1;
				continue;
			}

			boolean same = scan.value == current.value;
			if ( same ) {
				same = scan.option == current.option;
			}
			if ( same ) {
				same = scan.mode == current.mode;
			}
			if ( same ) {
				// continue to scan next slot
				slotIndex += 1;
				continue;
			} else {
				// current slot object not match new slot object
				current.endIndex = ( slotIndex - 1 ) % 144;
				slot_queue.add( current );
				current = null;
				continue;
			}
		}
		if ( current != null ) {
			current.endIndex = tail % 144;
			slot_queue.add( current );
		}
		return slot_queue;
	}
	public Slot[] slots = null;

}
