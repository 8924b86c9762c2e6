/*
 * When the command fires, turns the owner's area editor overlay on; both arguments are ignored and
 * 0 is returned.
 */
package com.aldaza.ui3;

final class IntrusionAreaCallback extends com.aldaza.codec.Command {
	private IntrusionAreaDialog owner;

	IntrusionAreaCallback(IntrusionAreaDialog owner, Object data, String text) {
		super(data, text);
		this.owner = owner;
	}
	
	@Override
	protected final int handle(Object obj, Object data) {
		owner.areaEditor.enableOverlay(true);
		return 0;
	}
}
