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

	/**
	 * From the menu of the program logged in to the stand-in: ONVIF ticked and the first stream
	 * profile's bitrate set in the profile dialog reach the device's records ([98] groups 41 and
	 * 49) and come back after Reload; RTP forwarding ticked (ONVIF and RTSP then off, as confirmed)
	 * likewise (group 55).
	 */
	@Test
	public void onvifTheProfileAndRtpForwardingReachTheDeviceAndComeBack() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final WebSettingView page = program.open("service", WebSettingView.class);
			assertFalse(page.onvifCheckBox.isSelected());
			com.aldaza.ui.StreamProfileDialog dialog = RunningProgram.onEdt(new java.util.concurrent.Callable<com.aldaza.ui.StreamProfileDialog>() {
				public com.aldaza.ui.StreamProfileDialog call() throws Exception {
					page.onvifCheckBox.doClick();
					((javax.swing.AbstractButton) RunningProgram.field(page, "profileButton")).doClick();
					com.aldaza.ui.StreamProfileDialog d = RunningProgram.shown(program.frame, com.aldaza.ui.StreamProfileDialog.class);
					((com.aldaza.ui4.IntegerField) RunningProgram.field(d, "bitrateField")).setValue(1500);
					RunningProgram.button(d, program.context.getStrings().getString("ok")).doClick();
					return d;
				}
			});
			assertTrue(dialog.isConfirmed());
			program.click("Apply");
			program.block("152/49/0", new RunningProgram.Check() {
				public boolean ok(byte[] block) {
					return AppContext.readNumber(block, 9, 4) == 1500 && program.recorder.getBlock("152/41/0")[1] == 1;
				}
			});

			final WebSettingView again = program.reload("service", WebSettingView.class);
			assertTrue(again.onvifCheckBox.isSelected());
			assertEquals(1500, (int) RunningProgram.onEdt(new java.util.concurrent.Callable<Integer>() {
				public Integer call() throws Exception {
					((javax.swing.AbstractButton) RunningProgram.field(again, "profileButton")).doClick();
					com.aldaza.ui.StreamProfileDialog d = RunningProgram.shown(program.frame, com.aldaza.ui.StreamProfileDialog.class);
					int shown = ((com.aldaza.ui4.IntegerField) RunningProgram.field(d, "bitrateField")).getValue();
					RunningProgram.button(d, program.context.getStrings().getString("cancel")).doClick();
					again.rtpForwardCheckBox.doClick();
					RunningProgram.button(RunningProgram.shown(program.frame, com.aldaza.ui.ConfirmDialog.class),
							program.context.getStrings().getString("yes")).doClick();
					return shown;
				}
			}));
			program.click("Apply");
			program.block("152/55/0", new RunningProgram.Check() {
				public boolean ok(byte[] block) {
					return block[1] == 1;
				}
			});
			WebSettingView last = program.reload("service", WebSettingView.class);
			assertTrue(last.rtpForwardCheckBox.isSelected());
			assertFalse(last.onvifCheckBox.isSelected());
		} finally {
			program.close();
		}
	}
}
