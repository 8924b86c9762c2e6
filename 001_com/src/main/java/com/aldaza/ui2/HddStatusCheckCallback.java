package com.aldaza.ui2;

final class HddStatusCheckCallback extends com.aldaza.codec.Command {
	private SettingsPanel T;
	HddStatusCheckCallback(SettingsPanel T, Object passwordType, String messageDialog) {
		super(passwordType, messageDialog);
		this.T = T;
	}	
	@Override
	protected final int handle(Object passwordType, Object messageDialog) {
		final byte eligible = T.deviceState.getRecordStatus();
		// Closed before branching so the progress dialog is dismissed on both outcomes.
		T.deviceState.waitTimeout.notifyChanged();
		final String info;
		// Only status 1 leads to the import confirmation; any other value warns.
		switch(eligible) {
			case 1:
				T.confirmImport();
				break;
			default:
				info = T.strings.getString("hdd_is_not_avaliable_now_please_try_again_later");
				final com.aldaza.ui.MessageDialog messageDialog2 = new com.aldaza.ui.MessageDialog(T.session, T.strings.getString("warning"), info, null);
				T.session.dialogs.show(messageDialog2);
				break;
		}
		return 0;
	}
}
