/*
 * Relays every action event, along with the PageActionHandler given at construction, to
 * PageActionHandler.access$200 and does nothing else.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PageAction200Forwarder implements ActionListener {
	private PageActionHandler owner;

	PageAction200Forwarder(PageActionHandler handler) {
		owner = handler;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		PageActionHandler.access$200(owner, event);
	}
}
