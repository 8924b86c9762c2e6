package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

/**
 * Page 7, 3G modem, as the menu opens it through AppContext.findPanel: the page opens on the
 * profile set to connect, an edit of its APN reaches the settings on save, and switching to the
 * other profile keeps the edit and shows that profile's values.
 */
public class ModemDriverPanelTest {

	@Test
	public void showsTheConnectProfileAndKeepsEditsAcrossProfiles() {
		new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		settings.threeGEnable.value = true;
		settings.threeGProfile.value = 1;
		settings.threeGApn.names[0] = "first.apn";
		settings.threeGApn.names[1] = "second.apn";

		ModemDriverPanel page = (ModemDriverPanel) AppContext.findPanel(7, context);
		page.reload();
		assertTrue(page.enableCheckBox.isSelected());
		assertEquals("second.apn", page.apnField.getText());

		page.apnField.setText("edited.apn");
		page.profileButtons[0].doClick();
		assertEquals("first.apn", page.apnField.getText());
		assertEquals("edited.apn", settings.threeGApn.names[1]);

		page.apnField.setText("other.apn");
		page.enableCheckBox.setSelected(false);
		assertTrue(page.onHide());
		assertEquals("other.apn", settings.threeGApn.names[0]);
		assertEquals(false, settings.threeGEnable.value);
		assertEquals(1, settings.threeGProfile.value);
	}
}
