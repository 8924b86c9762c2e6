package com.aldaza.settings;

// ━━━ Access configuration slot values ━━━
public final class ConfigRecord extends ControlFlag {

	// ━━━ Construct the view object ━━━
	public ConfigRecord( FirstSegmentFocus slot ) {
		super( slot );
	}

	// ━━━ Return the byte at offset 4 ━━━
	public final byte getByte4() {
		return data[4];
	}

	// ━━━ Set the byte at offset 4 ━━━
	public final void setByte4( byte v ) {
		data[4] = v;
	}

	// ━━━ Return the byte at offset 5 ━━━
	public final byte getByte5() {
		return data[5];
	}

	// ━━━ Set the byte at offset 5 ━━━
	public final void setByte5( byte v ) {
		data[5] = v;
	}

	// ━━━ Return the byte at offset 6 ━━━
	public final byte getByte6() {
		return data[6];
	}

	// ━━━ Set the byte at offset 6 ━━━
	public final void setByte6( byte v ) {
		data[6] = v;
	}

	// ━━━ Return the byte at offset 7 ━━━
	public final byte getByte7() {
		return data[7];
	}

	// ━━━ Set the byte at offset 7 ━━━
	public final void setByte7( byte v ) {
		data[7] = v;
	}

}
