/*
 * Hands each action event, together with the WebSettingView given at construction, to the static
 * WebSettingView.handleActionB method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebSettingActionRelayB implements ActionListener {
	private WebSettingView owner;

	WebSettingActionRelayB(WebSettingView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		WebSettingView.handleActionB(owner, e);
	}
}
