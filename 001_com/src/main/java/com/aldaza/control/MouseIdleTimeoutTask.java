/*
 * Periodic check that disconnects an idle remote session. Any pointer movement resets
 * owner.timeoutCounter to remoteTimeoutCounter, while a still pointer lowers it through
 * decreaseTimeoutCounter by 5. The limit comes from accessRightArr at its current index; a limit
 * of 0 or below stops checking without rescheduling.
 */
package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import java.awt.MouseInfo;
import java.awt.Point;

final class MouseIdleTimeoutTask extends Command {
	private MainControl owner;

	MouseIdleTimeoutTask(MainControl o, Object ownerObject, String desc) {
		super(ownerObject, desc);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		int curIndex = owner.settings.accessRightArr.currentIndex;
		int maxAllowedSec = owner.settings.accessRightArr.valuesI[curIndex];

		if(maxAllowedSec <= 0) {
			System.out.println("Remote timeout Cancel");
			return 0;
		}
		
		Point mp = MouseInfo.getPointerInfo().getLocation();
		if(mp.x != owner.state.mouseX.value || mp.y != owner.state.mouseY.value) {
			owner.state.mouseX.value = mp.x;
			owner.state.mouseY.value = mp.y;
			owner.timeoutCounter = owner.state.remoteTimeoutCounter.value;
		}
		else {
			MainControl.decreaseTimeoutCounter(owner, 5);
			System.out.println("(Remote Time out check) Time left: " + owner.timeoutCounter);
		}

		// At zero or below, disconnect is called with code 13 and the request is not rescheduled,
		// so checks stop; otherwise rescheduling keeps the loop running.
		if(owner.timeoutCounter <= 0) {
			System.out.println(" (Remote timeout) Disconnect");
			owner.disconnect(13, "");
		}
		else {
			PendingRequest pr = (PendingRequest)arg;
			pr.rescheduled = true;
		}

		return 0;
	}
}
