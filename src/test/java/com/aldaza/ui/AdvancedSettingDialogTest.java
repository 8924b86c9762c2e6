package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.VideoPropertyView;

/**
 * The advanced camera dialog behind the "advance setting" button of the camera page (page 2),
 * logged in to the stand-in, on firmware without the per-camera protocol (capability 589869), where
 * the mirror setting goes out as the device's own code 118.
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
		// capability 65547 (mirror): page 1, bit 11
		settings.cameraCount.put((byte) 1, (byte) 0, new byte[] { 0, 0x08 }, 0, 2);
		settings.mirror.statusBytes[0] = 2;
		settings.mirror.modeBytes[0] = 3;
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

		dialog.horizontalFlipRadio.setSelected(true);
		ServerInfoDialogsTest.click(StandIn.button(dialog, "save"));

		assertEquals(1, settings.mirror.statusBytes[0]);
		assertEquals(1, standIn.block("118", 1)[0]);
		assertNull(standIn.shown(AdvancedSettingDialog.class));
	}

	@Test
	public void factoryDefaultAsksFirstThenSendsTheCameraDefaults() throws Exception {
		ServerInfoDialogsTest.click(StandIn.button(dialog, "factory_default_all"));
		ServerInfoDialogsTest.click(StandIn.button(standIn.shown(ConfirmDialog.class), "yes"));

		assertTrue(dialog.horizontalVerticalFlipRadio.isSelected());
		assertEquals(3, standIn.block("118", 1)[0]);
		// the stored setting stays until Save
		assertEquals(2, settings.mirror.statusBytes[0]);
	}

	private static Field member(Object page, String name) throws Exception {
		Field f = VideoPropertyView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
