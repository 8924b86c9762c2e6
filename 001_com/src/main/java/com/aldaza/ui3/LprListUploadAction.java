/*
 * Starts an LPR list upload when the license is enabled and otherwise shows an import_fail
 * warning; both branches return 0.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;

final class LprListUploadAction extends Command {

	final UploadFinishedListener owner;

	LprListUploadAction(UploadFinishedListener inOwner, Object sender) {
		super(sender);
		this.owner = inOwner;
	}

	@Override
	protected final int handle(Object sender, Object args) {
		// The request is sent with an LprUploadCallback first. The uploader is then set up with
		// the device ID and code 67, and only then is the service started on that uploader.
		if (this.owner.owner.lpr.license.enabled) {
			LprUploadCallback handler = new LprUploadCallback(this, this);
			this.owner.owner.requests.send(handler, this.owner.owner.deviceInfo.requestCode, 9999999, null, null);
			System.out.println("LicensePlateRecognitionSettingViewG: , onUploadBtnClicked, Start request LPR list last update time");
			this.owner.owner.lprData.uploader.request(this.owner.owner.deviceId, (byte) 67);
			this.owner.owner.lprService.start(this.owner.owner.lprData.uploader);
		} else {
			MessageDialog dialog = new MessageDialog(this.owner.owner.host, this.owner.owner.resources.getString("warning"), this.owner.owner.resources.getString("import_fail"), null);
			this.owner.owner.host.dialogs.show(dialog);
		}
		return 0;
	}

}
