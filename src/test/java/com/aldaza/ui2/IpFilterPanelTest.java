package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JLabel;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;

import stubs.FakeRecorder;

/**
 * Page 8, IP filtering, from the menu of the program logged in to the stand-in: the switch and the
 * ranges come from the device, an added range and the switch reach it on Apply and come back on
 * Reload, and a range with a part above 255 is refused with the page's own warning.
 */
public class IpFilterPanelTest {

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
	public void showsTheDevicesRangesAppliesAnAddedOneAndRefusesABadAddress() throws Exception {
		final RunningProgram program = new RunningProgram();
		final SettingPageExe frame = program.frame;
		final AppContext context = program.context;
		try {
			// the menu offers the page: the device's switch and range
			final IpFilterPanel page = program.open(8, IpFilterPanel.class);
			assertTrue(page.enableCheckBox.isSelected());
			assertEquals(1, page.filterTable.getTable().getRowCount());
			assertEquals("192.168.1.254", page.filterTable.getTable().getValueAt(0, 1));

			// a range added and the switch turned off, then Apply: the device keeps both
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					type(page.beginIpField, "10", "0", "0", "1");
					type(page.endIpField, "10", "0", "0", "9");
					page.addButton.doClick();
					page.enableCheckBox.setSelected(false);
					SettingsPanel.apply(context.settingsPanel, null);
					return null;
				}
			});
			final FakeRecorder device = program.recorder;
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] range = device.getBlock("117/1");
					return range != null && range[11] == 9 && device.getBlock("113")[0] == 0 ? Boolean.TRUE : null;
				}
			});

			// Reload reads them back from the device
			final IpFilterPanel reloaded = program.reload(8, IpFilterPanel.class);
			assertFalse(reloaded.enableCheckBox.isSelected());
			assertEquals(2, reloaded.filterTable.getTable().getRowCount());
			assertEquals("10.0.0.9", reloaded.filterTable.getTable().getValueAt(1, 1));

			// a part above 255 is refused with the page's own warning
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					type(reloaded.beginIpField, "10", "0", "0", "300");
					type(reloaded.endIpField, "10", "0", "0", "9");
					reloaded.addButton.doClick();
					return null;
				}
			});
			assertEquals(2, reloaded.filterTable.getTable().getRowCount());
			assertTrue(showsText(frame, context.getStrings().getString("ip_address_is_invalid")));
		} finally {
			program.close();
		}
	}
}
