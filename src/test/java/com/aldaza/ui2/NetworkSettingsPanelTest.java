package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui4.IpAddressField;

/**
 * Page 6, network, as the menu opens it through AppContext.findPanel: the address and port reach
 * the widgets, an edited address reaches the settings on save, and a port out of 1..65535 is
 * refused with the page's invalid-port warning and put back to the saved one.
 */
public class NetworkSettingsPanelTest {

	@Test
	public void showsEditsSavesAndRefusesABadPort() throws Exception {
		MainPanel main = new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		settings.networkIpMode.value = 1;
		settings.networkIp.bytes = new byte[] { (byte) 192, (byte) 168, 1, 10 };
		settings.networkPort.value = 8080;
		context.getSavedSettings().networkPort.value = 8080;

		NetworkSettingsPanel page = (NetworkSettingsPanel) AppContext.findPanel(6, context);
		page.reload();
		IpAddressField ip = (IpAddressField) RunningProgram.field(page, "ipField");
		assertFalse(page.autoIpCheckBox.isSelected());
		assertEquals("192.168.1.10", ip.getAddress());
		assertEquals(8080, page.portField.getValue());

		ip.setAddress("192.168.1.20");
		assertTrue(page.onHide());
		assertEquals((byte) 20, settings.networkIp.bytes[3]);

		page.portField.setValue(70000);
		assertFalse(page.validatePort());
		assertTrue(IpFilterPanelTest.showsText(main, context.getStrings().getString("invalid_port")));
		page.resetPortField();
		assertEquals(8080, page.portField.getValue());
	}

	@Test
	public void theVideoNetworkPartShowsOnlyOnADedicatedVideoNetwork() throws Exception {
		new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		// capability 524320 (page 8, bit 32): the device has a video network
		settings.cameraCount.put((byte) 8, (byte) 0, new byte[] { 0, 0, 0, 0, 1 }, 0, 5);
		NetworkSettingsPanel page = (NetworkSettingsPanel) AppContext.findPanel(6, context);
		JPanel videoPanel = (JPanel) RunningProgram.field(page, "videoNetworkPanel");

		page.reload();
		assertTrue(videoPanel.isVisible());

		// one camera on the shared network puts the device in shared mode
		settings.settingBlocks.blocks[2].audioFlag = 1;
		page.reload();
		assertFalse(videoPanel.isVisible());
	}
}
