package com.aldaza.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.PasswordDialog2;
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
	public void listsTheDiskFormatsItAndAppliesRedundancy() throws Exception {
		final FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		final SettingPageExe frame = start(recorder);
		final AppContext context = AppContext.current();
		try {
			// page 12: the disk table shows the stand-in's disk once its state has arrived
			final StorageManagementPanel page = onEdt(new Callable<StorageManagementPanel>() {
				public StorageManagementPanel call() {
					context.menuTree.selectIndex(12);
					return (StorageManagementPanel) context.currentPage;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.formatButton.isEnabled() && page.diskTable.getTable().getRowCount() == 1 ? Boolean.TRUE : null;
				}
			});
			assertTrue(onEdt(new Callable<Boolean>() {
				public Boolean call() {
					return tableShows(page, "STANDIN DISK");
				}
			}));

			// a wrong password is refused by the page's password check; nothing is formatted
			onEdt(new Callable<Object>() {
				public Object call() {
					page.formatButton.doClick();
					PasswordDialog2 check = shown(frame, PasswordDialog2.class);
					find(check, JPasswordField.class).setText("9999");
					button(check, context.getStrings().getString("ok")).doClick();
					return null;
				}
			});
			assertTrue(IpFilterPanelTest.showsText(frame, context.getStrings().getString("invalid_password")));
			assertNull(recorder.getBlock("83/0"));

			// the right password, then yes: the stand-in formats disk 0 and the page reports it
			onEdt(new Callable<Object>() {
				public Object call() {
					PasswordDialog2 check = shown(frame, PasswordDialog2.class);
					find(check, JPasswordField.class).setText("1234");
					button(check, context.getStrings().getString("ok")).doClick();
					button(shown(frame, ConfirmDialog.class), context.getStrings().getString("yes")).doClick();
					return null;
				}
			});
			assertArrayEquals(new byte[] { 0, 0, 0 }, waitFor(new Callable<byte[]>() {
				public byte[] call() {
					return recorder.getBlock("83/0");
				}
			}));
			final String done = context.getStrings().getString("format_hdd_completed");
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.statusLabel.getText().startsWith(done) ? Boolean.TRUE : null;
				}
			});

			// recording redundancy on, Apply, yes to the restart: the device keeps it ([9C] 1)
			onEdt(new Callable<Object>() {
				public Object call() {
					context.flush();
					context.menuTree.selectIndex(12);
					button((Component) context.currentPage, context.getStrings().getString("enable")).doClick();
					button(frame, "Apply").doClick();
					button(shown(frame, ConfirmDialog.class), context.getStrings().getString("yes")).doClick();
					return null;
				}
			});
			assertArrayEquals(new byte[] { 1 }, waitFor(new Callable<byte[]>() {
				public byte[] call() {
					return recorder.getBlock("156");
				}
			}));
			// Reload reads it back: the page shows redundancy enabled
			onEdt(new Callable<Object>() {
				public Object call() {
					context.flush();
					button(frame, "Reload").doClick();
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return context.currentPage instanceof ServerInfoPanel ? Boolean.TRUE : null;
				}
			});
			assertTrue(onEdt(new Callable<Boolean>() {
				public Boolean call() {
					context.menuTree.selectIndex(12);
					return button((Component) context.currentPage, context.getStrings().getString("enable")).isSelected();
				}
			}));

		} finally {
			frame.dispose();
			recorder.close();
		}
	}

	@Test
	public void listsTheDisksHealthAndRefusesAReportWhileTheDiskIsBusy() throws Exception {
		final FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		final SettingPageExe frame = start(recorder);
		final AppContext context = AppContext.current();
		try {
			// the health page sits below the disk page in the menu, which reads the disks' state first
			final LogTablePanel health = onEdt(new Callable<LogTablePanel>() {
				public LogTablePanel call() {
					context.menuTree.selectIndex(12);
					context.menuTree.selectIndex(13);
					return (LogTablePanel) context.currentPage;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return health.exportButton.isEnabled() && health.tablePanel.getTable().getRowCount() == 1 ? Boolean.TRUE : null;
				}
			});
			assertEquals("STANDIN DISK", onEdt(new Callable<Object>() {
				public Object call() {
					return health.tablePanel.getTable().getValueAt(0, 2);
				}
			}));
			// the stand-in's disk turns busy (state 2): the page refuses the report with its message
			recorder.getBlock("162/0")[62] = 2;
			onEdt(new Callable<Object>() {
				public Object call() {
					health.exportButton.doClick();
					return null;
				}
			});
			final String busy = context.getStrings().getString("hdd_busy");
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return IpFilterPanelTest.showsText(frame, busy) ? Boolean.TRUE : null;
				}
			});
		} finally {
			frame.dispose();
			recorder.close();
		}
	}

	@Test
	public void listsTheNetworkDisksRefusesABadAddressAndKeepsAnEditedFolder() throws Exception {
		final FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		final SettingPageExe frame = start(recorder);
		final AppContext context = AppContext.current();
		try {
			final StorageManagementPanel2 network = openNetworkDisks(context);
			assertEquals("192.168.1.51", onEdt(new Callable<Object>() {
				public Object call() {
					return network.diskTable.getTable().getValueAt(1, 2);
				}
			}));
			assertEquals("iqn.standin:disk1", onEdt(new Callable<Object>() {
				public Object call() {
					return network.diskTable.getTable().getValueAt(1, 3);
				}
			}));

			// disk 1's edit dialog: an address starting with 0 is refused, nothing is written
			onEdt(new Callable<Object>() {
				public Object call() {
					network.diskTable.getTable().editCellAt(1, 4);
					RecordingFolderDialog dialog = shown(frame, RecordingFolderDialog.class);
					find(dialog, IpAddressField.class).setAddress("0.168.1.60");
					find(dialog, LimitedTextField.class).setText("/archive");
					button(dialog, context.getStrings().getString("apply")).doClick();
					return null;
				}
			});
			assertTrue(IpFilterPanelTest.showsText(frame, context.getStrings().getString("ip_address_is_invalid")));
			assertEquals(51, recorder.getBlock("169/1")[3]);

			// a good address: the device keeps the disk's new address and folder
			onEdt(new Callable<Object>() {
				public Object call() {
					button(shown(frame, MessageDialog.class), context.getStrings().getString("ok")).doClick();
					RecordingFolderDialog dialog = shown(frame, RecordingFolderDialog.class);
					find(dialog, IpAddressField.class).setAddress("192.168.1.60");
					button(dialog, context.getStrings().getString("apply")).doClick();
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return recorder.getBlock("169/1")[3] == 60 ? Boolean.TRUE : null;
				}
			});
			// Reload (yes to reading over unsent edits, if asked), then the page shows what the device kept
			onEdt(new Callable<Object>() {
				public Object call() {
					button(frame, "Reload").doClick();
					if (shown(frame, ConfirmDialog.class) != null)
						button(shown(frame, ConfirmDialog.class), context.getStrings().getString("yes")).doClick();
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return context.currentPage instanceof ServerInfoPanel ? Boolean.TRUE : null;
				}
			});
			final StorageManagementPanel2 reloaded = openNetworkDisks(context);
			assertEquals("192.168.1.60", onEdt(new Callable<Object>() {
				public Object call() {
					return reloaded.diskTable.getTable().getValueAt(1, 2);
				}
			}));
			assertEquals("/archive", onEdt(new Callable<Object>() {
				public Object call() {
					return reloaded.diskTable.getTable().getValueAt(1, 3);
				}
			}));
		} finally {
			frame.dispose();
			recorder.close();
		}
	}

	/** Page 26 from the menu, once its table lists the stand-in's two network disks. */
	static StorageManagementPanel2 openNetworkDisks(final AppContext context) throws Exception {
		final StorageManagementPanel2 network = onEdt(new Callable<StorageManagementPanel2>() {
			public StorageManagementPanel2 call() {
				context.menuTree.selectIndex(26);
				return (StorageManagementPanel2) context.currentPage;
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !network.waitingIconLabel.isVisible() && network.diskTable.getTable().getRowCount() == 2 ? Boolean.TRUE : null;
			}
		});
		return network;
	}

	/** The program logged in to the stand-in, showing the server page. */
	static SettingPageExe start(FakeRecorder recorder) throws Exception {
		recorder.start();
		SettingPageExe.main(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
				String.valueOf(recorder.getPort()), AppContext.ARG_USER, "@admin", AppContext.ARG_PASSWORD, "@1234" });
		return waitFor(new Callable<SettingPageExe>() {
			public SettingPageExe call() {
				for (Frame f : Frame.getFrames())
					if (f instanceof SettingPageExe && f.isShowing()
							&& AppContext.current().currentPage instanceof ServerInfoPanel)
						return (SettingPageExe) f;
				return null;
			}
		});
	}

	static boolean tableShows(StorageManagementPanel page, String text) {
		javax.swing.JTable table = page.diskTable.getTable();
		for (int row = 0; row < table.getRowCount(); row++)
			for (int column = 0; column < table.getColumnCount(); column++)
				if (text.equals(String.valueOf(table.getValueAt(row, column))))
					return true;
		return false;
	}

	static <T> T shown(Component c, Class<T> type) {
		if (type.isInstance(c) && c.isVisible())
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = shown(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	static AbstractButton button(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()) && c.isVisible())
			return (AbstractButton) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				AbstractButton found = button(child, text);
				if (found != null)
					return found;
			}
		return null;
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
