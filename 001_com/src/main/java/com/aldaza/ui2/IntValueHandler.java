package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Progress handler of the modem driver upload: moves the owner's progress dialog to the percent
 * it is given as its second argument.
 */
final class IntValueHandler extends Command {
	private ModemDriverPanel owner;

	IntValueHandler(ModemDriverPanel owner, Object source) {
		super(source);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object source, Object value) {
		// value must be an Integer; null or any other type throws here.
		int percent = ((Integer) value).intValue();
		if (owner.progressDialog != null) {
			owner.progressDialog.setProgress(percent);
		}
		return 0;
	}
}
