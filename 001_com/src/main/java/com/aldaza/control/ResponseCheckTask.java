/*
 * Follow-up scheduled by StartupTask. When primaryRecord equals httpPort in the owning
 * MainControl's state, it starts frame callbacks; otherwise it disconnects with code 1.
 */
package com.aldaza.control;

import com.aldaza.codec.Command;

final class ResponseCheckTask extends Command {
	private StartupTask owner;

	ResponseCheckTask(StartupTask o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		String dataSerial = owner.kind.owner.state.primaryRecord.value;
		String realSerial = owner.kind.owner.state.httpPort.value;
		if(dataSerial.equals(realSerial)) {
			MainControl.startFrameCallbacks(owner.kind.owner);
		}
		else {
			owner.kind.owner.disconnect(1, "");
		}

		return 0;
	}
}
