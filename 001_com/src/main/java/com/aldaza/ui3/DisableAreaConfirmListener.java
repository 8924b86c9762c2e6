/*
 * On a confirmed dialog, clears the dirty flag for the license plate recognition area of the owner
 * panel's camera, disables the panel's settings and hides the panel. If the user declined, nothing
 * changes, and 0 is returned either way.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;
import com.aldaza.data.AreaType;
import com.aldaza.ui.ConfirmDialog;

final class DisableAreaConfirmListener extends Command {

	private LicensePlateSettingPanel owner;

	DisableAreaConfirmListener(LicensePlateSettingPanel owner,
			Object source) {
		super(source);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object source) {

		ConfirmDialog confirmDialog = (ConfirmDialog) source;
		if (confirmDialog.isConfirmed()) {
			owner.deviceState.channelDirty[AreaType.LICENSE_PLATE_RECOGNITION_AREA
					.ordinal()][owner.cameraIndex] = false;

			owner.setSettingsEnabled(false);

			owner.setVisible(false);
		}
		return 0;
	}
}
