package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

/**
 * The change-password form of the user account dialog: OK hands the old and the new password on
 * only when the old one matches and the retyped one equals the new one.
 */
public class PasswordChangeDialogTest {

	private final AppContext context = new AppContext();
	private Object closed;
	private final Command callback = new Command(null) {
		@Override
		protected int handle(Object dialog) {
			closed = dialog;
			return 0;
		}
	};

	private PasswordChangeDialog fill(String old, String typed, String retyped) {
		PasswordChangeDialog dialog = new PasswordChangeDialog(context, callback, "1234", false, 10, 3, false, true);
		dialog.oldPasswordField.setText(old);
		dialog.newPasswordField.setText(typed);
		dialog.retypePasswordField.setText(retyped);
		StandIn.button(dialog, "ok").doClick();
		return dialog;
	}

	@Test
	public void okHandsOldAndNewPasswordOn() {
		PasswordChangeDialog dialog = fill("1234", "abcd", "abcd");
		assertSame(dialog, closed);
		assertTrue(dialog.isConfirmed());
		assertEquals("1234", dialog.payload);
		assertEquals("abcd", dialog.tag);
	}

	@Test
	public void wrongOldPasswordOrMismatchKeepsTheFormOpen() {
		PasswordChangeDialog dialog = fill("9999", "abcd", "abcd");
		assertNull(closed);
		assertFalse(dialog.isConfirmed());
		assertEquals("", dialog.newPasswordField.getPasswordText());

		dialog = fill("1234", "abcd", "abce");
		assertNull(closed);
		assertFalse(dialog.isConfirmed());
		assertEquals("1234", dialog.oldPasswordField.getPasswordText());
	}
}
