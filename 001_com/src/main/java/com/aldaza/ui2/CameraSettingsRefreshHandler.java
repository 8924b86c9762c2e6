package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Runs when new privacy mask settings have arrived: the selected camera's row is selected again,
 * so its sliders and mask switch show the new values.
 */
final class CameraSettingsRefreshHandler extends Command {
	private VideoPropertyView owner;

	CameraSettingsRefreshHandler(VideoPropertyView owner, Object executor, String name) {
		super(executor, name);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		int row = owner.videoTablePanel.getTable().getSelectedRow();
		if (row >= 0) {
			owner.onRowSelected(row);
		}
		return 0;
	}
}
