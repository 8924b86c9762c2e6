package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class UploadResultHandler extends Command {
	private ModemDriverPanel owner;
	
	UploadResultHandler(ModemDriverPanel owner, Object sender) {
		super(sender);
		this.owner = owner;
	}

	@Override
	protected final int handle() {
		owner.deviceState.activeTransfer = null;
		if (owner.taskScheduler == null) {
			owner.taskScheduler = owner.session.getRequestScheduler();
		}
		owner.progressDialog.setIndeterminate(true);
		if (owner.uploader.errorCode != 0) {
			System.out.println("Upload error");
			String content = "<html><font color =  \"#ff0000\">" +
					owner.bundle.getString("3g_modem_driver_upload_error") + "</font></html>";
			owner.showUploadResult(content);
			owner.statusLabel.setText(content);
			return 0;
		}
		System.out.println("Upload done");
		// status query loop
		System.out.println("Request 3g modem upgrade status");
		owner.scheduler.commandPacket.sendCode109((byte) 0);
		owner.statusMonitor.write(owner.scheduler.commandPacket);
		return 0;
	}

}
