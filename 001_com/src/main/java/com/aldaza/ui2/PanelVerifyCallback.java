/*
 * A Command callback that casts its second handle argument to a FlagHolder. It sets the flag only
 * when owner.validateAddresses(true) returns false, and a passing check leaves the flag as it was.
 */
package com.aldaza.ui2;

final class PanelVerifyCallback extends com.aldaza.codec.Command {
	private EmailActionPanel owner;
	PanelVerifyCallback(EmailActionPanel owner, Object pDialog, String paymentDialog){
		super(pDialog, paymentDialog);
		this.owner = owner;
	}
	@Override
	protected final int handle(Object paymentDialog, Object paymentDialog2) {
		final FlagHolder paymentDialog3 = (FlagHolder)paymentDialog2;
		if (!owner.validateAddresses(true))
			paymentDialog3.flag = true;
		return 0;
	}
}
