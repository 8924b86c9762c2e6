package com.aldaza.settings;

// ━━━ Access the bytes at offsets 5 and 6 ━━━
public final class ZoneRecord extends RecordView {

	// ━━━ Construct the view object ━━━
	public ZoneRecord( FirstSegmentFocus slot ) {
		super( slot );
	}

	// ━━━ Return the parent slot data ━━━
	public final FirstSegmentFocus getRecord() {
		return segment;
	}

	// ━━━ Return byte at offset 5 ━━━
	public final byte getByte5() {
		return data[5];
	}

	// ━━━ Return byte at offset 6 ━━━
	public final byte getByte6() {
		return data[6];
	}

	// ━━━ Set byte at offset 5 ━━━
	public final void setByte5( byte v ) {
		data[5] = v;
	}

	// ━━━ Set byte at offset 6 ━━━
	public final void setByte6( byte v ) {
		data[6] = v;
	}

}
