package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.Test;

import com.aldaza.ui.MessageDialog2;
import com.aldaza.ui.PasswordDialog2;
import com.aldaza.ui4.SecurePasswordField;

/**
 * Page 22 from the menu: it lists the stand-in's cameras and shows its network mode; switching to
 * the shared network is confirmed, then refused with a wrong PIN and written to the device's
 * camera records with the right one; Reload shows the shared network.
 */
public class NetworkModeSettingsPanelTest {

	@Test
	public void showsTheCamerasAndSwitchesToTheSharedNetworkOnceThePinIsVerified() throws Exception {
		final RunningProgram p = new RunningProgram();
		try {
			final NetworkModeSettingsPanel page = p.open("video_network_mode_setting", NetworkModeSettingsPanel.class);
			final JTable table = page.mainTable.getTable();
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					for (int c = 0; c < table.getColumnCount(); c++)
						if ("192.168.1.101".equals(table.getValueAt(0, c)))
							return Boolean.TRUE;
					return null;
				}
			});
			assertTrue(((JRadioButton) RunningProgram.field(page, "dedicatedRadio")).isSelected());

			final PasswordDialog2 pin = RunningProgram.onEdt(new Callable<PasswordDialog2>() {
				public PasswordDialog2 call() throws Exception {
					((JRadioButton) RunningProgram.field(page, "sharedRadio")).doClick();
					RunningProgram.button(RunningProgram.find(p.frame, MessageDialog2.class), p.context.getStrings().getString("yes")).doClick();
					PasswordDialog2 dialog = RunningProgram.find(p.frame, PasswordDialog2.class);
					((SecurePasswordField) RunningProgram.field(dialog, "passwordField")).setText("9999");
					RunningProgram.button(dialog, p.context.getStrings().getString("ok")).doClick();
					return dialog;
				}
			});
			assertEquals(p.context.getStrings().getString("invalid_password"), ((JLabel) RunningProgram.field(pin, "errorLabel")).getText());
			assertNotNull(RunningProgram.onEdt(new Callable<PasswordDialog2>() {
				public PasswordDialog2 call() throws Exception {
					PasswordDialog2 shown = RunningProgram.find(p.frame, PasswordDialog2.class);
					((SecurePasswordField) RunningProgram.field(shown, "passwordField")).setText("1234");
					RunningProgram.button(shown, p.context.getStrings().getString("ok")).doClick();
					return shown;
				}
			}));
			// every camera record now carries the shared network (sub type 1), camera 1 its address
			byte[] record = p.block("152/24/3", new RunningProgram.Check() {
				public boolean ok(byte[] b) {
					return b.length > 123 && b[123] == 1;
				}
			});
			assertEquals(1, record[123]);
			assertEquals(101, p.block("152/24/0", new RunningProgram.Check() {
				public boolean ok(byte[] b) {
					return b[123] == 1;
				}
			})[13]);

			final NetworkModeSettingsPanel reloaded = p.reload("video_network_mode_setting", NetworkModeSettingsPanel.class);
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					reloaded.load();
					return ((JRadioButton) RunningProgram.field(reloaded, "sharedRadio")).isSelected() ? Boolean.TRUE : null;
				}
			});
		} finally {
			p.close();
		}
	}
}
