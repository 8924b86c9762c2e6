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
		// Hides the highlighted mask rectangle on every call and ignores both arguments.
		owner.videoPanel.setPanelActive(false);
		return 0;
	}
}
