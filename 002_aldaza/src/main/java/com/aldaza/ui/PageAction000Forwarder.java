/*
 * Relays every action event, along with the PageActionHandler given at construction, to
 * PageActionHandler.access$000 and does nothing else.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PageAction000Forwarder implements ActionListener {
	private PageActionHandler owner;

	PageAction000Forwarder(PageActionHandler handler) {
		owner = handler;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		PageActionHandler.access$000(owner, event);
	}
}
