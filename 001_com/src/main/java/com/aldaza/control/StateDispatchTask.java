package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class StateDispatchTask extends Command {
	private MainControl owner;

	StateDispatchTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		if(owner.state.settings.version == 2) {
			int version = owner.state.settings.version;
			int recCount = owner.state.recordCount.value;
			if(recCount == 0) {
				owner.stateMachine.setState(3);
				return 0;
			}

			if(version == 2) {
				if(owner.state.motion.value) {
					owner.sendMoreCloneImmediately();
				}
				else {
					owner.scheduleCloneSend();
				}
			}
			else if(version == 0) {
				owner.stateMachine.setState(0);
				return 0;
			}
		}
		else if(owner.state.settings.version != 1 && owner.connected) {
			owner.disconnect(2, owner.packetSender.getSessionId());
		}

		PendingRequest pr = (PendingRequest)arg;
		pr.rescheduled = true;

		return 0;
	}
}
