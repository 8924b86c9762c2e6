package com.aldaza.data;

// ━━━ Access status and command slot values ━━━
public final class CameraFlags extends RecordView {

	// ━━━ Construct the view object ━━━
	public CameraFlags( ByteBlock slot ) {
		super( slot );
	}

	// ━━━ Return the slot's value byte (offset 4) ━━━
	public final byte getLevel() {
		return data[4];
	}

	// ━━━ Set the slot's value byte (offset 4) ━━━
	public final void setLevel( byte v ) {
		data[4] = v;
	}

}
