package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

// ━━━ A keyed set of values ━━━
public final class KeyedValueRecord extends RecordBase {

	// ━━━ Create one without label ━━━
	public KeyedValueRecord( AppContext context ) {
		this( context , "" );
	}

	// ━━━ Create one with optional label ━━━
	public KeyedValueRecord( AppContext context , String label ) {
		super( context , label );
		entries = new HashMap();
	}

	// ━━━ Reset the clock and clear the values ━━━
	@Override
	public final void reset() {
		super.reset();
		entries.clear();
	}

	@Override
	public final boolean isSameAs( RecordBase other ) {

		if ( !( other instanceof KeyedValueRecord ) ) {
			// did not even match the type
			return false;
		}

		KeyedValueRecord peer = ( KeyedValueRecord ) other;
		HashMap peerEntries = peer.entries;

		if ( peerEntries.size() != entries.size() ) {
			// table size not match
			return false;
		}

		for ( Iterator<Entry> i = entries.entrySet().iterator() ; i.hasNext() ; ) {
			Entry entry = i.next();
			Object key = entry.getKey();
			ValueEntry value = ( ValueEntry ) entry.getValue();
			ValueEntry value1 = ( ValueEntry ) peerEntries.get( key );
			if ( !value.matches( value1 ) ) {
				return false;
			}
		}
		return true;
	}

	// ━━━ Fill the target with data of current object ━━━
	@Override
	public final void copyTo( RecordBase other ) {
		super.copyTo( other );
		if ( !( other instanceof KeyedValueRecord ) ) {
			return;
		}
		KeyedValueRecord peer = ( KeyedValueRecord ) other;
		HashMap peerEntries = peer.entries;
		peerEntries.clear();

		for ( Iterator<Entry> i = entries.entrySet().iterator() ; i.hasNext() ; ) {
			Entry entry = i.next();
			Object key = entry.getKey();
			ValueEntry value = ( ValueEntry ) entry.getValue();
			peerEntries.put( key , value.duplicate() );
		}
	}

	public HashMap entries;

}
