package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.PasswordChangeDialog;
import com.aldaza.ui.UserAccountDialog;
import com.aldaza.ui4.SecurePasswordField;

import stubs.FakeRecorder;

/**
 * Page 14, user management, in the program logged in to the stand-in: from the menu, in basic
 * security mode, a retyped password that differs and a wrong old password are refused by the page,
 * the right old one (the device's admin password, [1F]) changes it on the device ([01 old new
 * retyped]); in advanced security mode (the stand-in started so, the program with a user name)
 * the device's users are listed, added and removed.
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

	/**
	 * Basic mode: after the page's change, the next Apply writes the admin password as the page
	 * changed it ([01 new new new]), not with an empty new password.
	 */
	@Test
	public void theNextApplyWritesThePasswordAsThePageChangedIt() throws Exception {
		new com.aldaza.launcher.MainPanel();
		final AppContext context = AppContext.current();
		PacketTap device = new PacketTap(context);
		// the device's admin password, as the login read it ([1F])
		context.getDeviceSettings().adminPassword.value = "1234";
		final AccountPanel page = (AccountPanel) AppContext.findPanel(14, context);
		page.reload();
		assertEquals("", change(page, "1234", "4321", "4321"));
		context.getMainControl().applySettings(null);
		assertTrue(device.waitFor('C', new byte[] { 1, '4', '3', '2', '1', 0, 0, '4', '3', '2', '1', 0, 0, '4', '3', '2', '1' }));
		device.close();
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

	/**
	 * Advanced security mode from the start: the program logs in with the user name; page 14 from
	 * the menu lists the device's users; one added through the user account dialog, and an edited
	 * local time-out, are kept by the device and shown after Reload; a removed one is gone from the
	 * device and, after Reload, from the list; the added user's network password, set in its
	 * dialog and changed there, is the next login's.
	 */
	@Test
	public void advancedModeUsersAreAddedAndRemoved() throws Exception {
		FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		recorder.setAdvanced("guest:5678");
		final RunningProgram program = new RunningProgram(recorder, "admin");
		try {
			final AccountPanel page = program.open("user_management", AccountPanel.class);
			assertEquals("[admin (admin), guest]", names(page));

			RunningProgram.onEdt(() -> {
				((AbstractButton) RunningProgram.field(page, "addButton")).doClick();
				return null;
			});
			final UserAccountDialog dialog = RunningProgram.waitFor(() -> RunningProgram.shown(program.frame, UserAccountDialog.class));
			RunningProgram.onEdt(() -> {
				((JTextField) RunningProgram.field(dialog, "usernameField")).setText("viewer");
				((AbstractButton) RunningProgram.field(dialog, "networkUserTypeCheck")).doClick();
				return null;
			});
			password(program, null, "2468");
			RunningProgram.onEdt(() -> {
				((AbstractButton[]) RunningProgram.field(dialog, "cameraBoxes"))[0].setSelected(true);
				// the system setting right: a user logs in to the settings with it
				((AbstractButton[]) RunningProgram.field(dialog, "accessRightBoxes"))[6].setSelected(true);
				((AbstractButton) RunningProgram.field(dialog, "okButton")).doClick();
				return null;
			});
			program.block("100/2", block -> AppContext.readString(block, 0, 16, "").equals("viewer"));
			// the device's acknowledgement, "added", closed
			final MessageDialog added = RunningProgram.waitFor(() -> RunningProgram.shown(program.frame, MessageDialog.class));
			RunningProgram.onEdt(() -> {
				RunningProgram.button(added, program.context.getStrings().getString("ok")).doClick();
				return null;
			});

			// Edit: guest's local log-in time-out to 1 minute (code 2, the type byte's low bits)
			final UserAccountDialog edit = edit(program, page, 1);
			RunningProgram.onEdt(() -> {
				((AbstractButton[]) RunningProgram.field(edit, "localTimeoutButtons"))[2].setSelected(true);
				((AbstractButton) RunningProgram.field(edit, "okButton")).doClick();
				return null;
			});
			program.block("100/1", block -> (block[16] & 0x3F) == 2);

			final AccountPanel reloaded = program.reload("user_management", AccountPanel.class);
			assertEquals("[admin (admin), guest, viewer]", names(reloaded));
			assertEquals(program.context.getStrings().getString(DeviceSettings.timeoutLabels[2]),
					RunningProgram.onEdt(() -> reloaded.userTable.getTable().getValueAt(1, 2)));

			RunningProgram.onEdt(() -> {
				reloaded.userTable.getTable().setRowSelectionInterval(1, 1);
				((AbstractButton) RunningProgram.field(reloaded, "removeButton")).doClick();
				RunningProgram.button(RunningProgram.shown(program.frame, ConfirmDialog.class),
						program.context.getStrings().getString("yes")).doClick();
				return null;
			});
			RunningProgram.waitFor(() -> program.recorder.getBlock("100/1") == null ? Boolean.TRUE : null);
			final AccountPanel last = program.reload("user_management", AccountPanel.class);
			assertEquals("[admin (admin), viewer]", names(last));

			// viewer's network password changed in its dialog ("Change password": old, new, retyped)
			final UserAccountDialog viewer = edit(program, last, 1);
			RunningProgram.onEdt(() -> {
				((AbstractButton) RunningProgram.field(viewer, "changeNetworkPasswordButton")).doClick();
				return null;
			});
			password(program, "2468", "1357");
			final String done = "<html><body>" + program.context.getStrings().getString("change_password_successed") + "</body></html>";
			RunningProgram.waitFor(() -> {
				MessageDialog shown = RunningProgram.shown(program.frame, MessageDialog.class);
				return shown != null && done.equals(((javax.swing.JLabel) RunningProgram.field(shown, "descriptionLabel")).getText()) ? shown : null;
			});
		} finally {
			program.close();
		}
		// the next login as viewer takes the new password
		new RunningProgram(recorder, "viewer", "1357").close();
	}

	/** The user in that row of the page's table opened with Edit: the user account dialog shown. */
	private static UserAccountDialog edit(final RunningProgram program, final AccountPanel page, final int row) throws Exception {
		RunningProgram.onEdt(() -> {
			page.userTable.getTable().setRowSelectionInterval(row, row);
			((AbstractButton) RunningProgram.field(page, "editButton")).doClick();
			return null;
		});
		return RunningProgram.waitFor(() -> RunningProgram.shown(program.frame, UserAccountDialog.class));
	}

	/** The shown password dialog filled in (the old password where it asks for one), OK. */
	private static void password(final RunningProgram program, final String old, final String fresh) throws Exception {
		final PasswordChangeDialog dialog = RunningProgram.waitFor(() -> RunningProgram.shown(program.frame, PasswordChangeDialog.class));
		RunningProgram.onEdt(() -> {
			if (old != null)
				((SecurePasswordField) RunningProgram.field(dialog, "oldPasswordField")).setText(old);
			((SecurePasswordField) RunningProgram.field(dialog, "newPasswordField")).setText(fresh);
			((SecurePasswordField) RunningProgram.field(dialog, "retypePasswordField")).setText(fresh);
			RunningProgram.button(dialog, program.context.getStrings().getString("ok")).doClick();
			return null;
		});
	}

	/** The user table's names, row by row. */
	private static String names(final AccountPanel page) throws Exception {
		return RunningProgram.onEdt(() -> {
			List<Object> names = new ArrayList<Object>();
			for (int row = 0; row < page.userTable.getTable().getRowCount(); row++)
				names.add(page.userTable.getTable().getValueAt(row, 0));
			return names.toString();
		});
	}
}
