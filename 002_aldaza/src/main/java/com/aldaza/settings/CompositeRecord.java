package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import java.util.ArrayList;

// ━━━ Keep a list of settings objects as one ━━━
public final class CompositeRecord extends RecordBase {

	// ━━━ Create the object ━━━
	public CompositeRecord( AppContext context ) {
		super( context );
	}

	// ━━━ Reset all objects in list to zero ━━━
	@Override
	public final void reset() {
		int len = children.size();
		for ( int i = 0; i < len; i += 1 ) {
			RecordBase o = ( RecordBase ) children.get(i);
			o.reset();
		}

	}

	// ━━━ Does nothing for the set ━━━
	@Override
	public final void touch() {
	}

	// ━━━ Return the earliest update time of set ━━━
	@Override
	public final long getTimestamp() {
		int len = children.size();
		long t = -1;
		for ( int i = 0; i < len; i += 1 ) {
			RecordBase o = ( RecordBase ) children.get(i);
			long t1 = o.getTimestamp();
			if ( t < 0 ) {
				t = t1;
			} else if ( t > t1 ) {
				t = t1;
			}

		}

		return t;
	}

	@Override
	public final boolean isSameAs( RecordBase other ) {
		return false;
	}

	// children and data members
	public ArrayList children = new ArrayList();
	private int index                  = 0;

}
