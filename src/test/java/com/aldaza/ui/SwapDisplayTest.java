package com.aldaza.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.border.EmptyBorder;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.ui2.BaseSettingsPanel;

/**
 * The camera display swap against the stand-in, from page 22's button (four cameras, so the
 * four-slot panel): it shows the cameras with the status the device reports, two selected cameras
 * are swapped in place and saved to the device after the confirmation, and the wait dialog closes
 * once the device reports the status again.
 */
public class SwapDisplayTest {

	@Test
	public void swapsTwoSelectedDisplaysOnTheDevice() throws Exception {
		final StandIn s = new StandIn();
		try {
			// opened by page 22's swap display button
			final StreamSlotsDialog panel = StandIn.onEdt(new Callable<StreamSlotsDialog>() {
				public StreamSlotsDialog call() {
					BaseSettingsPanel page = AppContext.findPanel(22, s.context);
					page.reload();
					StandIn.button(page, "swap_display").doClick();
					return s.shown(StreamSlotsDialog.class);
				}
			});
			assertEquals(4, panel.channelCount);
			assertEquals(s.context.getStrings().getString("select_two_channel_for_swaping"), panel.instructionLabel.getText());
			assertFalse(panel.applyButton.isEnabled());
			// the cameras' status read from the device redraws every frame with its plain border
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return panel.cameraPanels[3].getBorder() instanceof EmptyBorder ? Boolean.TRUE : null;
				}
			});

			StandIn.onEdt(new Callable<Object>() {
				public Object call() {
					click(panel, 0);
					click(panel, 2);
					return null;
				}
			});
			assertTrue(panel.applyButton.isEnabled());
			StandIn.onEdt(new Callable<Object>() {
				public Object call() {
					// swapped in place (capability 589869), then saved after the confirmation
					panel.applyButton.doClick();
					assertTrue(panel.saveButton.isEnabled());
					panel.saveButton.doClick();
					StandIn.button(s.shown(ConfirmDialog.class), "yes").doClick();
					return null;
				}
			});
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return s.recorder.getDisplayOrder()[0] == 2 ? Boolean.TRUE : null;
				}
			});
			assertArrayEquals(new int[] { 2, 1, 0, 3 }, s.recorder.getDisplayOrder());
			assertTrue(StandIn.onEdt(new Callable<Boolean>() {
				public Boolean call() {
					return s.shown(WaitDialog.class) != null;
				}
			}));
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return s.shown(WaitDialog.class) == null ? Boolean.TRUE : null;
				}
			});
			assertEquals(-1, panel.firstSelectedIndex);
		} finally {
			s.close();
		}
	}

	private static void click(StreamSlotsDialog panel, int camera) {
		panel.cameraPanels[camera].dispatchEvent(new MouseEvent(panel.cameraPanels[camera], MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 1, 1, 1, false));
	}
}
