package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.RunningProgram;
import com.aldaza.ui2.VideoPropertyView;

/**
 * The advanced camera dialog behind the "advance setting" button of the camera page (page 2),
 * logged in to the stand-in, on firmware with the per-camera protocol (capability 589869): the
 * camera's [98] groups (mirror 8, white balance 9 ...) are read at login, shown on their tabs and
 * written back per camera.
 */
public class AdvancedSettingDialogTest {

	private StandIn standIn;
	private DeviceSettings settings;
	private AdvancedSettingDialog dialog;

	@Before
	public void openDialog() throws Exception {
		standIn = new StandIn();
		settings = standIn.context.getDeviceSettings();
		final BaseSettingsPanel page = StandIn.onEdt(new Callable<BaseSettingsPanel>() {
			public BaseSettingsPanel call() {
				BaseSettingsPanel p = AppContext.findPanel(2, standIn.context);
				p.reload();
				return p;
			}
		});
		member(page, "selectedIndex").setInt(page, 0);
		ServerInfoDialogsTest.click((AbstractButton) member(page, "advanceButton").get(page));
		dialog = standIn.shown(AdvancedSettingDialog.class);
	}

	@After
	public void logOut() throws Exception {
		standIn.close();
	}

	@Test
	public void advanceButtonShowsTheCameraSettingAndSaveSendsTheNewOne() throws Exception {
		assertTrue(dialog.verticalFlipRadio.isSelected());
		// the camera's other groups: mirror, exposure, white balance, flicker, iris, sharpness,
		// day/night, sense up, the HD resolution (28, 29) and the software restart (30)
		assertEquals(10, ((JTabbedPane) RunningProgram.field(dialog, "tabbedPane")).getTabCount());
		assertTrue(dialog.autoWhiteBalanceRadio.isSelected());
		assertEquals(8, dialog.sharpnessSlider.getValue());
		JComboBox resolution = (JComboBox) RunningProgram.field(dialog, "resolutionCombo");
		assertEquals("1280x720", resolution.getSelectedItem());
		assertEquals("the camera's three resolutions", 3, resolution.getItemCount());

		dialog.horizontalFlipRadio.setSelected(true);
		dialog.outdoorRadio.setSelected(true);
		resolution.setSelectedItem("1920x1080");
		ServerInfoDialogsTest.click(StandIn.button(dialog, "save"));

		assertEquals(1, settings.mirror.statusBytes[0]);
		assertEquals(1, mirrorKept(1));
		// white balance: group 9
		assertEquals(2, (int) standIn.waitFor(() -> {
			byte[] kept = standIn.recorder.getBlock("152/9/0");
			return kept[1] == 2 ? (int) kept[1] : null;
		}));
		// the HD resolution: group 29, value 15 (1920x1080)
		assertEquals(15, (int) standIn.waitFor(() -> {
			byte[] kept = standIn.recorder.getBlock("152/29/0");
			return kept[1] == 15 ? (int) kept[1] : null;
		}));
		assertNull(standIn.shown(AdvancedSettingDialog.class));
	}

	@Test
	public void factoryDefaultAsksFirstThenSendsTheCameraDefaults() throws Exception {
		ServerInfoDialogsTest.click(StandIn.button(dialog, "factory_default_all"));
		ServerInfoDialogsTest.click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));

		assertTrue(dialog.horizontalVerticalFlipRadio.isSelected());
		assertEquals(3, mirrorKept(3));
		// the stored setting stays until Save
		assertEquals(2, settings.mirror.statusBytes[0]);
	}

	/** Waits for the stand-in to keep camera 1's mirror ([98] group 8) at value. */
	private int mirrorKept(final int value) throws Exception {
		return standIn.waitFor(new Callable<Byte>() {
			public Byte call() {
				byte[] kept = standIn.recorder.getBlock("152/8/0");
				return kept.length > 1 && kept[1] == value ? kept[1] : null;
			}
		});
	}

	private static Field member(Object page, String name) throws Exception {
		Field f = VideoPropertyView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
