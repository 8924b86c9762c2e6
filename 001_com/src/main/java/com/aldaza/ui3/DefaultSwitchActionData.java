package com.aldaza.ui3;

/**
 * Adds nothing to SwitchActionData. The constructor only runs the superclass one.
 */
public class DefaultSwitchActionData extends SwitchActionData {
	
	public DefaultSwitchActionData() {
	}
}
