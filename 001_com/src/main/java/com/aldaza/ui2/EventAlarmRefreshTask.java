/*
 * Runs when the event-alarm settings request ends: it refreshes the settings request object, then
 * lets the owning panel finish its own refresh.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class EventAlarmRefreshTask extends Command {
	private AlarmEventSettingPanel owner;

	EventAlarmRefreshTask(AlarmEventSettingPanel owner, Object executor, String name) {
		super(executor, name);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		System.out.println("EventAlarmView: onRefreshGui, request Event Alarm settings end");
		owner.settings.settingsRequest.refresh();
		AlarmEventSettingPanel.finishRefresh(owner);
		return 0;
	}
}
