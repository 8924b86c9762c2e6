package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.launcher.MainPanel;

/**
 * The login page the main window opens when no password was given: Connect keeps the typed user
 * and password for the login, and five clicks on the title show the version.
 */
public class LoginSettingsPageTest {

	@Test
	public void connectKeepsTheCredentialsAndTheTitleShowsTheVersion() {
		MainPanel main = new MainPanel();
		AppContext context = AppContext.current();
		LoginSettingsPage page = new LoginSettingsPage(context, "", null);
		context.dialogs.show(page);

		JLabel title = null;
		for (JLabel l : StandIn.all(page, JLabel.class, new java.util.ArrayList<JLabel>()))
			if (context.getStrings().getString("welcome_to_setting_page").equals(l.getText()))
				title = l;
		for (MouseListener l : title.getMouseListeners())
			l.mouseClicked(new MouseEvent(title, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 5, false));
		InfoDialog version = StandIn.find(main, InfoDialog.class, true);
		assertTrue(StandIn.all(version, JLabel.class, new java.util.ArrayList<JLabel>()).get(0).getText().contains("4.02.66"));

		page.userNameField.setText("admin");
		page.secureInput.setText("1234");
		StandIn.button(page, "connect").doClick();
		assertTrue(page.isConfirmed());
		assertEquals("admin", context.getSettingsForm().user.value);
		assertEquals("1234", context.getSettingsForm().password.value);
	}
}
