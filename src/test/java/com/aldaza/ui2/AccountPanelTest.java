package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.aldaza.codec.AppContext;

import stubs.FakeRecorder;

/**
 * Page 14, user management, opened through AppContext.findPanel in the program logged in to the
 * stand-in: in basic security mode a retyped password that differs is refused by the page, a
 * matching one goes to the device as old, new and retyped password ([01]); in advanced mode an
 * edited account goes out as an edit-user command ([64]) with the account's type bits, and an
 * added one that the device acknowledges is marked added.
 */
public class AccountPanelTest {

	@Test
	public void changesThePasswordAndSendsAnEditedAccount() throws Exception {
		RunningProgram program = new RunningProgram();
		final FakeRecorder recorder = program.recorder;
		try {
			final AppContext context = program.context;
			final AccountPanel page = RunningProgram.onEdt(new Callable<AccountPanel>() {
				public AccountPanel call() {
					context.getDeviceSettings().adminPassword.value = "123456";
					AccountPanel p = (AccountPanel) AppContext.findPanel(14, context);
					p.reload();
					p.adminChangePasswordActionPerformed(null);
					p.oldPasswordField.setText("123456");
					p.newPasswordField.setText("654321");
					p.retypePasswordField.setText("654322");
					p.okActionPerformed(null);
					return p;
				}
			});
			assertEquals(context.getStrings().getString("retype_password_does_not_match"), page.errorLabel.getText());
			assertNull(recorder.getBlock("1/49"));

			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					page.newPasswordField.setText("654321");
					page.retypePasswordField.setText("654321");
					page.okActionPerformed(null);
					return null;
				}
			});
			assertEquals("", page.errorLabel.getText());
			byte[] sent = RunningProgram.waitFor(new Callable<byte[]>() {
				public byte[] call() {
					return recorder.getBlock("1/49");
				}
			});
			assertEquals("23456654321654321", new String(sent, 0, 17));

			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					context.getDeviceSettings().hasCamSettings.value = true;
					context.getDeviceSettings().accessRightArr.flagsF[3] = true;
					page.reload();
					page.sendUserCommand(2, 3);
					return null;
				}
			});
			byte[] edit = RunningProgram.waitFor(new Callable<byte[]>() {
				public byte[] call() {
					return recorder.getBlock("100/3");
				}
			});
			assertNotNull(edit);
			assertEquals((byte) 0x80, edit[52]);

			// an added account ([66]) that the device acknowledges ('E' ['C' 66 0]) is marked added
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					page.sendUserCommand(1, 4);
					return null;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return context.getDeviceSettings().accessRightArr.flagsK[4] ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}
}
