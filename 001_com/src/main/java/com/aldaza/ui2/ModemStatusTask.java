package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class ModemStatusTask extends Command {
	private ModemDriverPanel owner;
	
	ModemStatusTask(ModemDriverPanel owner, Object sender, String methodName) {
		super(sender, methodName);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object arg1, Object pending) {
		// upgradeState decides the next step. Only value 1 sends another status query, so polling
		// continues while the upgrade is running. Values 0 and 2 show a message and stop.
		switch(owner.deviceState.upgradeState.value) {
			case 0: // Fail
				System.out.println("3g modem upgrade Failed");
				String content = "<html><font color =  \"#ff0000\">" +
						owner.bundle.getString("3g_modem_upgrade_fail") + "</font></html>";
				owner.showUploadResult(content);
				owner.statusLabel.setText(content);
				break;

			case 1: // Upgrading
				System.out.println("3g modem upgrading");
				owner.statusLabel.setText(owner.bundle.getString("3g_modem_upgrading"));
				owner.progressDialog.setDescription(owner.bundle.getString("3g_modem_upgrading"));
				// In this branch pending must be a PendingRequest. Marking it rescheduled goes
				// together with sending a new idle query.
				PendingRequest pendingItem = (PendingRequest) pending;
				pendingItem.rescheduled = true;
				owner.scheduler.commandPacket.sendCode109((byte) 0);
				owner.statusMonitor.write(owner.scheduler.commandPacket);
				break;

			case 2: // Upgrade completed
				System.out.println("3g modem upgrade complited");
				content = "<html><font color =  \"#ff0000\">" +
						owner.bundle.getString("3g_modem_upgrade_completed") + "</font></html>";
				owner.showUploadResult(content);
				owner.statusLabel.setText(content);
				break;

			// Any unknown state stops polling. It makes the progress dialog closable and no longer
			// busy, and shows the same error text in red in the dialog and in blue in the status
			// label.
			default:
				owner.progressDialog.enableOk(true);
				owner.progressDialog.setIndeterminate(false);
				content = "<html><font color =  \"#ff0000\">" +
						owner.bundle.getString("3g_modem_upgrade_error") + "</font></html>";
				owner.progressDialog.setDescription(content);
				content = "<html><font color =  \"#0000ff\">" +
						owner.bundle.getString("3g_modem_upgrade_error") + "</font></html>";
				owner.statusLabel.setText(content);
				break;
		}
		return 0;
	}

}
