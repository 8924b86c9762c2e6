package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Runs when the camera settings that load() requested have arrived: ends the wait dialog tied to
 * motionLevel and builds the camera table, which also shows the settings area again.
 */
final class CameraSettingsEndHandler extends Command {
	private VideoPropertyView owner;

	CameraSettingsEndHandler(VideoPropertyView owner, Object executor, String name) {
		super(executor, name);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		System.out.println("VideoPropertyView: onRefreshGui, request camera settings end");
		owner.appConfig.motionLevel.notifyChanged();
		owner.initTable();
		return 0;
	}
}
