package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.NetworkAddress;
import com.aldaza.launcher.MainPanel;
import com.aldaza.launcher.PageController;

/**
 * Page 8, IP filtering, as the menu opens it through AppContext.findPanel: the ranges and the
 * switch come from the settings, an added range reaches the settings on save, and a range with a
 * part above 255 is refused with the page's own warning.
 */
public class IpFilterPanelTest {

	private static NetworkAddress range(int a, int b) {
		NetworkAddress r = new NetworkAddress();
		r.ipAddress = new byte[] { (byte) 192, (byte) 168, 1, (byte) a };
		r.subnetMask = new byte[] { (byte) 192, (byte) 168, 1, (byte) b };
		return r;
	}

	private static void type(com.aldaza.ui4.IpAddressField field, String... parts) {
		for (int i = 0; i < 4; i++) {
			field.octetFields[i].setText(parts[i]);
		}
	}

	static boolean showsText(Component c, String text) {
		if (c instanceof JLabel && String.valueOf(((JLabel) c).getText()).contains(text)) {
			return true;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				if (showsText(child, text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void loadsEditsSavesAndRefusesABadAddress() {
		AppContext context = new AppContext();
		MainPanel main = new MainPanel();
		context.dialogs = new PageController(main);
		DeviceSettings settings = context.getDeviceSettings();
		settings.ipFilterMode.setValue((byte) 1);
		settings.ipFilterEntries.entries.put(Integer.valueOf(0), range(1, 100));

		IpFilterPanel page = (IpFilterPanel) AppContext.findPanel(8, context);
		page.reload();
		assertTrue(page.enableCheckBox.isSelected());
		assertEquals(1, page.filterTable.getTable().getRowCount());
		assertEquals("192.168.1.1", page.filterTable.getTable().getValueAt(0, 0));
		assertEquals("192.168.1.100", page.filterTable.getTable().getValueAt(0, 1));

		type(page.beginIpField, "10", "0", "0", "1");
		type(page.endIpField, "10", "0", "0", "9");
		page.addButton.doClick();
		page.enableCheckBox.setSelected(false);
		assertTrue(page.onHide());
		assertEquals(0, settings.ipFilterMode.value);
		assertEquals(2, settings.ipFilterEntries.entries.size());
		assertEquals((byte) 9, ((NetworkAddress) settings.ipFilterEntries.entries.get(Integer.valueOf(1))).subnetMask[3]);

		type(page.beginIpField, "10", "0", "0", "300");
		page.addButton.doClick();
		assertEquals(2, page.filterTable.getTable().getRowCount());
		assertTrue(showsText(main, context.getStrings().getString("ip_address_is_invalid")));
	}
}
