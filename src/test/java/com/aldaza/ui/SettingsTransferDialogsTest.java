package com.aldaza.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldaza.h.command.CommandPacket;
import com.aldaza.ui2.RunningProgram;

/**
 * Export and Import of the bottom bar, logged in to the stand-in: Export asks which groups to
 * export and sends the request with their masks; Import asks first, then uploads the chosen file.
 */
public class SettingsTransferDialogsTest {

	private StandIn standIn;

	@Before
	public void logIn() throws Exception {
		standIn = new StandIn();
	}

	@After
	public void logOut() throws Exception {
		standIn.close();
	}

	@Test
	public void exportButtonAsksForTheGroupsAndSendsTheExportRequest() throws Exception {
		ServerInfoDialogsTest.click((AbstractButton) RunningProgram.field(standIn.context.settingsPanel, "exportButton"));
		ExportSettingsDialog dialog = standIn.shown(ExportSettingsDialog.class);
		assertEquals(standIn.context.getStrings().getString("export_setting"), dialog.label);

		// Select all picks every group the device shows: video (bit 0), recording (1), switches
		// (2), date/time (3), connection (4), event handling (5), e-mail (6), server (7) and the OSD
		// options (bit 0 of the high mask)
		ServerInfoDialogsTest.click(StandIn.button(dialog, "select_all_unselect_all"));
		assertTrue(dialog.serverCheckBox.isSelected());
		File folder = Files.createTempDirectory("export").toFile();
		folder.deleteOnExit();
		dialog.currentOpenPath = folder.getPath();
		ServerInfoDialogsTest.click(StandIn.button(dialog, "start"));
		ServerInfoDialogsTest.click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));

		CommandPacket request = standIn.context.getMainControl().channel;
		byte[] data = new byte[4];
		System.arraycopy(request.getBuffer(), request.getOffset() + 4, data, 0, 4);
		assertEquals(6, data[0]);
		assertEquals((byte) 0xFF, data[1]);
		assertEquals(1, data[2]);
		assertEquals(1, data[3]);

		// the device packs its file, the download writes it into the chosen folder
		final File[] saved = new File[1];
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				File[] found = folder.listFiles();
				saved[0] = found.length == 1 ? found[0] : null;
				return saved[0] != null && standIn.context.getDeviceState().activeTransfer == null ? Boolean.TRUE : null;
			}
		});
		saved[0].deleteOnExit();
		assertTrue(saved[0].getName().startsWith("BackupSettingFile00"));
		String language = "115=" + HexFormat.of().formatHex(standIn.recorder.getBlock("115")) + "\n";
		assertTrue(new String(Files.readAllBytes(saved[0].toPath()), "US-ASCII").contains(language));
	}

	@Test
	public void importButtonAsksFirstThenUploadsTheChosenFile() throws Exception {
		File file = File.createTempFile("settings", ".rx");
		file.deleteOnExit();

		// a device with capability 0x40011 (recording and import without the disk check)
		standIn.context.getDeviceSettings().cameraCount.put((byte) 4, (byte) 0, new byte[] { 2, 0, 2 }, 0, 3);

		ServerInfoDialogsTest.click((AbstractButton) RunningProgram.field(standIn.context.settingsPanel, "importButton"));
		// the import restarts the server, so it asks first
		ServerInfoDialogsTest.click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));
		ImportSettingDialog dialog = standIn.shown(ImportSettingDialog.class);
		assertNotNull(dialog);

		// a settings file as the device exports it: the language block "FRA"
		byte[] content = "115=465241000000\n".getBytes("US-ASCII");
		Files.write(file.toPath(), content);
		dialog.path = file.getPath();
		ServerInfoDialogsTest.click(StandIn.button(dialog, "start"));
		assertNotNull(dialog.uploadTask);
		assertEquals("ImportBS.rx", dialog.uploadTask.getFileName());
		assertFalse(StandIn.button(dialog, "start").isEnabled());

		// the file arrives whole under the device's name, and the device takes its settings in
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return standIn.recorder.getBlock("115")[0] == 'F' ? Boolean.TRUE : null;
			}
		});
		assertArrayEquals(content, standIn.recorder.files.get("ImportBS.rx"));
		assertEquals("FRA", new String(standIn.recorder.getBlock("115"), 0, 3, "US-ASCII"));

		// the device's answer brings up the closing message; a file it refuses, the failure
		final String[] message = { "import_finished_server_restart_now_please_close_the_browser" };
		Callable<Boolean> shown = new Callable<Boolean>() {
			public Boolean call() {
				MessageDialog dialog = standIn.shown(MessageDialog.class);
				return dialog != null && StandIn.all(dialog, JLabel.class, new ArrayList<JLabel>()).get(0).getText()
						.contains(standIn.context.getStrings().getString(message[0])) ? Boolean.TRUE : null;
			}
		};
		StandIn.waitFor(shown);
		ServerInfoDialogsTest.click(StandIn.button(standIn.shown(MessageDialog.class), "ok"));
		Files.write(file.toPath(), "not a settings file\n".getBytes("US-ASCII"));
		ServerInfoDialogsTest.click((AbstractButton) RunningProgram.field(standIn.context.settingsPanel, "importButton"));
		ServerInfoDialogsTest.click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));
		standIn.shown(ImportSettingDialog.class).path = file.getPath();
		ServerInfoDialogsTest.click(StandIn.button(standIn.shown(ImportSettingDialog.class), "start"));
		message[0] = "import_fail";
		StandIn.waitFor(shown);
	}

	@Test
	public void aFileFillingAWholeReadBufferIsUploadedWithoutACrash() throws Exception {
		File file = File.createTempFile("settings", ".rx");
		file.deleteOnExit();
		standIn.context.getDeviceSettings().cameraCount.put((byte) 4, (byte) 0, new byte[] { 2, 0, 2 }, 0, 3);

		// a settings file of 10120 bytes (one full read buffer): the language block, then blank lines
		byte[] content = new byte[10120];
		java.util.Arrays.fill(content, (byte) '\n');
		byte[] line = "115=465241000000\n".getBytes("US-ASCII");
		System.arraycopy(line, 0, content, 0, line.length);
		Files.write(file.toPath(), content);

		// the upload runs on the program's reading thread: nothing may end that thread
		final java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				crashes.add(e);
			}
		});
		try {
			ServerInfoDialogsTest.click((AbstractButton) RunningProgram.field(standIn.context.settingsPanel, "importButton"));
			ServerInfoDialogsTest.click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));
			ImportSettingDialog dialog = standIn.shown(ImportSettingDialog.class);
			dialog.path = file.getPath();
			ServerInfoDialogsTest.click(StandIn.button(dialog, "start"));

			StandIn.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return standIn.recorder.getBlock("115")[0] == 'F' ? Boolean.TRUE : null;
				}
			});
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals("[]", crashes.toString());
		assertArrayEquals(content, standIn.recorder.files.get("ImportBS.rx"));
	}
}
