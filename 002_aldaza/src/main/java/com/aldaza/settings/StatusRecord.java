package com.aldaza.settings;

// ━━━ Access status and command slot values ━━━
public final class StatusRecord extends ControlFlag {

	// ━━━ Construct the view object ━━━
	public StatusRecord( FirstSegmentFocus slot ) {
		super( slot );
	}

	// ━━━ Return the slot's value byte (offset 4) ━━━
	public final byte getValue() {
		return data[4];
	}

	// ━━━ Set the slot's value byte (offset 4) ━━━
	public final void setValue( byte v ) {
		data[4] = v;
	}

}
