/*
 * A Command that asks the owning DialbackSettingsPanel to validate its ports and marks the passed
 * IterationFlag as vetoed when validation fails.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class DialbackDeferredCheckTask extends Command {
	private DialbackSettingsPanel owner;

	DialbackDeferredCheckTask(DialbackSettingsPanel owner, Object x, String label) {
		super(x, label);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object params) {
		// Any parameter that is not an IterationFlag makes this cast throw ClassCastException.
		IterationFlag it = (IterationFlag) params;
		if (!DialbackSettingsPanel.validatePorts(owner))
			it.vetoed = true;
		return 0;
	}
}
