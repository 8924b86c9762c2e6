package com.aldaza.codec;

import java.util.HashMap;

final class ValueMap {
	HashMap mapVar = null;

	protected ValueMap(AppEnvironment env) {
		this.mapVar = new HashMap();
	}

	/**
	 * Returns the value the key held before, or null if it had none.
	 */
	protected final Object put(String key, String value) {
		return this.mapVar.put(key, value);
	}
}
