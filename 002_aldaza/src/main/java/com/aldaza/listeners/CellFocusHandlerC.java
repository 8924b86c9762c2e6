package com.aldaza.listeners;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * focus handler for a segment of the IP address textbox (see IpAddressPanel)
 */
final class CellFocusHandlerC extends FocusAdapter {
	private IpAddressPanel owner;

	/**
	 * Each focus handler variant forwards to the same static routine, so segment focus behavior is
	 * defined in IpAddressPanel alone.
	 */
	CellFocusHandlerC(IpAddressPanel owner) {
		this.owner = owner;
	}

	/**
	 * reroute to the owner panel
	 */
	@Override
	public final void focusGained(FocusEvent event) {
		IpAddressPanel.segmentFocusGained(this.owner, event);
	}
}
