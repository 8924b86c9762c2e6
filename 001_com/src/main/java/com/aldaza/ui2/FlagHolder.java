/*
 * Holds one public mutable boolean that starts out false.
 */
package com.aldaza.ui2;

public final class FlagHolder {
	
	public boolean flag = false;
	
	public FlagHolder(SettingsPanel panel) {
	}
}
