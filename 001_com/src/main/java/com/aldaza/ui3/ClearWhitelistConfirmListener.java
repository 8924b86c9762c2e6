/*
 * Handles the clear-whitelist confirmation dialog. If the user confirmed, it sends the clear
 * command for the owner panel's current camera over the message bus. It then empties the local
 * whitelist, disables upload, blanks that camera's stored whitelist content and shows the entry's
 * last update date. If the user declined, nothing changes.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ClearWhitelistConfirmListener extends Command {

	private LicensePlateSettingPanel owner;

	ClearWhitelistConfirmListener(
			LicensePlateSettingPanel addActionListener, Object owner) {
		super(owner);
		this.owner = addActionListener;
	}

	@Override
	protected final int handle(Object source) {
		ConfirmDialog dialog = (ConfirmDialog) source;

		if (dialog.isConfirmed()) {
			System.out.println("Confirmed clear whitelist");

			// The command object is shared, so its camera index is set just before sending so that
			// it targets the camera currently shown.
			owner.commandSender.clearWhitelistCommand.setCameraIndex(owner.cameraIndex);
			owner.messageBus.send(owner.commandSender.clearWhitelistCommand);
			
			owner.deviceState.whitelist.clear();
			owner.setUploadEnabled(false);

			owner.settings.whitelistInfo.entries[owner.cameraIndex].setContent("");

			String lastUpdateDate = owner.settings.whitelistInfo.entries[owner.cameraIndex]
					.getLastUpdateDate();
			owner.lastUpdateValueLabel.setText(lastUpdateDate);
		}
		return 0;
	}
}
