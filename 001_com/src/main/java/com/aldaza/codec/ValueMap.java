/*
 * Wraps a HashMap that put fills with String keys and values, returning the previous value.
 */
package com.aldaza.codec;

import java.util.HashMap;

final class ValueMap {
	HashMap map = null;

	protected ValueMap(AppEnvironment env) {
		this.map = new HashMap();
	}

	protected final Object put(String key, String value) {
		return this.map.put(key, value);
	}
}
