package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.IntQuad;
import com.aldaza.data.ItemCollectionRecord;
import com.aldaza.data.NestedState;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.RunningProgram;

/**
 * The ONVIF/RTSP stream profile dialog of the web page (page 24): it shows the primary profile's
 * bitrate and its range, and OK keeps a bitrate inside the range in the settings.
 */
public class StreamProfileDialogTest {

	@Test
	public void profileButtonShowsTheBitrateAndOkKeepsAValidOne() throws Exception {
		MainPanel main = new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		// primary profile: 256 to 4096 kbps, 1024 now, 2048 by default
		NestedState bitrate = ((ItemCollectionRecord) settings.onvifBitrates.toArray()[0]).get(0);
		IntQuad range = new IntQuad();
		range.first = 4096;
		range.second = 256;
		range.third = 1024;
		range.fourth = 2048;
		bitrate.active = true;
		bitrate.target = range;

		com.aldaza.data.BooleanValue onvif = new com.aldaza.data.BooleanValue();
		onvif.value = true;
		settings.onvifEnable.get(0).active = true;
		settings.onvifEnable.get(0).target = onvif;
		settings.rtspServerEnable.value = true;
		BaseSettingsPanel page = AppContext.findPanel(24, context);
		page.reload();
		((AbstractButton) RunningProgram.field(page, "profileButton")).doClick();

		StreamProfileDialog dialog = StandIn.find(main, StreamProfileDialog.class, true);
		assertEquals(1024, dialog.bitrateField.getValue());
		assertTrue(hasLabel(dialog, "(256-4096)"));

		// outside the range the dialog stays open and keeps the stored rate
		dialog.bitrateField.setValue(9000);
		StandIn.button(dialog, "ok").doClick();
		assertEquals(1024, range.third);
		assertTrue(dialog.isVisible());

		dialog.bitrateField.setValue(1500);
		StandIn.button(dialog, "ok").doClick();
		assertEquals(1500, range.third);
		assertTrue(dialog.isConfirmed());
		assertNull(StandIn.find(main, StreamProfileDialog.class, true));
	}

	private static boolean hasLabel(java.awt.Container c, String text) {
		for (javax.swing.JLabel l : StandIn.all(c, javax.swing.JLabel.class, new java.util.ArrayList<javax.swing.JLabel>()))
			if (text.equals(l.getText()))
				return true;
		return false;
	}
}
