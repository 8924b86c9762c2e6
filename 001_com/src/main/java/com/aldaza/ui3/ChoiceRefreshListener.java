/*
 * Passes each action event, with the stored view, to
 * MotionSettingView.sensitivityRadioActionPerformed, and keeps no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChoiceRefreshListener implements ActionListener
{
	ChoiceRefreshListener(MotionSettingView view) {
		dialog = view;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		MotionSettingView.sensitivityRadioActionPerformed(dialog, actionevent);
	}
	
	private MotionSettingView dialog;
}
