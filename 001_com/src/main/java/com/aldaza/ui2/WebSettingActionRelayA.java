/*
 * Hands each action event, together with the WebSettingView given at construction, to the static
 * WebSettingView.handleActionA method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebSettingActionRelayA implements ActionListener {
	private WebSettingView owner;

	WebSettingActionRelayA(WebSettingView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		WebSettingView.handleActionA(owner, e);
	}
}
