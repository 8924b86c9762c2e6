/*
 * Command that decodes the current frame into cameraLinkState. It passes the alarm error code, the
 * record frame buffer and write position, and the counter width and height, then returns 0.
 */
package com.aldaza.control;

import com.aldaza.codec.Command;

final class UpdateViewTask extends Command {
	private MainControl owner;

	UpdateViewTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle() {
		owner.state.cameraLinkState.decodeFrame(
			owner.state.alarmState.errorCode,
			owner.state.recordState.frameData, 
			owner.state.recordState.writePos, 
			owner.state.alarmState.counters.width, 
			owner.state.alarmState.counters.height
		);

		return 0;
	}
}
