package com.aldaza.settings;

// ━━━ Three strings kept as one value ━━━
public final class TextPair extends ValueEntry {

	@Override
	final boolean matches( ValueEntry other ) {
		return false;
	}

	@Override
	final ValueEntry duplicate() {
		return null;
	}

	public String first;
	public String second;
	public String third;

}
