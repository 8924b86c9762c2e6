package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldaza.codec.Command;
import com.aldaza.data.BitmaskRecord;

/**
 * The user account form (edit mode, as the user page opens it), logged in to the stand-in: it
 * shows the account's rights, OK writes the edited ones into the account table, and a network
 * password change is sent to the device.
 */
public class UserAccountDialogTest {

	private StandIn standIn;
	private Object closed;

	@Before
	public void logIn() throws Exception {
		standIn = new StandIn();
	}

	@After
	public void logOut() throws Exception {
		standIn.close();
	}

	private UserAccountDialog open(final BitmaskRecord accounts) throws Exception {
		// the stand-in's four cameras
		standIn.context.getDeviceSettings().cameraCount.setCount(4);
		accounts.names[1] = "guest";
		accounts.flagsF[1] = true;
		accounts.maskC[1] = 1;
		accounts.maskA[1] = 1;
		return StandIn.onEdt(new Callable<UserAccountDialog>() {
			public UserAccountDialog call() {
				UserAccountDialog dialog = new UserAccountDialog(standIn.context, new Command(null) {
					@Override
					protected int handle(Object d) {
						closed = d;
						return 0;
					}
				}, 2, 1);
				standIn.context.dialogs.show(dialog);
				return dialog;
			}
		});
	}

	@Test
	public void okWritesTheEditedRightsIntoTheAccountTable() throws Exception {
		BitmaskRecord accounts = standIn.context.getDeviceSettings().accessRightArr;
		UserAccountDialog dialog = open(accounts);
		assertEquals("guest", dialog.usernameField.getText());
		assertTrue(dialog.networkUserTypeCheck.isSelected());
		assertTrue(dialog.cameraBoxes[0].isSelected());

		ServerInfoDialogsTest.click(dialog.cameraBoxes[1]);
		ServerInfoDialogsTest.click(StandIn.button(dialog, "ok"));

		assertSame(dialog, closed);
		assertTrue(dialog.isConfirmed());
		assertEquals(3, accounts.maskA[1]);
		assertTrue(accounts.flagsF[1]);
	}

	@Test
	public void changingTheNetworkPasswordSendsItToTheDevice() throws Exception {
		UserAccountDialog dialog = open(standIn.context.getDeviceSettings().accessRightArr);
		ServerInfoDialogsTest.click(dialog.changeNetworkPasswordButton);
		PasswordChangeDialog form = standIn.shown(PasswordChangeDialog.class);
		form.oldPasswordField.setText("1234");
		form.newPasswordField.setText("abcd");
		form.retypePasswordField.setText("abcd");
		ServerInfoDialogsTest.click(StandIn.button(form, "ok"));

		// [101]: the account's slot, then the encoded passwords
		byte[] block = standIn.block("101", 96);
		assertEquals(1, block[0]);
		assertEquals("abcd", dialog.networkPassword);
	}
}
