package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

// ━━━ A set of records indexed by string key ━━━
public final class KeyedRecordSet extends RecordBase {

	// ━━━ Create one with label ━━━
	public KeyedRecordSet( AppContext context , String label ) {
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
		if ( !( other instanceof KeyedRecordSet ) ) {
			// other record not a record set object
			return false;
		}

		KeyedRecordSet peer = ( KeyedRecordSet ) other;
		HashMap peerEntries = peer.entries;

		if ( peerEntries.size() != entries.size() ) {
			// number of entries not match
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
		// base-class members
		super.copyTo( other );
		KeyedRecordSet peer = ( KeyedRecordSet ) other;
		HashMap peerEntries = peer.entries;
		peerEntries.clear();

		for ( Iterator<Entry> i = entries.entrySet().iterator() ; i.hasNext() ; ) {
			Entry entry = i.next();
			String key = ( String ) entry.getKey();
			FirstSegmentFocus record = ( FirstSegmentFocus ) entry.getValue();
			peerEntries.put( key , new FirstSegmentFocus( record ) );
		}
	}


	// ━━━ Return true if the value reaches the limit (10 with feature 327691, else 4) ━━━
	public final boolean isLongDay( byte day ) {
		boolean flag;
		flag = app.getConfig().features.has( 327691 );
		if ( flag ) {
			if ( day >= 10 ) {
				return true;
			}

		} else {
			if ( day >= 4 ) {
				return true;
			}

		}

		return false;
	}

	// ━━━ Find a record by its index key ━━━
	private FirstSegmentFocus findRecord( int index ) {
		// get the key name first
		String key = "" + index;
		// string as index to record table
		Object found;
		if ( ( found = entries.get( key ) ) != null ) {
			return ( FirstSegmentFocus ) found;
		}

		return null;
	}

	// ━━━ Accessors for the 4 well-known records ━━━
	public final GeneralRecord getSlot1() {
		return new GeneralRecord( findRecord( 1 ) );
	}

	public final ZoneRecord getSlot2() {
		return new ZoneRecord( findRecord( 2 ) );
	}

	public final SystemInfoRecord getSystemInfo() {
		return new SystemInfoRecord( findRecord( 3 ) );
	}

	public final PairRecord getSlot4() {
		return new PairRecord( this , findRecord( 4 ) );
	}

	public HashMap entries;

}
