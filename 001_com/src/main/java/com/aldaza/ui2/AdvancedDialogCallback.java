package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.SurelinkSettingsDialog;

final class AdvancedDialogCallback extends Command {
	private NetworkSettingsPanel owner;

	AdvancedDialogCallback(NetworkSettingsPanel owner, Object x) {
		super(x);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object params) {
		// Params must be the dialog. Only a confirmed dialog refreshes the label, so cancelling
		// keeps the old text.
		SurelinkSettingsDialog t = (SurelinkSettingsDialog) params;
		if (t.isConfirmed())
			owner.domainLabel.setText(owner.settings.sureLinkPriSuffix.value);
		return 0;
	}
}
