package com.aldaza.listeners;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Textbox document listener
 */
final class CellDocumentListener implements DocumentListener {
	private IpAddressPanel owner;

	/**
	 * All three document notifications, attribute changes included, go to the handler. The
	 * listener passes itself, not the event, so each listener instance identifies its segment.
	 */
	CellDocumentListener(IpAddressPanel owner) {
		this.owner = owner;
	}

	/**
	 * reroute to a local event
	 */
	@Override
	public final void insertUpdate(DocumentEvent event) {
		this.owner.handler.documentChanged(this);
	}

	/**
	 * reroute to a local event
	 */
	@Override
	public final void removeUpdate(DocumentEvent event) {
		this.owner.handler.documentChanged(this);
	}

	/**
	 * reroute to a local event
	 */
	@Override
	public final void changedUpdate(DocumentEvent event) {
		this.owner.handler.documentChanged(this);
	}
}
