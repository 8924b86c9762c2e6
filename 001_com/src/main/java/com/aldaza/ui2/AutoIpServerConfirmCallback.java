package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class AutoIpServerConfirmCallback extends Command {
	private NetworkSettingsPanel owner;

	AutoIpServerConfirmCallback(NetworkSettingsPanel owner, Object x) {
		super(x);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object params) {
		// Params must be a ConfirmDialog. Unless it is confirmed, the checkbox selection is
		// inverted again.
		ConfirmDialog t = (ConfirmDialog) params;
		if (!t.isConfirmed())
			owner.autoIpServerCheckBox.setSelected(!owner.autoIpServerCheckBox.isSelected());
		return 0;
	}
}
