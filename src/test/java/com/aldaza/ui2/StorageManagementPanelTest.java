package com.aldaza.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.PasswordDialog2;
import com.aldaza.ui.RaidSettingDialog;
import com.aldaza.ui.RecordingFolderDialog;
import com.aldaza.ui4.IpAddressField;
import com.aldaza.ui4.LimitedTextField;

import stubs.FakeRecorder;

/**
 * The storage pages in the program logged in to the stand-in, opened from the menu: page 12 lists
 * the stand-in's disk, refuses a wrong password before a format with its own message, formats the
 * disk (the stand-in keeps the operation), and its recording redundancy goes to the device on
 * Apply (after the restart question) and comes back on Reload; page 13 lists the disk's health
 * entry and refuses a report while the disk is busy; page 26 lists the stand-in's network disks,
 * refuses a bad address in its edit dialog, and an edited folder is kept by the device and comes
 * back on Reload.
 */
public class StorageManagementPanelTest {

	@Test
	public void anUnformattedDiskBringsTheWarningWhoseYesOpensPage12sFormat() throws Exception {
		FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		recorder.setUnformatted();
		final RunningProgram program = new RunningProgram(recorder);
		final AppContext context = program.context;
		try {
			// after the login the warning asks to format the disk; Yes opens page 12 ready to format
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					ConfirmDialog warning = RunningProgram.shown(program.frame, ConfirmDialog.class);
					if (warning == null || !IpFilterPanelTest.showsText(warning, context.getStrings().getString("disk_not_format_detected")))
						return null;
					RunningProgram.button(warning, context.getStrings().getString("yes")).doClick();
					return Boolean.TRUE;
				}
			});
			final StorageManagementPanel page = RunningProgram.onEdt(new Callable<StorageManagementPanel>() {
				public StorageManagementPanel call() {
					return (StorageManagementPanel) context.currentPage;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.formatButton.isEnabled() && page.diskTable.getTable().getRowCount() == 1 ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}

	@Test
	public void listsTheDiskFormatsItAndAppliesRedundancy() throws Exception {
		final RunningProgram program = new RunningProgram();
		final FakeRecorder recorder = program.recorder;
		final SettingPageExe frame = program.frame;
		final AppContext context = AppContext.current();
		try {
			// page 12: the disk table shows the stand-in's disk once its state has arrived
			final StorageManagementPanel page = RunningProgram.onEdt(new Callable<StorageManagementPanel>() {
				public StorageManagementPanel call() {
					context.menuTree.selectIndex(12);
					return (StorageManagementPanel) context.currentPage;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.formatButton.isEnabled() && page.diskTable.getTable().getRowCount() == 1 ? Boolean.TRUE : null;
				}
			});
			assertTrue(RunningProgram.onEdt(new Callable<Boolean>() {
				public Boolean call() {
					return tableShows(page, "STANDIN DISK");
				}
			}));

			// a wrong password is refused by the page's password check; nothing is formatted
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					page.formatButton.doClick();
					password(frame, context, "9999");
					return null;
				}
			});
			assertTrue(IpFilterPanelTest.showsText(frame, context.getStrings().getString("invalid_password")));
			assertNull(recorder.getBlock("83/0"));

			// the right password, then yes: the stand-in formats disk 0 and the page reports it
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					password(frame, context, "1234");
					RunningProgram.button(RunningProgram.shown(frame, ConfirmDialog.class), context.getStrings().getString("yes")).doClick();
					return null;
				}
			});
			assertArrayEquals(new byte[] { 0, 0, 0 }, RunningProgram.waitFor(new Callable<byte[]>() {
				public byte[] call() {
					return recorder.getBlock("83/0");
				}
			}));
			final String formatting = context.getStrings().getString("hard_disk_formating");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.statusLabel.getText().startsWith(formatting) && page.progressBar.getValue() == 50 ? Boolean.TRUE : null;
				}
			});
			final String done = context.getStrings().getString("format_hdd_completed");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.statusLabel.getText().startsWith(done) ? Boolean.TRUE : null;
				}
			});

			// recording redundancy on, Apply, yes to the restart: the device keeps it ([9C] 1)
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					context.flush();
					context.menuTree.selectIndex(12);
					RunningProgram.button((Component) context.currentPage, context.getStrings().getString("enable")).doClick();
					RunningProgram.button(frame, "Apply").doClick();
					RunningProgram.button(RunningProgram.shown(frame, ConfirmDialog.class), context.getStrings().getString("yes")).doClick();
					return null;
				}
			});
			assertArrayEquals(new byte[] { 1 }, RunningProgram.waitFor(new Callable<byte[]>() {
				public byte[] call() {
					return recorder.getBlock("156");
				}
			}));
			// Reload reads it back: the page shows redundancy enabled
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					context.flush();
					RunningProgram.button(frame, "Reload").doClick();
					return null;
				}
			});
			program.awaitRead();
			assertTrue(RunningProgram.onEdt(new Callable<Boolean>() {
				public Boolean call() {
					context.menuTree.selectIndex(12);
					return RunningProgram.button((Component) context.currentPage, context.getStrings().getString("enable")).isSelected();
				}
			}));

		} finally {
			program.close();
		}
	}

	/**
	 * Page 12's scan of every disk: after the password and the question, the page shows the
	 * device's progress (scanning), then its outcome (scan completed, the finished message).
	 */
	@Test
	public void scansEveryDiskShowingItsProgressThenItsOutcome() throws Exception {
		final RunningProgram program = new RunningProgram();
		final SettingPageExe frame = program.frame;
		final AppContext context = AppContext.current();
		try {
			final StorageManagementPanel page = program.open(12, StorageManagementPanel.class);
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.formatButton.isEnabled() ? Boolean.TRUE : null;
				}
			});
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					RunningProgram.button(page, context.getStrings().getString("scan_all_disk")).doClick();
					password(frame, context, "1234");
					RunningProgram.button(RunningProgram.shown(frame, ConfirmDialog.class), context.getStrings().getString("yes")).doClick();
					return null;
				}
			});
			final String scanning = context.getStrings().getString("hard_disk_scanning");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.statusLabel.getText().startsWith(scanning) && page.progressBar.getValue() == 50 ? Boolean.TRUE : null;
				}
			});
			final String completed = context.getStrings().getString("scan_completed");
			final String finished = context.getStrings().getString("finished_scan_hdd");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.statusLabel.getText().startsWith(completed) && page.progressBar.getValue() == 100
							&& IpFilterPanelTest.showsText(frame, finished) ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}

	/**
	 * Page 12 of a device whose four disks record in a RAID 5 (stand-in started with raid): once
	 * the RAID state read at login shows Edit with no spare, Edit, the password, the given spare
	 * count chosen, OK and Yes.
	 */
	private static void chooseSpares(final RunningProgram program, final int spares) throws Exception {
		final SettingPageExe frame = program.frame;
		final AppContext context = program.context;
		final StorageManagementPanel page = program.open("hard_disk_management", StorageManagementPanel.class);
		final String label = context.getStrings().getString("no_of_spare") + ": ";
		RunningProgram.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page.editButton.isShowing() && page.spareLabel.getText().equals(label + 0) ? Boolean.TRUE : null;
			}
		});
		RunningProgram.onEdt(new Callable<Object>() {
			public Object call() {
				page.editButton.doClick();
				password(frame, context, "1234");
				return null;
			}
		});
		final RaidSettingDialog dialog = RunningProgram.waitFor(new Callable<RaidSettingDialog>() {
			public RaidSettingDialog call() {
				return RunningProgram.shown(frame, RaidSettingDialog.class);
			}
		});
		RunningProgram.onEdt(new Callable<Object>() {
			public Object call() {
				RunningProgram.find(dialog, JComboBox.class).setSelectedIndex(spares);
				RunningProgram.button(dialog, "OK").doClick();
				RunningProgram.button(RunningProgram.shown(frame, ConfirmDialog.class), context.getStrings().getString("yes")).doClick();
				return null;
			}
		});
	}

	/**
	 * A spare disk chosen in Edit is kept by the device and shown after Reload.
	 */
	@Test
	public void editsTheRaidsSpareDisks() throws Exception {
		FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		recorder.setRaid();
		final RunningProgram program = new RunningProgram(recorder);
		try {
			chooseSpares(program, 1);
			program.block("179", new RunningProgram.Check() {
				public boolean ok(byte[] raid) {
					return raid[0] == 1 && raid[1] == 1;
				}
			});
			final String spares = program.context.getStrings().getString("no_of_spare") + ": ";
			final StorageManagementPanel reloaded = program.reload("hard_disk_management", StorageManagementPanel.class);
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return reloaded.editButton.isShowing() && reloaded.spareLabel.getText().equals(spares + 1) ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}

	/**
	 * Two spares chosen in Edit would leave two disks in the RAID, so the question shows one
	 * spare, and one is what the device gets.
	 */
	@Test
	public void sendsTheSpareCountTheQuestionShows() throws Exception {
		FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		recorder.setRaid();
		final RunningProgram program = new RunningProgram(recorder);
		try {
			chooseSpares(program, 2);
			byte[] raid = program.block("179", new RunningProgram.Check() {
				public boolean ok(byte[] raid) {
					return raid[1] != 0;
				}
			});
			assertEquals(1, raid[1]);
		} finally {
			program.close();
		}
	}

	@Test
	public void listsTheDisksHealthAndRefusesAReportWhileTheDiskIsBusy() throws Exception {
		final RunningProgram program = new RunningProgram();
		final FakeRecorder recorder = program.recorder;
		final SettingPageExe frame = program.frame;
		final AppContext context = AppContext.current();
		try {
			// the health page sits below the disk page in the menu, which reads the disks' state first
			final LogTablePanel health = RunningProgram.onEdt(new Callable<LogTablePanel>() {
				public LogTablePanel call() {
					context.menuTree.selectIndex(12);
					context.menuTree.selectIndex(13);
					return (LogTablePanel) context.currentPage;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return health.exportButton.isEnabled() && health.tablePanel.getTable().getRowCount() == 1 ? Boolean.TRUE : null;
				}
			});
			assertEquals("STANDIN DISK", RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					return health.tablePanel.getTable().getValueAt(0, 2);
				}
			}));
			// the stand-in's disk turns busy (state 2): the page refuses the report with its message
			recorder.getBlock("162/0")[62] = 2;
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					health.exportButton.doClick();
					return null;
				}
			});
			final String busy = context.getStrings().getString("hdd_busy");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return IpFilterPanelTest.showsText(frame, busy) ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}

	/**
	 * Page 13's report: with the disk chosen, Export asks the device for the disk's report and
	 * downloads it into a file, which the page's message and path label name.
	 */
	@Test
	public void exportsTheChosenDisksReportToAFile() throws Exception {
		final RunningProgram program = new RunningProgram();
		final SettingPageExe frame = program.frame;
		final AppContext context = AppContext.current();
		try {
			program.open(12, StorageManagementPanel.class);
			final LogTablePanel health = program.open(13, LogTablePanel.class);
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return health.tablePanel.getTable().getRowCount() == 1 ? Boolean.TRUE : null;
				}
			});
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					health.tablePanel.getTable().setRowSelectionInterval(0, 0);
					health.exportButton.doClick();
					return null;
				}
			});
			final String saved = context.getStrings().getString("the_report_has_been_saved_to");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return IpFilterPanelTest.showsText(frame, saved) && !health.pathLabel.getText().equals("") ? Boolean.TRUE : null;
				}
			});
			java.io.File file = new java.io.File(RunningProgram.onEdt(new Callable<String>() {
				public String call() {
					return health.pathLabel.getText();
				}
			}));
			try {
				assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "US-ASCII").contains("STANDIN DISK"));
				// the transfer is over: a second export is saved too
				file.delete();
				RunningProgram.onEdt(new Callable<Object>() {
					public Object call() {
						RunningProgram.button(RunningProgram.shown(frame, MessageDialog.class), context.getStrings().getString("ok")).doClick();
						health.exportButton.doClick();
						return null;
					}
				});
				final java.io.File again = file;
				RunningProgram.waitFor(new Callable<Boolean>() {
					public Boolean call() {
						return again.exists() ? Boolean.TRUE : null;
					}
				});
			} finally {
				file.delete();
			}
		} finally {
			program.close();
		}
	}

	@Test
	public void listsTheNetworkDisksRefusesABadAddressAndKeepsAnEditedFolder() throws Exception {
		final RunningProgram program = new RunningProgram();
		final FakeRecorder recorder = program.recorder;
		final SettingPageExe frame = program.frame;
		final AppContext context = AppContext.current();
		try {
			final StorageManagementPanel2 network = openNetworkDisks(context);
			assertEquals("192.168.1.51", RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					return network.diskTable.getTable().getValueAt(1, 2);
				}
			}));
			assertEquals("iqn.standin:disk1", RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					return network.diskTable.getTable().getValueAt(1, 3);
				}
			}));

			// disk 1's edit dialog: an address starting with 0 is refused, nothing is written
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					network.diskTable.getTable().editCellAt(1, 4);
					RecordingFolderDialog dialog = RunningProgram.shown(frame, RecordingFolderDialog.class);
					RunningProgram.find(dialog, IpAddressField.class).setAddress("0.168.1.60");
					RunningProgram.find(dialog, LimitedTextField.class).setText("/archive");
					RunningProgram.button(dialog, context.getStrings().getString("apply")).doClick();
					return null;
				}
			});
			assertTrue(IpFilterPanelTest.showsText(frame, context.getStrings().getString("ip_address_is_invalid")));
			assertEquals(51, recorder.getBlock("169/1")[3]);

			// a good address: the device keeps the disk's new address and folder
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					RunningProgram.button(RunningProgram.shown(frame, MessageDialog.class), context.getStrings().getString("ok")).doClick();
					RecordingFolderDialog dialog = RunningProgram.shown(frame, RecordingFolderDialog.class);
					RunningProgram.find(dialog, IpAddressField.class).setAddress("192.168.1.60");
					RunningProgram.button(dialog, context.getStrings().getString("apply")).doClick();
					return null;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return recorder.getBlock("169/1")[3] == 60 ? Boolean.TRUE : null;
				}
			});
			// Reload (yes to reading over unsent edits, if asked), then the page shows what the device kept
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					RunningProgram.button(frame, "Reload").doClick();
					if (RunningProgram.shown(frame, ConfirmDialog.class) != null)
						RunningProgram.button(RunningProgram.shown(frame, ConfirmDialog.class), context.getStrings().getString("yes")).doClick();
					return null;
				}
			});
			program.awaitRead();
			final StorageManagementPanel2 reloaded = openNetworkDisks(context);
			assertEquals("192.168.1.60", RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					return reloaded.diskTable.getTable().getValueAt(1, 2);
				}
			}));
			assertEquals("/archive", RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					return reloaded.diskTable.getTable().getValueAt(1, 3);
				}
			}));
		} finally {
			program.close();
		}
	}

	/** Page 26 from the menu, once its table lists the stand-in's two network disks. */
	static StorageManagementPanel2 openNetworkDisks(final AppContext context) throws Exception {
		final StorageManagementPanel2 network = RunningProgram.onEdt(new Callable<StorageManagementPanel2>() {
			public StorageManagementPanel2 call() {
				context.menuTree.selectIndex(26);
				return (StorageManagementPanel2) context.currentPage;
			}
		});
		RunningProgram.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !network.waitingIconLabel.isVisible() && network.diskTable.getTable().getRowCount() == 2 ? Boolean.TRUE : null;
			}
		});
		return network;
	}

	static boolean tableShows(StorageManagementPanel page, String text) {
		javax.swing.JTable table = page.diskTable.getTable();
		for (int row = 0; row < table.getRowCount(); row++)
			for (int column = 0; column < table.getColumnCount(); column++)
				if (text.equals(String.valueOf(table.getValueAt(row, column))))
					return true;
		return false;
	}

	/** The page's password check, shown, answered with the password and OK (on the event thread). */
	private static void password(SettingPageExe frame, AppContext context, String password) {
		PasswordDialog2 check = RunningProgram.shown(frame, PasswordDialog2.class);
		RunningProgram.find(check, JPasswordField.class).setText(password);
		RunningProgram.button(check, context.getStrings().getString("ok")).doClick();
	}
}
