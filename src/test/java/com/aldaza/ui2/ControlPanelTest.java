package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

/**
 * Page 11, date/time: the time servers reach the widgets, the server fields follow the internet
 * clock switch, and an edited server and switch reach the settings on save.
 */
public class ControlPanelTest {

	@Test
	public void showsTheTimeServersAndWritesBackTheEdits() {
		new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		settings.dateTimeBtpEnable.value = true;
		settings.dateTimePriServer.value = "pool.ntp.org";
		settings.dateTimeSecServer.value = "time.nist.gov";

		ControlPanel page = (ControlPanel) AppContext.findPanel(11, context);
		page.reload();
		assertTrue(page.defaultCountryCheck.isSelected());
		assertEquals("pool.ntp.org", page.priServerField.getText());
		assertTrue(page.priServerField.isEnabled());

		page.secServerField.setText("10.0.0.1");
		page.defaultCountryCheck.doClick();
		assertFalse(page.secServerField.isEnabled());
		assertTrue(page.onHide());
		assertFalse(settings.dateTimeBtpEnable.value);
		assertEquals("10.0.0.1", settings.dateTimeSecServer.value);
	}
}
