/*
 * Runs after a confirmation dialog closes: if the user confirmed, it reloads the owner's current
 * page and shows that page again.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ReloadItemHandler extends Command {

	private ControlPanel owner;
	
	ReloadItemHandler(ControlPanel owner, Object log) {
		super(log);
		this.owner = owner;
	}
	
	@Override
	protected int handle(Object log) {
		// The argument must be a ConfirmDialog, or this cast throws.
		ConfirmDialog dialog = (ConfirmDialog)log;
		if (dialog.isConfirmed()) {
			owner.content.page.reload();
			owner.navigator.show(owner.content.page);
		}
		return 0;
	}
}
