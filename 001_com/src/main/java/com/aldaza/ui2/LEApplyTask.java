package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class LEApplyTask extends Command {
	private LicenseActivationCallback owner;

	LEApplyTask(LicenseActivationCallback owner, Object x) {
		super(x);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object x, Object y) {
		// Ignores both arguments and rebuilds the table from the outer owner's current entries.
		owner.owner.refreshCallback.invoke(x, y);
		return 0;
	}
}
