/*
 * Keeps one MotionSettingView and passes it, with each action event, to that class's static
 * handler, since a static method has no view of its own.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MotionSettingView.okButtonActionPerformed.
 */
final class DialogActionListener2 implements ActionListener {
	private MotionSettingView owner;
	
	DialogActionListener2(MotionSettingView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		MotionSettingView.okButtonActionPerformed(owner, e);
	}
}
