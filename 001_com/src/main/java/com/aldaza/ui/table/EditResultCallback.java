/*
 * Takes the outcome of a settings dialog and ends the owning cell edit, committing it if the
 * dialog was confirmed and cancelling it otherwise.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.Command;
import com.aldaza.ui.NetworkSettingsDialog;

final class EditResultCallback extends Command {
	private MaskCellEditor owner;

	EditResultCallback(MaskCellEditor o, Object ctx) {
		super(ctx);
		owner = o;
	}

	@Override
	protected final int handle(Object ctx) {
		// The context must be a NetworkSettingsDialog, or this cast throws ClassCastException.
		NetworkSettingsDialog diag = (NetworkSettingsDialog) ctx;
		if (diag.isConfirmed()) owner.stopCellEditing();
		else owner.cancelCellEditing();
		return 0;
	}

}
