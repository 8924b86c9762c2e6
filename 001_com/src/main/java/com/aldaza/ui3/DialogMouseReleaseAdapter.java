/*
 * Only mouse releases are passed on, with the stored view, to
 * MotionSettingView.sensitivitySliderMouseReleased; other mouse events keep MouseAdapter's empty
 * handlers.
 */
package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DialogMouseReleaseAdapter extends MouseAdapter
{
	DialogMouseReleaseAdapter(MotionSettingView view) {
		dialog = view;
	}
	
	@Override
	public final void mouseReleased(MouseEvent mouseevent) {
		MotionSettingView.sensitivitySliderMouseReleased(dialog, mouseevent);
	}
	
	private MotionSettingView dialog;
}
