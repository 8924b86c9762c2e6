package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.SurelinkSettingsDialog;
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

	/**
	 * From the menu against the stand-in: a notification server whose port is all digits but past
	 * any int is refused on Apply with the invalid-port warning.
	 */
	@Test
	public void aNotificationServerPortTooLongForANumberIsRefused() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final NetworkSettingsPanel page = program.open("network", NetworkSettingsPanel.class);
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					((javax.swing.JTextField) RunningProgram.field(page, "notificationServer1Field")).setText("push.example:99999999999");
					return null;
				}
			});
			program.click("Apply");
			final String invalid = program.context.getStrings().getString("invalid_port");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					MessageDialog shown = RunningProgram.shown(program.frame, MessageDialog.class);
					return shown != null && IpFilterPanelTest.showsText(shown, invalid) ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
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
		settings.settingBlocks.blocks[2].modelSubType = 1;
		page.reload();
		assertFalse(videoPanel.isVisible());
	}

	/**
	 * From the menu against the stand-in: the page opens on the device's port with no warning; a new
	 * port and, through SureLink's Advanced dialog, a new primary domain are applied, kept by the
	 * device and shown again after Reload.
	 */
	@Test
	public void opensOnTheDevicesPortAndAppliesThePortAndTheSureLinkDomain() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final NetworkSettingsPanel page = program.open("network", NetworkSettingsPanel.class);
			assertEquals(Integer.valueOf(program.recorder.getPort()), RunningProgram.onEdt(new Callable<Integer>() {
				public Integer call() {
					return Integer.valueOf(RunningProgram.shown(program.frame, MessageDialog.class) == null ? page.portField.getValue() : -1);
				}
			}));
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					page.portField.setValue(8123);
					((JCheckBox) RunningProgram.field(page, "enableSureLinkCheckBox")).doClick();
					((JButton) RunningProgram.field(page, "advancedButton")).doClick();
					SurelinkSettingsDialog dialog = RunningProgram.shown(program.frame, SurelinkSettingsDialog.class);
					((javax.swing.JTextField) RunningProgram.field(dialog, "primaryDomainField")).setText("standin.example");
					RunningProgram.button(dialog, program.context.getStrings().getString("ok")).doClick();
					return null;
				}
			});
			program.click("Apply");
			program.block("74", new RunningProgram.Check() {
				public boolean ok(byte[] b) {
					return AppContext.toShort(b[4], b[5]) == 8123;
				}
			});
			program.block("73", new RunningProgram.Check() {
				public boolean ok(byte[] b) {
					return new String(b, java.nio.charset.StandardCharsets.ISO_8859_1).contains("standin.example");
				}
			});
			final NetworkSettingsPanel reloaded = program.reload("network", NetworkSettingsPanel.class);
			assertEquals(8123, RunningProgram.onEdt(new Callable<Integer>() {
				public Integer call() {
					return reloaded.portField.getValue();
				}
			}).intValue());
			assertEquals("standin.example", RunningProgram.onEdt(new Callable<String>() {
				public String call() {
					return reloaded.domainLabel.getText();
				}
			}));
		} finally {
			program.close();
		}
	}
}
