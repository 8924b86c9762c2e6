package com.aldaza.ui3;

/**
 * Adds nothing to SwitchActionData. The constructor only runs the superclass one.
 */
public class DefaultX extends ChannelCell {
	
	public DefaultX() {
	}
}
