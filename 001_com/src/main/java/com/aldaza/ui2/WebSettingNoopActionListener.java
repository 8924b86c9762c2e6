/*
 * An ActionListener whose actionPerformed ignores every event, so a component registered only with
 * it does nothing on action.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebSettingNoopActionListener implements ActionListener {
	private WebSettingView owner;

	WebSettingNoopActionListener(WebSettingView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// no-op
	}
}
