/*
 * A Command callback that treats its handle argument as a ConfirmDialog and opens an
 * ImportSettingDialog only when that dialog reports the user confirmed.
 */
package com.aldaza.ui2;

final class CreateInfoCallback extends com.aldaza.codec.Command {
	private SettingsPanel owner;
	CreateInfoCallback(SettingsPanel owner, Object confirmDialog) {
		super(confirmDialog);
		this.owner = owner;
	}
	@Override
	protected final int handle(Object confirmDialog) {
		final com.aldaza.ui.ConfirmDialog confirmDialog2 = (com.aldaza.ui.ConfirmDialog)confirmDialog;
		if (confirmDialog2.isConfirmed()) {
			// The import dialog is built on the owner's session with null as its second argument,
			// then shown through that session's dialogs.
			final com.aldaza.ui.ImportSettingDialog importSettingDialog = new com.aldaza.ui.ImportSettingDialog(owner.session, null);
			owner.session.dialogs.show(importSettingDialog);
		}
		return 0;
	}
}
