package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.aldaza.codec.AppContext;

/**
 * Page 11, date/time, from the menu of the program logged in to the stand-in: the device's clock
 * is shown, the country list lists the device's countries, the server fields follow the internet
 * clock switch, and a switched-on clock with an edited server and a chosen country reaches the
 * device on Apply and comes back on Reload.
 */
public class ControlPanelTest {

	@Test
	public void showsTheDeviceClockAndAppliesTheTimeServers() throws Exception {
		final RunningProgram program = new RunningProgram();
		final AppContext context = program.context;
		try {
			// the device's clock ('R' [26])
			final ControlPanel page = program.open(11, ControlPanel.class);
			final String year = java.time.LocalDate.now().getYear() + "/";
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return page.dateLabel.getText().startsWith(year) ? Boolean.TRUE : null;
				}
			});

			// the country list holds the device's countries (its country list file)
			assertEquals("United Kingdom", RunningProgram.waitFor(new Callable<Object>() {
				public Object call() {
					return page.countryCombo.getItemCount() == 6 ? page.countryCombo.getItemAt(4) : null;
				}
			}));

			// the servers follow the switch; switched on with a server and a country, then Apply
			assertFalse(page.defaultCountryCheck.isSelected());
			assertFalse(page.priServerField.isEnabled());
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					page.defaultCountryCheck.doClick();
					page.priServerField.setText("pool.ntp.org");
					page.countryCombo.setSelectedItem("Japan");
					SettingsPanel.apply(context.settingsPanel, null);
					return null;
				}
			});
			assertTrue(page.priServerField.isEnabled());
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] block = program.recorder.getBlock("33");
					return block != null && new String(block).contains("pool.ntp.org") && new String(block).contains("Japan") ? Boolean.TRUE : null;
				}
			});

			// Reload reads them back from the device
			ControlPanel reloaded = program.reload(11, ControlPanel.class);
			assertTrue(reloaded.defaultCountryCheck.isSelected());
			assertEquals("pool.ntp.org", reloaded.priServerField.getText());
			assertEquals("Japan", reloaded.countryCombo.getSelectedItem());
		} finally {
			program.close();
		}
	}
}
