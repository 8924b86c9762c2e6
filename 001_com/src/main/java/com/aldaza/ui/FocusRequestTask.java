/*
 * A Runnable that, each time it runs, asks the stored PasswordDialog's password field to take
 * keyboard focus.
 */
package com.aldaza.ui;

final class FocusRequestTask implements Runnable {

	private PasswordDialog target;
	
	FocusRequestTask(PasswordDialog targetParam) {
		
		target = targetParam;
	}
	
	@Override
	public final void run() {

		target.passwordField.requestFocus();
    }
}
