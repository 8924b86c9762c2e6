/*
 * Snapshot of a key and value string. copy builds a new TextPair sharing both strings; isSameAs
 * requires a TextPair argument and compares both fields with equals.
 */
package com.aldaza.data;

public final class TextPair extends Snapshot {
	public String key;
	public String value;

	@Override
	final boolean isSameAs(Snapshot c) {
		TextPair tp = (TextPair)c;
		if(!tp.key.equals(this.key)) return false;
		if(!tp.value.equals(this.value)) return false;

		return true;
	}

	@Override
	final Snapshot copy() {
		TextPair tp = new TextPair();
		tp.key = this.key;
		tp.value = this.value;
		return tp;
	}
}
