package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PasswordDialog2;

final class FormatAllPasswordCallback extends Command {
	
	private StorageManagementPanel owner;

	FormatAllPasswordCallback(StorageManagementPanel owner, Object target) {
		super(target);
		this.owner = owner;
	}

	/**
	 * Runs StorageManagementPanel.confirmFormatAllDisks only after a valid password. Otherwise nothing
	 * happens.
	 */
	@Override
	protected final int handle(Object target) {
		PasswordDialog2 localPasswordDialog2;
		if ((localPasswordDialog2 = (PasswordDialog2) target)
				.isConfirmed())
			StorageManagementPanel.confirmFormatAllDisks(this.owner);
		return 0;
	}
}
