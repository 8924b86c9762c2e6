package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;

import stubs.FakeRecorder;

/**
 * Page 14, user management, opened through AppContext.findPanel in the program logged in to the
 * stand-in: in basic security mode a retyped password that differs is refused by the page, a
 * matching one goes to the device as old, new and retyped password ([01]); in advanced mode an
 * edited account goes out as an edit-user command ([64]) with the account's type bits.
 */
public class AccountPanelTest {

	@Test
	public void changesThePasswordAndSendsAnEditedAccount() throws Exception {
		final FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		recorder.start();
		SettingPageExe.main(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
				String.valueOf(recorder.getPort()), AppContext.ARG_USER, "@admin", AppContext.ARG_PASSWORD, "@1234" });
		final SettingPageExe frame = waitFor(new Callable<SettingPageExe>() {
			public SettingPageExe call() {
				for (Frame f : Frame.getFrames())
					if (f instanceof SettingPageExe && f.isShowing())
						return (SettingPageExe) f;
				return null;
			}
		});
		try {
			final AppContext context = AppContext.current();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return context.menuTree != null && context.getDeviceState().userSession.state >= 8 ? Boolean.TRUE : null;
				}
			});
			final AccountPanel page = onEdt(new Callable<AccountPanel>() {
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

			onEdt(new Callable<Object>() {
				public Object call() {
					page.newPasswordField.setText("654321");
					page.retypePasswordField.setText("654321");
					page.okActionPerformed(null);
					return null;
				}
			});
			assertEquals("", page.errorLabel.getText());
			byte[] sent = waitFor(new Callable<byte[]>() {
				public byte[] call() {
					return recorder.getBlock("1/49");
				}
			});
			assertEquals("23456654321654321", new String(sent, 0, 17));

			onEdt(new Callable<Object>() {
				public Object call() {
					context.getDeviceSettings().hasCamSettings.value = true;
					context.getDeviceSettings().accessRightArr.flagsF[3] = true;
					page.reload();
					page.sendUserCommand(2, 3);
					return null;
				}
			});
			byte[] edit = waitFor(new Callable<byte[]>() {
				public byte[] call() {
					return recorder.getBlock("100/3");
				}
			});
			assertNotNull(edit);
			assertEquals((byte) 0x80, edit[52]);
		} finally {
			frame.dispose();
			recorder.close();
		}
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		EventQueue.invokeAndWait(task);
		return task.get();
	}

	private static <T> T waitFor(Callable<T> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			T value = onEdt(condition);
			if (value != null)
				return value;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
