package com.aldaza.ui2;

final class PanelVerifyCallback extends com.aldaza.codec.Command {
	private EmailActionPanel T;
	PanelVerifyCallback(EmailActionPanel T, Object pDialog, String paymentDialog){
		super(pDialog, paymentDialog);
		this.T = T;
	}
	@Override
	protected final int handle(Object paymentDialog, Object paymentDialog2) {
		final FlagHolder paymentDialog3 = (FlagHolder)paymentDialog2;
		// Only sets the flag when validation fails; it is never reset to false here.
		if (!T.validateAddresses(true))
			paymentDialog3.flag = true;
		return 0;
	}
}
