package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

/**
 * Page 28, upload image management, as the menu opens it through AppContext.findPanel: the server
 * switch and address reach the widgets, an edited address reaches the settings on save, and an
 * address with a space is refused with the page's invalid-address warning.
 */
public class SettingsPanel2Test {

	@Test
	public void showsEditsSavesAndRefusesABadAddress() {
		MainPanel main = new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		settings.configServerEnable.setValue(true);
		settings.configServerUrl.setValue("upload.example");

		SettingsPanel2 page = (SettingsPanel2) AppContext.findPanel(28, context);
		try {
			page.reload();
			assertTrue(page.serverCheckBox.isSelected());
			assertEquals("upload.example", page.serverUrlField.getText());
			assertTrue(page.serverUrlField.isEnabled());

			page.serverUrlField.setText("images.example");
			assertTrue(page.onHide());
			assertEquals("images.example", settings.configServerUrl.value);

			page.serverUrlField.setText("bad address");
			assertFalse(page.onHide());
			assertEquals("images.example", settings.configServerUrl.value);
			assertTrue(IpFilterPanelTest.showsText(main, context.getStrings().getString("url_is_invalid")));
		} finally {
			page.release();
		}
	}
}
