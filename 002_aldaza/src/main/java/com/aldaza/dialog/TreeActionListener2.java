/*
 * Forwards every action event, together with its PasswordDialog owner, to the static
 * PasswordDialog.access$000; it keeps no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TreeActionListener2 implements ActionListener {
	private PasswordDialog owner;

	TreeActionListener2(PasswordDialog passworddialog) {
		this.owner = passworddialog;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		PasswordDialog.access$000(owner, arg0);
	}
}
