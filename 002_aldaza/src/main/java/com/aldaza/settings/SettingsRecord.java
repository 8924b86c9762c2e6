package com.aldaza.settings;

public final class SettingsRecord extends FlagView {

	// ━━━ Construct the view object ━━━
	public SettingsRecord( FirstSegmentFocus slot ) {
		super( slot );
	}

}
