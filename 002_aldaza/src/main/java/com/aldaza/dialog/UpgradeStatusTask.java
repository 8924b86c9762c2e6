/*
 * Checks the firmware upgrade state and updates FirmwareUpgradePanel to match. handle() reads
 * upgrader.server.upgradeState.value. For state 0 it shows an error and idles the panel, and for
 * state 1 it shows completion and queues a ConfirmStartHandler on statusPoller. For states 2 to 5
 * and unknown values it resends the code-109 packet and sets rescheduled on the pending request.
 * It returns 0 in every case.
 */
package com.aldaza.dialog;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class UpgradeStatusTask extends Command {
	
	/**
	 * The panel whose server state, status label, poller, command packet and connection handle()
	 * reads and drives.
	 */
	final FirmwareUpgradePanel upgrader;
	
	UpgradeStatusTask(FirmwareUpgradePanel upgrader,Object data, String name){
		super(data,name);
		this.upgrader = upgrader;
	}

	@SuppressWarnings("unused")
	@Override
	protected final int handle(Object scheduler,Object pending) {
		// pending must be the PendingRequest, whose rescheduled flag keeps polling going.
		PendingRequest request = (PendingRequest) pending;
		// States 0 and 1 leave request.rescheduled unset; every other value, including unknown
		// ones, sets it after resending the packet.
		switch(upgrader.server.upgradeState.value){
		case 0:
			//Show upgrade error!
			System.out.println("Upgrade Error");
			upgrader.showUpgradeError();
			// An error returns the panel to idle. Only state 5 calls setIdle(false).
			upgrader.setIdle(true);
			break;
		case 1:
			//Show Upgrade Finished!!
			System.out.println("Upgrade Completed");
			upgrader.statusLabel.setText("<html><font color =  \"#00ff00\">"+upgrader.bundle.getString("frimware_upgrade_completed")+"</font></html>");
			// A follow-up ConfirmStartHandler is queued on statusPoller instead of this request
			// being rescheduled.
			upgrader.statusPoller.addRequest(new ConfirmStartHandler(this, this), null, 3000, null, null);
			break;
		case 2:
			System.out.println("Upgrade Idle");
			// sendCode109 fills the shared commandPacket, so it must come directly before write().
			upgrader.context.commandPacket.sendCode109((byte) 0);
			upgrader.connection.write(upgrader.context.commandPacket);
			request.rescheduled = true;
			break;
		case 3:
			System.out.println("Upgrade Initiated");
			upgrader.statusLabel.setText("<html><font color =  \"#0000ff\">"+upgrader.bundle.getString("initiating")+"</font></html>");
			upgrader.context.commandPacket.sendCode109((byte) 0);
			upgrader.connection.write(upgrader.context.commandPacket);
			request.rescheduled = true;
			break;
		case 4:
			System.out.println("Upgrading..");
			upgrader.statusLabel.setText("<html><font color =  \"#0000ff\">"+upgrader.bundle.getString("firmware_upgrading_please_do_not_close_the_windows")+"</font></html>");
			upgrader.context.commandPacket.sendCode109((byte) 0);
			upgrader.connection.write(upgrader.context.commandPacket);
			request.rescheduled = true;
			break;
		case 5:
			System.out.println("Upgrade Ready");
			upgrader.statusLabel.setText("<html><font color =  \"#0000ff\">"+upgrader.bundle.getString("ready_for_upgrade")+"</font></html>");
			upgrader.context.commandPacket.sendCode109((byte) 0);
			upgrader.connection.write(upgrader.context.commandPacket);
			upgrader.setIdle(false);
			request.rescheduled = true;
			break;
		// Unknown values are handled like state 2: the packet is resent and the request
		// rescheduled, with no change to the label.
		default:
			System.out.println("Unknow Status");
			upgrader.context.commandPacket.sendCode109((byte) 0);
			upgrader.connection.write(upgrader.context.commandPacket);
			request.rescheduled = true;
			break;
		}
		return 0;
	}
}
