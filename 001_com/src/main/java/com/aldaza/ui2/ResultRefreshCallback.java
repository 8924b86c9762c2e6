/*
 * A Command callback that casts its handle argument to a PasswordDialog2. Only when that dialog
 * reports confirmation does it call StorageManagementPanel.confirmUnlockHddFeature with the
 * listener's owner.
 */
package com.aldaza.ui2;

final class ResultRefreshCallback extends com.aldaza.codec.Command {
	private TableHeaderClickListener T;
	ResultRefreshCallback(TableHeaderClickListener T, Object second) {
		super(second);
		this.T = T;
	}
	@Override
	protected final int handle(Object first) {
		final com.aldaza.ui.PasswordDialog2 paymentDialog = (com.aldaza.ui.PasswordDialog2)first;
		if (paymentDialog.isConfirmed())
			StorageManagementPanel.confirmUnlockHddFeature(T.owner);
		return 0;
	}
}
