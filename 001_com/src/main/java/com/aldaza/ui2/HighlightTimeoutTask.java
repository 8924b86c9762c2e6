package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class HighlightTimeoutTask extends Command {
	private PrivacyMaskPanel owner;

	HighlightTimeoutTask(PrivacyMaskPanel owner, Object x, String label) {
		super(x, label);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object x, Object y) {
		// Deactivates the mode selector on every call and ignores both arguments.
		owner.modeSelector.setActive(false);
		return 0;
	}
}
