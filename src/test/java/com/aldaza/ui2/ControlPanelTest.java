package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;

import stubs.FakeRecorder;

/**
 * Page 11, date/time, from the menu of the program logged in to the stand-in: the device's clock
 * is shown, the server fields follow the internet clock switch, and a switched-on clock with an
 * edited server reaches the device on Apply and comes back on Reload.
 */
public class ControlPanelTest {

	@Test
	public void showsTheDeviceClockAndAppliesTheTimeServers() throws Exception {
		final FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
		recorder.start();
		SettingPageExe.main(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
				String.valueOf(recorder.getPort()), AppContext.ARG_USER, "@admin", AppContext.ARG_PASSWORD, "@1234" });
		final SettingPageExe frame = LicenseSettingPanelTest.waitFor(new Callable<SettingPageExe>() {
			public SettingPageExe call() {
				for (Frame f : Frame.getFrames())
					if (f instanceof SettingPageExe && f.isShowing() && AppContext.current().currentPage instanceof ServerInfoPanel)
						return (SettingPageExe) f;
				return null;
			}
		});
		final AppContext context = AppContext.current();
		Callable<ControlPanel> open = new Callable<ControlPanel>() {
			public ControlPanel call() {
				return context.menuTree.selectIndex(11) ? (ControlPanel) context.currentPage : null;
			}
		};
		try {
			// the device's clock ('R' [26])
			final ControlPanel page = LicenseSettingPanelTest.onEdt(open);
			final String year = java.time.LocalDate.now().getYear() + "/";
			LicenseSettingPanelTest.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.dateLabel.getText().startsWith(year) ? Boolean.TRUE : null;
				}
			});

			// the servers follow the switch; switched on with a server, then Apply
			assertFalse(page.defaultCountryCheck.isSelected());
			assertFalse(page.priServerField.isEnabled());
			LicenseSettingPanelTest.onEdt(new Callable<Object>() {
				public Object call() {
					page.defaultCountryCheck.doClick();
					page.priServerField.setText("pool.ntp.org");
					SettingsPanel.apply(context.settingsPanel, null);
					return null;
				}
			});
			assertTrue(page.priServerField.isEnabled());
			LicenseSettingPanelTest.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] block = recorder.getBlock("33");
					return block != null && new String(block).contains("pool.ntp.org") ? Boolean.TRUE : null;
				}
			});

			// Reload reads them back from the device
			LicenseSettingPanelTest.onEdt(new Callable<Object>() {
				public Object call() {
					SettingsPanel.reload(context.settingsPanel, null);
					return null;
				}
			});
			LicenseSettingPanelTest.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return context.currentPage instanceof ServerInfoPanel ? Boolean.TRUE : null;
				}
			});
			ControlPanel reloaded = LicenseSettingPanelTest.onEdt(open);
			assertTrue(reloaded.defaultCountryCheck.isSelected());
			assertEquals("pool.ntp.org", reloaded.priServerField.getText());
		} finally {
			frame.dispose();
			recorder.close();
		}
	}
}
