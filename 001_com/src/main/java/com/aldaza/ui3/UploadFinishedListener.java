/*
 * Runs once an upload process has finished. It clears the owner's pending upload data and requests
 * the owner's upload target through the user session, with a new LprListUploadAction handling the
 * reply. It then sends the shared upload-complete command with state 1 over the message bus.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class UploadFinishedListener extends Command {
	final LicensePlateSettingPanel owner;

	UploadFinishedListener(LicensePlateSettingPanel owner, Object source) {
		super(source);
		this.owner = owner;
	}

	@Override
	protected final int handle() {
		System.out
				.println("LicensePlateRecognitionSettingViewG: , onUploadBtnClicked, Upload process finished");
		owner.deviceState.uploadData = null;
		owner.userSession.request(new LprListUploadAction(this, this),
				owner.deviceState.uploadTarget, 9999999, null, null);
		// The command object is shared, so its state is set just before sending.
		owner.commandSender.uploadCompleteCommand.setState((byte) 1);
		owner.messageBus.send(owner.commandSender.uploadCompleteCommand);

		return 0;
	}
}
