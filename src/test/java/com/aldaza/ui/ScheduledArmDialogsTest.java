package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.GridCell;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui2.RunningProgram;

/**
 * The scheduled arm/disarm view (as the arm/disarm page opens it): Add opens the record form, whose
 * OK stores the period in the first free schedule slot and lists it; an overlapping period is
 * refused.
 */
public class ScheduledArmDialogsTest {

	@Test
	public void addRecordStoresThePeriodAndRefusesAnOverlap() throws Exception {
		MainPanel main = new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		// as the device sends them: 40 free schedule slots, then 40 free holiday slots (row 1)
		for (int i = 0; i < settings.scheduledArmItems.length; i++) {
			settings.scheduledArmItems[i] = new GridCell(context);
			settings.scheduledArmItems[i].row = (byte) (i / 40);
		}
		ScheduledArDisarmSettingView view = new ScheduledArDisarmSettingView(context, null);
		context.dialogs.show(view);

		addMonday(main, view, 8, 10);
		GridCell stored = settings.scheduledArmItems[0];
		assertEquals(0, stored.mode);
		assertEquals(8, stored.startHour);
		assertEquals(10, stored.endHour);
		assertEquals(1, stored.weekdays);
		assertEquals("08:00", view.recordTablePanel.getTable().getValueAt(0, 0));

		// 09:00 to 11:00 on Monday overlaps: the form stays open with a warning, nothing is stored
		AddRecordDialog second = addMonday(main, view, 9, 11);
		assertTrue(second.isVisible());
		assertEquals(1, settings.scheduledArmItems[1].mode);
	}

	@Test
	public void addHolidayStoresTheDaysInTheHolidayHalf() throws Exception {
		MainPanel main = new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		// as the device sends them: 40 free schedule slots, then 40 free holiday slots (row 1)
		for (int i = 0; i < settings.scheduledArmItems.length; i++) {
			settings.scheduledArmItems[i] = new GridCell(context);
			settings.scheduledArmItems[i].row = (byte) (i / 40);
		}
		ScheduledArDisarmSettingView view = new ScheduledArDisarmSettingView(context, null);
		context.dialogs.show(view);

		((AbstractButton) RunningProgram.field(view, "addHolidayButton")).doClick();
		ArmDisarmHolidayView dialog = StandIn.find(main, ArmDisarmHolidayView.class, true);
		StandIn.button(dialog, "ok").doClick();

		int used = -1;
		for (int i = 0; i < 80; i++)
			if (settings.scheduledArmItems[i].mode == 0)
				used = i;
		assertTrue(used >= 40);
		assertEquals(1, settings.scheduledArmItems[used].row);
	}

	private static AddRecordDialog addMonday(MainPanel main, ScheduledArDisarmSettingView view, int from, int to)
			throws Exception {
		((AbstractButton) RunningProgram.field(view, "addRecordButton")).doClick();
		AddRecordDialog dialog = StandIn.find(main, AddRecordDialog.class, true);
		dialog.startHour.setSelectedIndex(from);
		dialog.endHour.setSelectedIndex(to);
		dialog.dayBoxes[0].setSelected(true);
		StandIn.button(dialog, "ok").doClick();
		return dialog;
	}
}
