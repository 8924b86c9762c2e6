package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to WebSettingView.rtpForwardBoxClicked with the owner.
 */
final class WebSettingRelay500 implements ActionListener {
	private WebSettingView owner;
	
	WebSettingRelay500(WebSettingView owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		WebSettingView.rtpForwardBoxClicked(owner, e);
	}
}
