package com.aldaza.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.ProgressDialog;

import stubs.FakeRecorder;

/**
 * Page 15, recording, from the menu of the program logged in to the stand-in: it shows the
 * retention the device keeps ('G' [4C]), an edited retention goes to the device on Apply and comes
 * back on Reload; manual recording started from the page is on at the device; an image size whose frame-rate maximum is below the custom frame rates is refused
 * with the page's own question, and the stored size stays selected.
 */
public class RecordingSettingsPanelTest {

	@Test
	public void showsAppliesAndReloadsTheRetentionAndRefusesAnImageSizeTooSmallForTheCustomRates() throws Exception {
		final RunningProgram program = new RunningProgram();
		final FakeRecorder recorder = program.recorder;
		final SettingPageExe frame = program.frame;
		try {
			final AppContext context = program.context;
			assertEquals(Arrays.asList(1, 30, 2, 30), RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					RecordingSettingsPanel page = open(context);
					return Arrays.asList(page.deviceConfig.recRetention.value ? 1 : 0, spinner(page, "retentionDaysSpinner").getValue(),
							spinner(page, "retentionHoursSpinner").getValue(), spinner(page, "retentionMinutesSpinner").getValue());
				}
			}));

			// 45 days, Apply: the device keeps the retention block
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					spinner((RecordingSettingsPanel) context.currentPage, "retentionDaysSpinner").setValue(45);
					RunningProgram.button(frame, "Apply").doClick();
					return null;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] block = recorder.getBlock("76");
					return block != null && block[1] == 45 ? Boolean.TRUE : null;
				}
			});
			assertArrayEquals(new byte[] { 1, 45, 0, 2, 30, 0 }, recorder.getBlock("76"));

			// Reload: the page shows what the device kept
			final RecordingSettingsPanel page = program.reload(15, RecordingSettingsPanel.class);
			assertEquals(45, RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					return spinner(page, "retentionDaysSpinner").getValue();
				}
			}));

			// manual recording: the device turns it on ('G' [16 01]) and the page then offers stop only
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					((JButton) RunningProgram.field(page, "startManualButton")).doClick();
					return null;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return page.deviceConfig.recManualEnable.value == 1 && ((JButton) RunningProgram.field(page, "stopButton")).isEnabled()
							&& !((JButton) RunningProgram.field(page, "startManualButton")).isEnabled() ? Boolean.TRUE : null;
				}
			});

			// custom frame rates of 10 per camera (40 in all), custom mode: the full image size
			// allows 25 in all, so the page asks first, and No keeps the stored size (quad)
			final String question = context.getStrings().getString("custom_frame_rate_will_be_adjected_are_you_to_change_it");
			ConfirmDialog dialog = RunningProgram.onEdt(new Callable<ConfirmDialog>() {
				public ConfirmDialog call() throws Exception {
					Arrays.fill(page.deviceConfig.frameRate.statusBytes, 0, 4, (byte) 10);
					page.frameRateModel.selectByValue((byte) 7);
					page.audioModel.selectByValue((byte) 1);
					return RunningProgram.shown(frame, ConfirmDialog.class);
				}
			});
			assertEquals(question, RunningProgram.shown(dialog, JLabel.class).getText());
			int size = RunningProgram.onEdt(new Callable<Integer>() {
				public Integer call() throws Exception {
					RunningProgram.button(RunningProgram.shown(frame, ConfirmDialog.class), context.getStrings().getString("no")).doClick();
					return (int) page.audioModel.getSelectedValue();
				}
			});
			assertEquals(0, size);
			assertTrue(page.detailButton.isVisible());
		} finally {
			program.close();
		}
	}

	/**
	 * The recording log rebuild from the page's maintenance panel: ready once the device's disk is,
	 * Start and Yes send the rebuild ('G' [39 01]) and show the page's wait, which closes when the
	 * device reports the log rebuilt.
	 */
	@Test
	public void rebuildsTheRecordingLogAtTheDevice() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final AppContext context = program.context;
			final RecordingSettingsPanel page = program.open("recording", RecordingSettingsPanel.class);
			final JButton start = RunningProgram.field(page, "startMaintenanceButton");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return start.isShowing() && start.isEnabled() && context.getStrings().getString("ready")
							.equals(page.maintenanceStatusLabel.getText()) ? Boolean.TRUE : null;
				}
			});
			program.click(start.getText());
			program.click(context.getStrings().getString("yes"));
			assertTrue(page.progressDialog != null);
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.progressDialog == null && RunningProgram.shown(program.frame, ProgressDialog.class) == null
							&& page.deviceConfig.recRebuildLog.value == 1 ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}

	static RecordingSettingsPanel open(AppContext context) {
		context.menuTree.selectIndex(15);
		return (RecordingSettingsPanel) context.currentPage;
	}

	static JSpinner spinner(Object page, String name) throws Exception {
		return (JSpinner) RunningProgram.field(page, name);
	}
}
