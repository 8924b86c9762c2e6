package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class AppContextTask extends Command {
	private MainControl owner;

	AppContextTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		if(owner.state.socketStatus.value == 2) {
			int version = owner.state.socketStatus.value;
			int recCount = owner.state.sessionState.value;
			if(recCount == 0) {
				owner.stateMachine.setState(3);
				return 0;
			}

			if(version == 2) {
				if(owner.state.serverMode.value) {
					MainControl.requestSerialNumber(owner);
				}
				else {
					MainControl.handleLoginStatus(owner);
				}
			}
			else if(version == 0) {
				owner.stateMachine.setState(0);
				return 0;
			}
		}
		else if(owner.state.socketStatus.value != 1 && owner.connected) {
			owner.disconnect(2, owner.packetSender.getErrorMessage());
		}

		PendingRequest pr = (PendingRequest)arg;
		pr.rescheduled = true;

		return 0;
	}
}
