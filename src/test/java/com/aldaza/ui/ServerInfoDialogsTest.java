package com.aldaza.ui;

import java.util.Arrays;
import java.nio.file.Files;
import java.io.File;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.h.command.CommandPacket;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.RunningProgram;

/**
 * The dialogs behind the buttons of the server page (page 0), logged in to the stand-in: each opens
 * from its button, shows the device's values, and its OK writes the settings or sends the command.
 */
public class ServerInfoDialogsTest {

	private static StandIn standIn;
	private static DeviceSettings settings;
	private static BaseSettingsPanel page;

	@Before
	public void logIn() throws Exception {
		standIn = new StandIn();
		settings = standIn.context.getDeviceSettings();
		page = StandIn.onEdt(new Callable<BaseSettingsPanel>() {
			public BaseSettingsPanel call() {
				BaseSettingsPanel p = AppContext.findPanel(0, standIn.context);
				p.reload();
				return p;
			}
		});
	}

	@After
	public void logOut() throws Exception {
		standIn.close();
	}

	@Test
	public void keyboardDialogsIdModeAndBaudRateReachTheDeviceOnApplyAndComeBackAfterReload() throws Exception {
		click((AbstractButton) RunningProgram.field(page, "externalKeyboardButton"));
		PeripheralSettingsDialog dialog = standIn.shown(PeripheralSettingsDialog.class);
		assertTrue(dialog.baudRatePanel.isVisible());
		dialog.serverAndPtzRadio.setSelected(true);
		dialog.serverIdField.setText("12");
		dialog.baudRateChoice.select(2);
		click(StandIn.button(dialog, "ok"));
		assertNull(standIn.shown(PeripheralSettingsDialog.class));

		click(RunningProgram.button(standIn.frame, "Apply"));
		// the stand-in keeps the keyboard block [C2]: mode (server and PTZ), id, baud rate (bit 2), enable
		assertArrayEquals(new byte[] { 1, 12, 4, 0 }, Arrays.copyOf(standIn.block("194", 4), 4));

		click(RunningProgram.button(standIn.frame, "Reload"));
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return RunningProgram.readDone(standIn.context) && standIn.context.getDeviceState().userSession.state >= 8 ? Boolean.TRUE : null;
			}
		});
		click((AbstractButton) RunningProgram.field(page, "externalKeyboardButton"));
		dialog = standIn.shown(PeripheralSettingsDialog.class);
		assertEquals("12", dialog.serverIdField.getText());
		assertTrue(dialog.serverAndPtzRadio.isSelected());
		assertEquals(2, dialog.baudRateChoice.getSelectedIndex());
	}

	@Test
	public void scheduleRestartButtonShowsTheScheduleAndOkSendsTheNewOne() throws Exception {
		settings.restartEnable.value = true;
		settings.restartFrequency.value = (byte) SchedulePeriod.DAILY.ordinal();
		settings.restartHour.value = 4;
		settings.restartMinute.value = 30;

		click((AbstractButton) RunningProgram.field(page, "scheduleRestartButton"));
		ScheduleSystemRestartView dialog = standIn.shown(ScheduleSystemRestartView.class);
		assertTrue(dialog.enableCheckBox.isSelected());
		assertTrue(dialog.dailyRadio.isSelected());
		Calendar time = new GregorianCalendar();
		time.setTime((Date) dialog.hourSpinner.getValue());
		assertEquals(4, time.get(Calendar.HOUR_OF_DAY));

		click(dialog.enableCheckBox);
		click(StandIn.button(dialog, "ok"));

		assertFalse(settings.restartEnable.value);
		// the stand-in keeps the schedule block [0xBE]: enable, frequency, weekdays, hour, minute
		assertArrayEquals(new byte[] { 0, (byte) SchedulePeriod.DAILY.ordinal(), settings.restartWeekdaysMask.value, 4, 30 },
				standIn.block("190", 5));
	}

	@Test
	public void restartAndRestoreAskFirstThenSendTheirCommand() throws Exception {
		// restore asks for the login password, then for a confirmation
		click((AbstractButton) RunningProgram.field(page, "restoreFactoryButton"));
		PasswordDialog2 password = standIn.shown(PasswordDialog2.class);
		password.passwordField.setText("1234");
		click(StandIn.button(password, "ok"));
		click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));
		assertEquals("rEsToRe", text(standIn.context.getMainControl().restartPacket));

		click((AbstractButton) RunningProgram.field(page, "restartServerButton"));
		click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));
		assertEquals("ReStArT", text(standIn.context.getMainControl().restartPacket));
		String notice = standIn.context.getStrings().getString("server_is_restarting_please_close_the_browser");
		assertTrue(StandIn.all(standIn.shown(MessageDialog.class), JLabel.class, new java.util.ArrayList<JLabel>())
				.get(0).getText().contains(notice));
	}

	@Test
	public void logBackupDownloadsTheLogAndFirmwareUpgradeUploadsThePackageAndShowsTheDeviceStatus() throws Exception {
		final File folder = Files.createTempDirectory("log").toFile();
		folder.deleteOnExit();
		click((AbstractButton) RunningProgram.field(page, "maintenanceLogBackupButton"));
		LogBackupDialog backup = standIn.shown(LogBackupDialog.class);
		standIn.context.getDeviceState().logLocalPath.value = folder.getPath();
		click(backup.startButton);
		// [6F 00]: the maintenance log request; a single transfer at a time, so Start turns off
		assertEquals("6f00", hex(standIn.context.getMainControl().multiPacket, 2));
		// the device names its log, the download writes it into the chosen folder
		final File log = new File(folder, "MaintenanceLog.txt");
		log.deleteOnExit();
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return standIn.context.getDeviceState().activeTransfer == null && log.length() > 0 ? Boolean.TRUE : null;
			}
		});
		assertEquals("stand-in log of admin\n", new String(Files.readAllBytes(log.toPath()), "US-ASCII"));
		assertEquals("MaintenanceLog.txt", backup.logNameField.getText());
		click(StandIn.button(backup, "cancel"));

		// the stand-in offers 0x90019: the upgrade opens without the disk check
		click((AbstractButton) RunningProgram.field(page, "upgradeFirmwareButton"));
		final com.aldaza.dialog.FirmwareUpgradePanel upgrade = standIn.shown(com.aldaza.dialog.FirmwareUpgradePanel.class);
		assertEquals(standIn.context.getStrings().getString("firmware_upgrade"), upgrade.label);
		// a package named for another model is refused
		File wrong = new File(folder, "wrong-1234567.rxp");
		wrong.deleteOnExit();
		Files.write(wrong.toPath(), new byte[600]);
		member(upgrade, "selectedPath").set(upgrade, wrong.getPath());
		click((AbstractButton) RunningProgram.field(upgrade, "startButton"));
		assertNull(standIn.shown(ConfirmDialog.class));
		assertTrue(((JLabel) RunningProgram.field(upgrade, "statusLabel")).getText()
				.contains(standIn.context.getStrings().getString("please_input_valided_path")));
		File pack = new File(folder, "cx-pack-1234567.rxp");
		pack.deleteOnExit();
		byte[] content = new byte[600];
		Arrays.fill(content, (byte) 7);
		Files.write(pack.toPath(), content);
		member(upgrade, "selectedPath").set(upgrade, pack.getPath());
		// the messages put on screen: the panel's own disconnect brings the login page, which takes
		// the end message away again
		final java.util.List<String> shown = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
		StandIn.find(standIn.main, javax.swing.JLayeredPane.class, false).addContainerListener(new java.awt.event.ContainerAdapter() {
			public void componentAdded(java.awt.event.ContainerEvent e) {
				for (JLabel l : StandIn.all(e.getChild(), JLabel.class, new java.util.ArrayList<JLabel>()))
					shown.add(String.valueOf(l.getText()));
			}
		});
		click((AbstractButton) RunningProgram.field(upgrade, "startButton"));
		click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));
		// the package arrives whole under the device's name, then the device reports the upgrade done
		final String done = standIn.context.getStrings().getString("frimware_upgrade_completed");
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				try {
					return ((JLabel) RunningProgram.field(upgrade, "statusLabel")).getText().contains(done) ? Boolean.TRUE : null;
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
		assertArrayEquals(content, standIn.recorder.files.get("rx-pack-.rxp"));
		// then the panel closes and the end message shows
		final String restart = standIn.context.getStrings().getString("frimware_upgrade_completed_server_restart_now_please_close_the_browser");
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				synchronized (shown) {
					for (String text : shown)
						if (text.contains(restart))
							return Boolean.TRUE;
				}
				return null;
			}
		});
		assertFalse(upgrade.isVisible());

		// the upgrade drops the link: the login page tells so, and logging in from it reads everything again
		final String disconnected = standIn.context.getStrings().getString("server_disconnected");
		final LoginSettingsPage login = StandIn.waitFor(new Callable<LoginSettingsPage>() {
			public LoginSettingsPage call() throws Exception {
				LoginSettingsPage shown = standIn.shown(LoginSettingsPage.class);
				return shown != null && disconnected.equals(((JLabel) member(shown, "messageLabel").get(shown)).getText()) ? shown : null;
			}
		});
		login.secureInput.setText("1234");
		click(StandIn.button(login, "connect"));
		// the login processing message goes once every setting has arrived, and the server page shows
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return standIn.shown(MessageDialog.class) == null && standIn.shown(LoginSettingsPage.class) == null
						&& RunningProgram.readDone(standIn.context) ? Boolean.TRUE : null;
			}
		});
	}

	private static java.lang.reflect.Field member(Object owner, String name) throws Exception {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static String hex(CommandPacket packet, int length) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < length; i++)
			b.append(String.format("%02x", packet.getBuffer()[packet.getOffset() + 4 + i] & 0xFF));
		return b.toString();
	}

	@Test
	public void tripleClickOnTheVersionShowsTheAboutDialog() throws Exception {
		final JLabel version = (JLabel) RunningProgram.field(page, "verLabel");
		StandIn.onEdt(new Callable<Object>() {
			public Object call() {
				for (MouseListener l : version.getMouseListeners())
					l.mouseClicked(new MouseEvent(version, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 3, false));
				return null;
			}
		});
		AboutDialog about = standIn.shown(AboutDialog.class);
		assertEquals(standIn.context.getStrings().getString("information"), about.label);
		click(StandIn.button(about, "ok"));
		assertNull(standIn.shown(AboutDialog.class));
	}

	private static String text(CommandPacket packet) {
		return new String(packet.getBuffer(), packet.getOffset() + 4, 7);
	}

	/** Clicks a button the user sees: one that load() hides fails the test. */
	static void click(final AbstractButton button) throws Exception {
		assertTrue(button.getText(), button.isVisible());
		StandIn.onEdt(new Callable<Object>() {
			public Object call() {
				button.doClick();
				return null;
			}
		});
	}
}
