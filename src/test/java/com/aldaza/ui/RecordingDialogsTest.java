package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.PageRange2;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * The dialogs of the recording pages, opened as the pages open them: the per-camera frame rates
 * (Detail of page 15), the DRT status (page 15), and a schedule section added to a day and copied
 * to another (page 16).
 */
public class RecordingDialogsTest {

	private MainPanel main;
	private AppContext context;
	private DeviceSettings settings;
	private DeviceState state;

	@Before
	public void twoCameras() {
		main = new MainPanel();
		context = AppContext.current();
		settings = context.getDeviceSettings();
		state = context.getDeviceState();
		settings.cameraCount.setCount(2);
		settings.camInstall.bytes[0] = 1;
		settings.camInstall.bytes[1] = 1;
	}

	@Test
	public void frameRateDialogShowsEachCamerasRateAndOkKeepsTheChoice() {
		settings.frameRate.supportFlags[0] = 1;
		settings.frameRate.modeBytes[0] = DeviceState.FPS_CODES[3];
		FrameRateDialog dialog = new FrameRateDialog(context, null);
		context.dialogs.show(dialog);
		ChoiceComboModel rates = (ChoiceComboModel) dialog.camCombos[0].getModel();
		assertEquals(DeviceState.FPS_CODES[3], rates.getSelectedValue());
		assertTrue(dialog.camCombos[0].isEnabled());

		rates.selectByValue(DeviceState.FPS_CODES[5]);
		StandIn.button(dialog, "ok").doClick();
		assertEquals(DeviceState.FPS_CODES[5], settings.frameRate.modeBytes[0]);
		assertTrue(dialog.isConfirmed());
	}

	@Test
	public void drtStatusListsEachCameraAndTheOverallState() {
		settings.camName.names[0] = "Door";
		settings.camName.names[1] = "Yard";
		settings.recCamDrtStatus.values[0] = 1;
		settings.recCamDrtStatus.values[1] = -1;
		settings.drtOverallStatus.value = true;
		DialogHost dialog = new DialogHost(context, null);
		context.dialogs.show(dialog);
		JTable table = StandIn.find(dialog, JTable.class, true);
		assertEquals("Door", table.getValueAt(0, 0));
		assertEquals(context.getStrings().getString("yes"), table.getValueAt(0, 1));
		assertEquals(context.getStrings().getString("no"), table.getValueAt(1, 1));
		boolean overall = false;
		for (JLabel l : StandIn.all(dialog, JLabel.class, new java.util.ArrayList<JLabel>()))
			overall |= l.getText().endsWith(": " + context.getStrings().getString("supported"));
		assertTrue(overall);
	}

	@Test
	public void scheduleSectionIsAddedToTheDayAndCopiedToAnother() {
		// Monday, 01:00 to 02:00: slots 6 to 11 of day 1
		state.eventState5.value = 1;
		state.entryEditMode.value = 1;
		ScheduleEntryDialog add = new ScheduleEntryDialog(context, null);
		context.dialogs.show(add);
		add.startHour.setSelectedIndex(1);
		add.endHour.setSelectedIndex(2);
		StandIn.button(add, "ok").doClick();
		assertTrue(add.isConfirmed());
		List day = settings.scheduledRecordingInfo.getDay(1);
		assertEquals(1, day.size());
		PageRange2 section = (PageRange2) day.get(0);
		assertEquals(6, section.offset);
		assertEquals(11, section.length);
		assertEquals(3, section.value);

		// copy the selected section to Tuesday
		settings.scheduleList = day;
		state.selectedScheduleRow.value = 0;
		CopyScheduleDialog copy = new CopyScheduleDialog(context, null);
		context.dialogs.show(copy);
		copy.copySelectedRadio.setSelected(true);
		copy.dayChecks[2].setSelected(true);
		StandIn.button(copy, "ok").doClick();
		List tuesday = settings.scheduledRecordingInfo.getDay(2);
		assertEquals(1, tuesday.size());
		assertEquals(6, ((PageRange2) tuesday.get(0)).offset);
		assertEquals(11, ((PageRange2) tuesday.get(0)).length);
		assertEquals(2, settings.scheduledRecordingInfo.entries[2 * 144 + 6].flags);
	}
}
