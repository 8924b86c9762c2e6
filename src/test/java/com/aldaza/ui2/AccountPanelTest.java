package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.aldaza.codec.AppContext;

import stubs.FakeRecorder;

/**
 * Page 14, user management, in the program logged in to the stand-in: from the menu, in basic
 * security mode, a retyped password that differs and a wrong old password are refused by the page,
 * the right old one (the device's admin password, [1F]) changes it on the device ([01 old new
 * retyped]); opened through AppContext.findPanel, in advanced mode an
 * edited account goes out as an edit-user command ([64]) with the account's type bits, and an
 * added one that the device acknowledges is marked added.
 */
public class AccountPanelTest {

	/** From the menu: the admin password changes with the right old one (the device's, [1F]) and not with a wrong one. */
	@Test
	public void theAdminPasswordChangesWithTheRightOldOneOnly() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final AccountPanel page = program.open("user_management", AccountPanel.class);
			assertEquals(program.context.getStrings().getString("retype_password_does_not_match"), change(page, "1234", "4321", "4322"));
			assertEquals(program.context.getStrings().getString("incorrect_old_password"), change(page, "9999", "4321", "4321"));
			assertEquals("1234", AppContext.readString(program.recorder.getBlock("31"), 0, 6, ""));

			assertEquals("", change(page, "1234", "4321", "4321"));
			program.block("31", new RunningProgram.Check() {
				public boolean ok(byte[] block) {
					return AppContext.readString(block, 0, 6, "").equals("4321");
				}
			});
		} finally {
			program.close();
		}
	}

	/** Change password, the old, new and retyped password typed, OK: the page's message. */
	private static String change(final AccountPanel page, final String old, final String fresh, final String retyped) throws Exception {
		return RunningProgram.onEdt(new Callable<String>() {
			public String call() throws Exception {
				((javax.swing.AbstractButton) RunningProgram.field(page, "changePasswordButton")).doClick();
				page.oldPasswordField.setText(old);
				page.newPasswordField.setText(fresh);
				page.retypePasswordField.setText(retyped);
				((javax.swing.AbstractButton) RunningProgram.field(page, "okButton")).doClick();
				return page.errorLabel.getText();
			}
		});
	}

	@Test
	public void sendsAnEditedAccount() throws Exception {
		RunningProgram program = new RunningProgram();
		final FakeRecorder recorder = program.recorder;
		try {
			final AppContext context = program.context;
			final AccountPanel page = RunningProgram.onEdt(new Callable<AccountPanel>() {
				public AccountPanel call() {
					AccountPanel p = (AccountPanel) AppContext.findPanel(14, context);
					p.reload();
					return p;
				}
			});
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
