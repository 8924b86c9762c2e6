/*
 * Hands each mouse click to the static LoginSettingsPage.titleMouseClicked handler, together with
 * the page given at construction.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FormClickForwarder extends MouseAdapter {

	private LoginSettingsPage owner;

	FormClickForwarder(final LoginSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(final MouseEvent evt) {
		LoginSettingsPage.titleMouseClicked(owner, evt);
	}
}
