package com.aldaza.settings;

// ━━━ Access presence flag bits ━━━
public final class PresenceFlagRecord extends com.aldaza.data.RecordView {

	// ━━━ Construct the view object ━━━
	public PresenceFlagRecord( com.aldaza.data.ByteBlock slot ) {
		super( slot );
	}

	// ━━━ Return true if the specified bit is set ━━━
	public final boolean isFlagSet( int index ) {
		if ( index >= 8 ) {
			byte state = data[6];
			if ( com.aldaza.codec.AppContext.getBit( state , index - 8 ) != 0 ) {
				return true;
			}
			return false;
		}
		byte current = data[5];
		if ( com.aldaza.codec.AppContext.getBit( current , index ) != 0 ) {
			return true;
		}
		return false;
	}

	// ━━━ Set or clear a specific bit ━━━
	public final void setFlag( int index , boolean on ) {
		if ( index >= 8 ) {
			byte state = data[6];
			data[6] = com.aldaza.codec.AppContext.setBit( state , index - 8 , on );
			return;
		}
		byte current = data[5];
		data[5] = com.aldaza.codec.AppContext.setBit( current , index , on );
	}

	// ━━━ Return true if the low flag byte is zero ━━━
	public final boolean isClear() {
		if ( data[5] == 0 ) {
			return true;
		}
		return false;
	}

}
