package com.aldaza.ui2;

final class HddStatusCheckCallback extends com.aldaza.codec.Command {
	private SettingsPanel owner;
	HddStatusCheckCallback(SettingsPanel owner, Object passwordType, String messageDialog) {
		super(passwordType, messageDialog);
		this.owner = owner;
	}	
	@Override
	protected final int handle(Object passwordType, Object messageDialog) {
		final byte eligible = owner.deviceState.getRecordStatus();
		// Closed before branching so the progress dialog is dismissed on both outcomes.
		owner.deviceState.waitTimeout.notifyChanged();
		final String info;
		// Only status 1 leads to the import confirmation; any other value warns.
		switch(eligible) {
			case 1:
				owner.confirmImport();
				break;
			default:
				info = owner.strings.getString("hdd_is_not_avaliable_now_please_try_again_later");
				final com.aldaza.ui.MessageDialog messageDialog2 = new com.aldaza.ui.MessageDialog(owner.session, owner.strings.getString("warning"), info, null);
				owner.session.dialogs.show(messageDialog2);
				break;
		}
		return 0;
	}
}
