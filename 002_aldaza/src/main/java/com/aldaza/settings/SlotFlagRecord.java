package com.aldaza.settings;

// ━━━ Access slot flag bits ━━━
public final class SlotFlagRecord extends FlagView {

	// ━━━ Construct the view object ━━━
	public SlotFlagRecord( FirstSegmentFocus slot ) {
		super( slot );
	}

	// ━━━ Return true if the specified bit is set ━━━
	public final boolean isFlagSet( int index ) {
		if ( !( index >= 0 && index < 16 ) ) {
			// Index out of range
			return false;
		}
		int bits;
		int byteIndex;
		if ( index < 8 ) {
			byteIndex = 5;
			bits = index;
		} else {
			byteIndex = 6;
			bits = index - 8;
		}
		byte current = data[byteIndex];
		if ( com.aldaza.codec.AppContext.getBit( current , bits ) != 0 ) {
			return true;
		}
		return false;
	}

	// ━━━ Set or clear a specific bit ━━━
	public final void setFlag( int index , boolean on ) {
		if ( !( index >= 0 && index < 16 ) ) {
			// Invalid index
			return;
		}
		int bits;
		int byteIndex;
		if ( index < 8 ) {
			byteIndex = 5;
			bits = index;
		} else {
			byteIndex = 6;
			bits = index - 8;
		}
		byte current = data[byteIndex];
		data[byteIndex] = com.aldaza.codec.AppContext.setBit( current , bits , on );
	}

}
