/*
 * Record holding an integer system state. setState logs and notifies only when the value changes,
 * and matches is true only for another SystemState with the same state.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Logger2;

public final class SystemState extends Record {
	private Logger2 logger = null;

	public SystemState(AppContext d) {
		super(d);
	}

	public int state;

	public final void setState(int ss) {
		// The logger is fetched from the current AppContext on the first setState call.
		if(logger == null) logger = AppContext.current().getLogger();

		if(ss != state) {
			String ds = "System state changed: " + ss;
			logger.logMessage(ds);

			state = ss;
			super.notifyChanged();
		}
	}

	@Override
	public final boolean matches(Record r) {
		if(r instanceof SystemState) {
			SystemState sa = (SystemState)r;
			if(sa.state == state) return true;
		}

		return false;
	}
}
