/*
 * Passes each action event, with the view given at construction, to
 * MotionSettingView.cancelButtonActionPerformed, and keeps no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener
{
	CancelButtonListener(MotionSettingView view) {
		dialog = view;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		MotionSettingView.cancelButtonActionPerformed(dialog, actionevent);
	}
	
	private MotionSettingView dialog;
}
