package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to WebSettingView.onvifBoxClicked with the owner.
 */
final class WebSettingRelay400 implements ActionListener {
	private WebSettingView owner;
	
	WebSettingRelay400(WebSettingView owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		WebSettingView.onvifBoxClicked(owner, e);
	}
}
