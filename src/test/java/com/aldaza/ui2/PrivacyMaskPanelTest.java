package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;

import stubs.FakeRecorder;

/**
 * Pages 3 (PTZ) and 20 (advanced privacy mask), one class, from the menu of the program logged
 * in to the stand-in: the first camera's masks are listed as the device keeps them, a mask
 * turned on in the table is sent at once and kept by the device (Apply then writes the rest),
 * and Reload shows it.
 */
public class PrivacyMaskPanelTest {

	@Test
	public void theDevicesMasksShowAndAMaskTurnedOnIsKeptAndReloaded() throws Exception {
		final FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		recorder.start();
		SettingPageExe.main(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
				String.valueOf(recorder.getPort()), AppContext.ARG_USER, "@admin", AppContext.ARG_PASSWORD, "@1234" });
		final SettingPageExe frame = waitFor(new Callable<SettingPageExe>() {
			public SettingPageExe call() {
				for (Frame f : Frame.getFrames())
					if (f instanceof SettingPageExe && f.isShowing()
							&& AppContext.current().currentPage instanceof ServerInfoPanel)
						return (SettingPageExe) f;
				return null;
			}
		});
		try {
			final AppContext context = AppContext.current();
			assertTrue(onEdt(new Callable<Boolean>() {
				public Boolean call() {
					return context.menuTree.selectIndex(3) && context.currentPage instanceof PrivacyMaskPanel;
				}
			}));
			PrivacyMaskPanel page = open(context, 20);
			// the stand-in's camera 1 keeps four masks, the first one on
			assertEquals(Color.green, cellColor(page, 0));
			assertEquals(Color.white, cellColor(page, 1));

			// the second mask turned on in the table: the device keeps camera 1's masks with it on
			final JTable table = page.maskTablePanel.getTable();
			onEdt(new Callable<Object>() {
				public Object call() {
					table.editCellAt(1, 1);
					((JCheckBox) table.getEditorComponent()).doClick();
					button(frame, "Apply").doClick();
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] masks = recorder.getBlock("152/23/0");
					return masks != null && masks[3] == 1 && masks[3 + 9] == 1 ? Boolean.TRUE : null;
				}
			});

			onEdt(new Callable<Object>() {
				public Object call() {
					// the client's copy forgets it: what Reload shows comes from the device
					context.getDeviceSettings().blockRecords.entries[0].enabledFlags.set(1, Boolean.FALSE);
					button(frame, "Reload").doClick();
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return context.currentPage instanceof ServerInfoPanel ? Boolean.TRUE : null;
				}
			});
			page = open(context, 20);
			assertEquals(Color.green, cellColor(page, 1));
		} finally {
			frame.dispose();
			recorder.close();
		}
	}

	/** Opens the page from the menu and waits until it lists the first camera's masks. */
	private static PrivacyMaskPanel open(final AppContext context, final int id) throws Exception {
		return waitFor(new Callable<PrivacyMaskPanel>() {
			public PrivacyMaskPanel call() {
				if (!(context.currentPage instanceof PrivacyMaskPanel))
					context.menuTree.selectIndex(id);
				PrivacyMaskPanel page = (PrivacyMaskPanel) context.currentPage;
				return page.selectedCamera == 0 && page.maskTablePanel.getTable().getRowCount() == 4 ? page : null;
			}
		});
	}

	/** The colour the "enabled" column shows for a mask row. */
	private static Color cellColor(final PrivacyMaskPanel page, final int row) throws Exception {
		// the page's poll may be refilling the table: the cell is read once it is drawn whole
		return waitFor(new Callable<Color>() {
			public Color call() {
				JTable table = page.maskTablePanel.getTable();
				Container cell = (Container) table.prepareRenderer(table.getCellRenderer(row, 1), row, 1);
				return cell.getComponentCount() > 0 ? cell.getComponent(0).getBackground() : null;
			}
		});
	}

	private static JButton button(java.awt.Component c, String text) {
		if (c instanceof JButton && text.equals(((JButton) c).getText()))
			return (JButton) c;
		if (c instanceof Container)
			for (java.awt.Component child : ((Container) c).getComponents()) {
				JButton found = button(child, text);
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
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			T value = onEdt(condition);
			if (value != null)
				return value;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
