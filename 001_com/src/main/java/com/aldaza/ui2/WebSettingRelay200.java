package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to WebSettingView.rtspBoxClicked with the owner.
 */
final class WebSettingRelay200 implements ActionListener {
	private WebSettingView owner;
	
	WebSettingRelay200(WebSettingView owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		WebSettingView.rtspBoxClicked(owner, e);
	}
}
