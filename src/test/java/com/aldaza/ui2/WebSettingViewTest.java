package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.launcher.PageController;

/**
 * Page 24, services, as the menu opens it through AppContext.findPanel: the RTSP and event server
 * settings reach the widgets, edits reach the settings on save, an out-of-range port is refused
 * with the invalid-port warning, and turning RTP forwarding on while RTSP is on asks first.
 */
public class WebSettingViewTest {

	@Test
	public void loadsEditsSavesAndRefusesABadPort() {
		AppContext context = new AppContext();
		MainPanel main = new MainPanel();
		context.dialogs = new PageController(main);
		DeviceSettings settings = context.getDeviceSettings();
		settings.rtspServerEnable.setValue(true);
		settings.rtspServerPort.setValue(554);
		settings.eventServerUrl.setValue("events.example");

		WebSettingView page = (WebSettingView) AppContext.findPanel(24, context);
		page.reload();
		assertTrue(page.rtspCheckBox.isSelected());
		assertEquals(554, page.rtspPortField.getValue());
		assertEquals("events.example", page.eventServerUrlField.getText());
		assertFalse(page.heartbeatPeriodField.isEnabled());

		page.rtspPortField.setValue(8554);
		page.eventServerCheckBox.setSelected(true);
		assertTrue(page.onHide());
		assertEquals(8554, settings.rtspServerPort.value);
		assertTrue(settings.eventServerEnable.value);

		page.rtspPortField.setValue(70000);
		assertFalse(page.onHide());
		assertEquals(8554, settings.rtspServerPort.value);
		assertTrue(IpFilterPanelTest.showsText(main, context.getStrings().getString("invalid_port")));

		page.rtpForwardCheckBox.doClick();
		assertTrue(IpFilterPanelTest.showsText(main, context.getStrings().getString("rtsp_and_onvif_will_be_disabled")));
	}
}
