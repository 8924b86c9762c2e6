/*
 * Command callback tied to one EventMotionView; handle ignores both of its arguments, works only
 * through that view and always returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class EventMotionRefreshCallback extends Command {
	
	private EventMotionView view;

	/**
	 * owner and name are passed unchanged to the Command base constructor.
	 */
	EventMotionRefreshCallback(EventMotionView view, Object owner, String name) {
		super(owner, name);
		this.view = view;
	}

	/**
	 * Updates the motion settings first, then refreshes the view through onSettingsReceived.
	 */
	@Override
	protected final int handle(Object arg, Object pending) {
		System.out.println("EventMotionView: onRefreshGui, request Event Motion settings end");
		this.view.config.motionLevel.notifyChanged();
	    EventMotionView.onSettingsReceived(this.view);
	    return 0;
	}
}
