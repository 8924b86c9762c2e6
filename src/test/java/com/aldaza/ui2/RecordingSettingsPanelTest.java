package com.aldaza.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;
import com.aldaza.ui.ConfirmDialog;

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
			assertEquals(Arrays.asList(1, 30, 2, 30), onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					RecordingSettingsPanel page = open(context);
					return Arrays.asList(page.deviceConfig.recRetention.value ? 1 : 0, spinner(page, "retentionDaysSpinner").getValue(),
							spinner(page, "retentionHoursSpinner").getValue(), spinner(page, "retentionMinutesSpinner").getValue());
				}
			}));

			// 45 days, Apply: the device keeps the retention block
			onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					spinner((RecordingSettingsPanel) context.currentPage, "retentionDaysSpinner").setValue(45);
					button(frame, "Apply").doClick();
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] block = recorder.getBlock("76");
					return block != null && block[1] == 45 ? Boolean.TRUE : null;
				}
			});
			assertArrayEquals(new byte[] { 1, 45, 0, 2, 30, 0 }, recorder.getBlock("76"));

			// Reload: the page shows what the device kept
			onEdt(new Callable<Object>() {
				public Object call() {
					button(frame, "Reload").doClick();
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return context.currentPage instanceof ServerInfoPanel ? Boolean.TRUE : null;
				}
			});
			final RecordingSettingsPanel page = onEdt(new Callable<RecordingSettingsPanel>() {
				public RecordingSettingsPanel call() throws Exception {
					return open(context);
				}
			});
			assertEquals(45, onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					return spinner(page, "retentionDaysSpinner").getValue();
				}
			}));

			// manual recording: the device turns it on ('G' [16 01]) and the page then offers stop only
			onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					((JButton) field(page, "startManualButton")).doClick();
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return page.deviceConfig.recManualEnable.value == 1 && ((JButton) field(page, "stopButton")).isEnabled()
							&& !((JButton) field(page, "startManualButton")).isEnabled() ? Boolean.TRUE : null;
				}
			});

			// custom frame rates of 10 per camera (40 in all), custom mode: the full image size
			// allows 25 in all, so the page asks first, and No keeps the stored size (quad)
			final String question = context.getStrings().getString("custom_frame_rate_will_be_adjected_are_you_to_change_it");
			ConfirmDialog dialog = onEdt(new Callable<ConfirmDialog>() {
				public ConfirmDialog call() throws Exception {
					Arrays.fill(page.deviceConfig.frameRate.statusBytes, 0, 4, (byte) 10);
					page.frameRateModel.selectByValue((byte) 7);
					page.audioModel.selectByValue((byte) 1);
					return find(frame, ConfirmDialog.class);
				}
			});
			assertEquals(question, find(dialog, JLabel.class).getText());
			int size = onEdt(new Callable<Integer>() {
				public Integer call() throws Exception {
					button(find(frame, ConfirmDialog.class), context.getStrings().getString("no")).doClick();
					return (int) page.audioModel.getSelectedValue();
				}
			});
			assertEquals(0, size);
			assertTrue(page.detailButton.isVisible());
		} finally {
			frame.dispose();
			recorder.close();
		}
	}

	static RecordingSettingsPanel open(AppContext context) {
		context.menuTree.selectIndex(15);
		return (RecordingSettingsPanel) context.currentPage;
	}

	static Object field(Object page, String name) throws Exception {
		Field f = RecordingSettingsPanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(page);
	}

	static JSpinner spinner(Object page, String name) throws Exception {
		return (JSpinner) field(page, name);
	}

	static JButton button(Component c, String text) {
		if (c instanceof JButton && text.equals(((JButton) c).getText()) && c.isShowing())
			return (JButton) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				JButton found = button(child, text);
				if (found != null)
					return found;
			}
		return null;
	}

	static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c) && c.isShowing())
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		EventQueue.invokeAndWait(task);
		return task.get();
	}

	static <T> T waitFor(Callable<T> condition) throws Exception {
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
