/*
 * A Command callback that unboxes its second handle argument as a Boolean and, only when it is
 * true, empties the owner's limitField. It returns 0 either way.
 */
package com.aldaza.ui2;

final class ClearTextCallback extends com.aldaza.codec.Command {
	private EmailActionPanel owner;
	ClearTextCallback(EmailActionPanel owner, Object passwordDialog) {
		super(passwordDialog);
		this.owner = owner;
	}
	@Override
	protected final int handle(Object passwordDialog, Object passwordDialog2) {
		final boolean verified = (Boolean)passwordDialog2;
		if (verified) {
			owner.limitField.setText("");
		}
		return 0;
	}
}
