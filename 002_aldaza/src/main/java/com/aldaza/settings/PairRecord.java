package com.aldaza.settings;

// ━━━ Access two-byte binary block ━━━
public final class PairRecord extends RecordView {

	// ━━━ Construct the view object ━━━
	public PairRecord( KeyedRecordSet owner , FirstSegmentFocus slot ) {
		super( slot );
	}

	// ━━━ Return the parent slot data ━━━
	public final FirstSegmentFocus getRecord() {
		return segment;
	}

	// ━━━ Return byte at offset 2 ━━━
	public final byte getByte2() {
		return data[2];
	}

	// ━━━ Return byte at offset 3 ━━━
	public final byte getByte3() {
		return data[3];
	}

	// ━━━ Set byte at offset 2 ━━━
	public final void setByte2( byte v ) {
		data[2] = v;
	}

	// ━━━ Set byte at offset 3 ━━━
	public final void setByte3( byte v ) {
		data[3] = v;
	}

}
