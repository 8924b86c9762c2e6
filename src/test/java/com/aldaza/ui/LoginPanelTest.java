package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.RunningProgram;
import com.aldaza.ui4.LimitedTextField;
import com.aldaza.ui4.SecurePasswordField;

/**
 * The re-login / security prompt: OK and Enter hand the user name and password to the caller,
 * Cancel reports no login, and type 0 asks for a password of at most 6 characters only.
 */
public class LoginPanelTest {

	private final AppContext context = new AppContext();
	private Object closed;
	private final Command callback = new Command(null) {
		@Override
		protected int handle(Object panel) {
			closed = panel;
			return 0;
		}
	};

	@Test
	public void okHandsUserAndPasswordToTheCaller() {
		LoginPanel panel = new LoginPanel(context, callback, 1);
		RunningProgram.find(panel, LimitedTextField.class).setText("admin");
		RunningProgram.find(panel, SecurePasswordField.class).setText("secret");

		StandIn.button(panel, "ok").doClick();

		assertSame(panel, closed);
		assertTrue(panel.isConfirmed());
		assertEquals("secret", panel.payload);
		assertEquals("admin", panel.tag);
	}

	@Test
	public void enterSubmitsAndCancelDoesNot() {
		LoginPanel panel = new LoginPanel(context, callback, 1);
		SecurePasswordField password = RunningProgram.find(panel, SecurePasswordField.class);
		password.setText("pw");
		for (KeyListener listener : password.getKeyListeners()) {
			listener.keyPressed(new KeyEvent(password, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		}
		assertTrue(panel.isConfirmed());
		assertEquals("pw", panel.payload);

		closed = null;
		StandIn.button(panel, "cancel").doClick();
		assertSame(panel, closed);
		assertFalse(panel.isConfirmed());
	}

	@Test
	public void typeZeroAsksForASixCharacterPasswordOnly() throws Exception {
		LoginPanel panel = new LoginPanel(context, callback, 0);
		SecurePasswordField password = RunningProgram.find(panel, SecurePasswordField.class);
		for (char c : "12345678".toCharArray()) {
			password.getDocument().insertString(password.getDocument().getLength(), String.valueOf(c), null);
		}

		assertFalse(RunningProgram.find(panel, LimitedTextField.class).isVisible());
		assertEquals("123456", password.getPasswordText());
	}
}
