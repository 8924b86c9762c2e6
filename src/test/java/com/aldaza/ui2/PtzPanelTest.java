package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.ProgressDialog;

/**
 * Page 21, the engineer page, from the menu of the program logged in to the stand-in (its node
 * shows in the engineer mode, which no code of either part turns on): Get Zoom Level shows the
 * device's PTZ zoom table, an edited level reaches the device on Apply and comes back, a level
 * that is not a number is refused by its field, and Start upload sends a file into the device's
 * folder (the driver download, asked for meanwhile, is refused with the page's busy warning);
 * Re-Calibrate, confirmed, polls the device's progress until it is done and closes its dialog.
 */
public class PtzPanelTest {

	private static Callable<JTable> tableShown(final PtzPanel page, final String ascending) {
		return new Callable<JTable>() {
			public JTable call() {
				JTable table = page.zoomTable.getTable();
				if (table.getRowCount() != 4 || !page.zoomTable.isEnabled())
					return null;
				JLabel shown = RunningProgram.find(table.prepareRenderer(table.getCellRenderer(2, 1), 2, 1), JLabel.class);
				return ascending.equals(shown.getText()) ? table : null;
			}
		};
	}

	@Test
	public void showsTheZoomTableAppliesAnEditedLevelAndUploadsAFile() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					program.context.getDeviceState().cameraMode.value = true;
					program.context.menuTree.buildMenu();
					return null;
				}
			});
			final PtzPanel page = program.open("engineer_page", PtzPanel.class);
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					RunningProgram.button(page, "Get Zoom Level").doClick();
					return null;
				}
			});
			final JTable table = RunningProgram.waitFor(tableShown(page, "200"));

			// level 2 ascends at 777 (letters refused by its field), then Apply
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					table.editCellAt(2, 1);
					JTextField field = (JTextField) table.getEditorComponent();
					field.setText("7x");
					assertEquals("", field.getText());
					field.setText("777");
					table.getCellEditor().stopCellEditing();
					RunningProgram.button(page, "Apply").doClick();
					return null;
				}
			});
			program.block("160/2", new RunningProgram.Check() {
				public boolean ok(byte[] block) {
					return AppContext.bytesToInt(block[0], block[1], block[2], block[3]) == 777;
				}
			});

			// Reload, then the page reads the table from the device again
			final PtzPanel again = program.reload("engineer_page", PtzPanel.class);
			program.context.getDeviceState().ptzZoomAscLevels.values[2] = 0;
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					RunningProgram.button(again, "Get Zoom Level").doClick();
					return null;
				}
			});
			RunningProgram.waitFor(tableShown(again, "777"));

			// a file uploaded into the server path (1000 chunks: still running when the driver is asked for)
			final File file = File.createTempFile("engineer", ".bin");
			file.deleteOnExit();
			final byte[] content = new byte[253000];
			Arrays.fill(content, (byte) 'e');
			Files.write(file.toPath(), content);
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					again.localFileField.setText(file.getPath());
					RunningProgram.button(again, "Start upload").doClick();
					// the driver download shares the transfer slot: refused while the upload holds it
					RunningProgram.button(again, "Download PTZ Driver Test").doClick();
					return null;
				}
			});
			assertTrue(IpFilterPanelTest.showsText(program.frame, program.context.getStrings().getString("sever_busy_please_wait")));
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] kept;
					synchronized (program.recorder) {
						kept = program.recorder.files.get("/mnt/te_system_1/" + file.getName());
					}
					return kept != null && Arrays.equals(kept, content)
							&& again.progressBar.getValue() == 100 && !again.uploading ? Boolean.TRUE : null;
				}
			});

			// Re-Calibrate, confirmed: the device's progress is polled until it reaches 100 and the dialog closes
			assertTrue(RunningProgram.onEdt(new Callable<Boolean>() {
				public Boolean call() {
					RunningProgram.button(again, "Re-Calibrate").doClick();
					RunningProgram.button(RunningProgram.shown(program.frame, ConfirmDialog.class),
							program.context.getStrings().getString("yes")).doClick();
					return RunningProgram.shown(program.frame, ProgressDialog.class) != null;
				}
			}));
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return program.context.getDeviceSettings().varifocalRecalibrate.value == 100
							&& RunningProgram.shown(program.frame, ProgressDialog.class) == null ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}
}
