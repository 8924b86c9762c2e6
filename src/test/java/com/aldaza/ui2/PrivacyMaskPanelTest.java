package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.util.concurrent.Callable;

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
		final RunningProgram program = new RunningProgram();
		final FakeRecorder recorder = program.recorder;
		final SettingPageExe frame = program.frame;
		try {
			final AppContext context = program.context;
			assertTrue(RunningProgram.onEdt(new Callable<Boolean>() {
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
			// the page's reply handler installs the cell's editor just after its renderer
			RunningProgram.waitFor(new Callable<Object>() {
				public Object call() {
					if (!table.editCellAt(1, 1) || !(table.getEditorComponent() instanceof JCheckBox))
						return null;
					((JCheckBox) table.getEditorComponent()).doClick();
					RunningProgram.button(frame, "Apply").doClick();
					return Boolean.TRUE;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] masks = recorder.getBlock("152/23/0");
					return masks != null && masks[3] == 1 && masks[3 + 9] == 1 ? Boolean.TRUE : null;
				}
			});

			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					// the client's copy forgets it: what Reload shows comes from the device
					context.getDeviceSettings().blockRecords.entries[0].enabledFlags.set(1, Boolean.FALSE);
					RunningProgram.button(frame, "Reload").doClick();
					return null;
				}
			});
			program.awaitRead();
			page = open(context, 20);
			assertEquals(Color.green, cellColor(page, 1));
		} finally {
			program.close();
		}
	}

	/** Opens the page from the menu and waits until it lists the first camera's masks. */
	private static PrivacyMaskPanel open(final AppContext context, final int id) throws Exception {
		return RunningProgram.waitFor(new Callable<PrivacyMaskPanel>() {
			public PrivacyMaskPanel call() {
				if (!(context.currentPage instanceof PrivacyMaskPanel))
					context.menuTree.selectIndex(id);
				PrivacyMaskPanel page = (PrivacyMaskPanel) context.currentPage;
				JTable table = page.maskTablePanel.getTable();
				// the table is built once its "enabled" column has the mask renderer
				return page.selectedCamera == 0 && table.getRowCount() == 4
						&& ((Container) table.getCellRenderer(0, 1)).getComponentCount() > 0 ? page : null;
			}
		});
	}

	/** The colour the "enabled" column shows for a mask row. */
	private static Color cellColor(final PrivacyMaskPanel page, final int row) throws Exception {
		return RunningProgram.onEdt(new Callable<Color>() {
			public Color call() {
				JTable table = page.maskTablePanel.getTable();
				Container cell = (Container) table.prepareRenderer(table.getCellRenderer(row, 1), row, 1);
				return cell.getComponent(0).getBackground();
			}
		});
	}
}
