package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JPanel;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.ConfirmDialog;

/**
 * Page 7, 3G modem, as the menu opens it through AppContext.findPanel: the page opens on the
 * profile set to connect, an edit of its APN reaches the settings on save, and switching to the
 * other profile keeps the edit and shows that profile's values. From the menu of the program
 * logged in to the stand-in: the driver upload panel shows, profile 1's APN and dial number
 * applied ([70]) come back after Reload (read [67]), and an edit discarded by a confirmed Reload
 * is not shown again nor written by the next Apply of another page.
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

	@Test
	public void appliedProfileComesBackAndADiscardedEditIsNotWrittenLater() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final ModemDriverPanel page = program.open("3g_usb_modem", ModemDriverPanel.class);
			assertTrue(((JPanel) RunningProgram.field(page, "uploadPanel")).isVisible());
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					page.apnField.setText("apn.one");
					page.dialNumberField.setText("*99#");
					return null;
				}
			});
			program.click("Apply");
			program.block("103", new RunningProgram.Check() {
				public boolean ok(byte[] block) {
					return AppContext.readString(block, 2, 64, "").equals("apn.one");
				}
			});

			final ModemDriverPanel again = program.reload("3g_usb_modem", ModemDriverPanel.class);
			assertEquals("apn.one", again.apnField.getText());
			assertEquals("*99#", again.dialNumberField.getText());

			// an edit, then Reload confirmed: the edit is dropped, and Apply on page 8 leaves the modem alone
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					again.apnField.setText("discarded");
					RunningProgram.button(program.frame, "Reload").doClick();
					RunningProgram.button(RunningProgram.shown(program.frame, ConfirmDialog.class),
							program.context.getStrings().getString("yes")).doClick();
					return null;
				}
			});
			program.awaitRead();
			assertEquals("apn.one", program.open("3g_usb_modem", ModemDriverPanel.class).apnField.getText());
			final IpFilterPanel filter = program.open(8, IpFilterPanel.class);
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() {
					filter.enableCheckBox.setSelected(false);
					return null;
				}
			});
			program.click("Apply");
			program.block("113", new RunningProgram.Check() {
				public boolean ok(byte[] block) {
					return block[0] == 0;
				}
			});
			assertEquals("apn.one", AppContext.readString(program.recorder.getBlock("103"), 2, 64, ""));
		} finally {
			program.close();
		}
	}
}
