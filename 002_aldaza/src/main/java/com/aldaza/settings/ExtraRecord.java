package com.aldaza.settings;

// ━━━ Access extra settings data ━━━
public final class ExtraRecord extends ControlFlag {

	// ━━━ Construct the view object ━━━
	public ExtraRecord( FirstSegmentFocus slot ) {
		super( slot );
	}

}
