package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

// ━━━ A keyed table of records ━━━
public final class KeyedRecordMap extends RecordBase {

	// ━━━ Construct the object ━━━
	public KeyedRecordMap( AppContext context , String label ) {
		super( context , label );
		entries = new HashMap();
	}

	// ━━━ Reset the clock and clear all records ━━━
	@Override
	public final void reset() {
		super.reset();
		entries.clear();
	}

	@Override
	public final boolean isSameAs( RecordBase other ) {

		if ( !( other instanceof KeyedRecordMap ) ) {
			// did not even match the type
			return false;
		}

		KeyedRecordMap peer = ( KeyedRecordMap ) other;
		HashMap peerEntries = peer.entries;

		if ( peerEntries.size() != entries.size() ) {
			// table size not match
			return false;
		}

		for ( Iterator<Entry> i = entries.entrySet().iterator() ; i.hasNext() ; ) {
			Entry entry = i.next();
			String key = ( String ) entry.getKey();
			FirstSegmentFocus record = ( FirstSegmentFocus ) entry.getValue();
			FirstSegmentFocus value = ( FirstSegmentFocus ) peerEntries.get( key );
			if ( !record.sameContent( value ) ) {
				return false;
			}
		}
		return true;
	}

	// ━━━ Fill the target with data of current object ━━━
	@Override
	public final void copyTo( RecordBase other ) {
		super.copyTo( other );
		KeyedRecordMap peer = ( KeyedRecordMap ) other;
		HashMap peerEntries = peer.entries;
		peerEntries.clear();

		for ( Iterator<Entry> i = entries.entrySet().iterator() ; i.hasNext() ; ) {
			Entry entry = i.next();
			String key = ( String ) entry.getKey();
			FirstSegmentFocus record = ( FirstSegmentFocus ) entry.getValue();
			peerEntries.put( key , new FirstSegmentFocus( record ) );
		}
	}

	// ━━━ Find a record by its page and slot key ━━━
	private FirstSegmentFocus lookup( int page , int slot ) {
		// get the key name first
		String key = "" + page + "_" + slot;
		// string as index to record table
		Object found;
		if ( ( found = entries.get( key ) ) != null ) {
			return ( FirstSegmentFocus ) found;
		}

		return null;
	}

	// ━━━ Accessors ━━━
	public final HostSettings getSlotRecord( int index ) {
		return new HostSettings( this , lookup( 2 , index ) );
	}

	public final SlotPairRecord getSlotPairRecord( int index ) {
		return new SlotPairRecord( this , lookup( 3 , index ) );
	}

	public HashMap entries;

}
