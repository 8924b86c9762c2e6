/*
 * A Command that reports an NTP acknowledgement by printing whether the connection's ntpResult
 * succeeded, then schedules an UpdateNowResponse through the owner's scheduler with a delay
 * argument of 800.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class NtpAckTask extends Command {
	final ControlPanel owner;

	NtpAckTask(ControlPanel owner, Object x) {
		super(x);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object params, Object receiver) {
		System.out.println("received Ack in NTP updated");
		boolean ok;
		if (ok = owner.connection.ntpResult.success)
			System.out.println("OK");
		else
			System.out.println("Fail");
		// This task is passed as both constructor arguments of UpdateNowResponse.
		owner.scheduler.schedule(new UpdateNowResponse(this, this), null, 800, null, null);
		System.out.println("Wait for 800ms to update Time Zone");
		return 0;
	}
}
