package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to WebSettingView.showStreamProfileDialog with the owner.
 */
final class WebSettingRelay600 implements ActionListener {
	private WebSettingView owner;
	
	WebSettingRelay600(WebSettingView owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		WebSettingView.showStreamProfileDialog(owner, e);
	}
}
