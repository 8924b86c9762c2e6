package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.GridCell;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.table.ScheduledArmTableModel;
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
		DeviceSettings settings = AppContext.current().getDeviceSettings();
		ScheduledArDisarmSettingView view = scheduleView(false);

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
		DeviceSettings settings = AppContext.current().getDeviceSettings();
		ScheduledArDisarmSettingView view = scheduleView(false);

		addHoliday(main, view);

		int used = -1;
		for (int i = 0; i < 80; i++)
			if (settings.scheduledArmItems[i].mode == 0)
				used = i;
		assertTrue(used >= 40);
		assertEquals(1, settings.scheduledArmItems[used].row);
	}

	@Test
	public void addHolidayWithEveryHolidaySlotTakenWarnsAndKeepsTheFormOpen() throws Exception {
		MainPanel main = new MainPanel();
		// a holiday half whose 40 slots are all in use
		ScheduledArDisarmSettingView view = scheduleView(true);

		ArmDisarmHolidayView dialog = addHoliday(main, view);

		assertTrue("the form stays open", dialog.isVisible());
		assertTrue("a warning is shown", StandIn.find(main, MessageDialog.class, true) != null);
	}

	/**
	 * The view over the slots as the device sends them: 40 free schedule slots, then 40 holiday
	 * slots (row 1), free or all in use.
	 */
	private static ScheduledArDisarmSettingView scheduleView(boolean holidaysTaken) {
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		for (int i = 0; i < settings.scheduledArmItems.length; i++) {
			settings.scheduledArmItems[i] = new GridCell(context);
			settings.scheduledArmItems[i].row = (byte) (i / 40);
			if (holidaysTaken && i >= 40)
				settings.scheduledArmItems[i].mode = 0;
		}
		ScheduledArDisarmSettingView view = new ScheduledArDisarmSettingView(context, null);
		context.dialogs.show(view);
		return view;
	}

	/** Add Holiday, then OK on the holiday form as it opens: the form. */
	private static ArmDisarmHolidayView addHoliday(MainPanel main, ScheduledArDisarmSettingView view) throws Exception {
		((AbstractButton) RunningProgram.field(view, "addHolidayButton")).doClick();
		ArmDisarmHolidayView dialog = StandIn.find(main, ArmDisarmHolidayView.class, true);
		StandIn.button(dialog, "ok").doClick();
		return dialog;
	}

	/**
	 * From the menu against the stand-in: page 1805's arm/disarm setting in schedule mode opens the
	 * schedule, a Monday period and a holiday added there reach the stand-in with Apply, and after
	 * Reload the schedule shows them. The holiday form shows the device's public holiday list, and
	 * its all-holidays choice adds them, kept by the device and named again after Reload. Of two
	 * periods, removing the first takes that one off the device.
	 */
	@Test
	public void scheduleWithAHolidayIsKeptThroughApplyAndReload() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final MainPanel main = RunningProgram.field(program.frame, "settingPanel");
			final int today = java.util.Calendar.getInstance().get(java.util.Calendar.DATE);
			final ScheduledArDisarmSettingView view = schedule(program, true);
			RunningProgram.onEdt(() -> {
				addMonday(main, view, 8, 10);
				addMonday(main, view, 12, 14);
				((AbstractButton) RunningProgram.field(view, "addHolidayButton")).doClick();
				StandIn.button(StandIn.find(main, ArmDisarmHolidayView.class, true), "ok").doClick();
				((AbstractButton) RunningProgram.field(view, "addHolidayButton")).doClick();
				ArmDisarmHolidayView form = StandIn.find(main, ArmDisarmHolidayView.class, true);
				((AbstractButton) RunningProgram.field(form, "showHolidaysButton")).doClick();
				PublicHolidayInfoDialog list = StandIn.find(main, PublicHolidayInfoDialog.class, true);
				assertEquals("3", ((javax.swing.JLabel) RunningProgram.field(list, "holidayCountValue")).getText());
				assertTrue(((javax.swing.JLabel) RunningProgram.field(list, "holidayDetailLabel")).getText().contains("Labour Day"));
				StandIn.button(list, "ok").doClick();
				form.yesRadio.doClick();
				StandIn.button(form, "ok").doClick();
				StandIn.button(view, "ok").doClick();
				StandIn.button(StandIn.find(main, com.aldaza.ui3.ArmDisarmPanel.class, true), "ok").doClick();
				return null;
			});
			program.click("Apply");
			// slot, exists, row, mode (0 used), dates, 08:00 to 10:00, Monday
			program.block("114/0/0", b -> b[2] == 0 && b[3] == 0 && b[12] == 8 && b[14] == 10 && b[16] == 1);
			program.block("114/1/0", b -> b[2] == 1 && b[3] == 0 && b[4] == today);
			// the second public holiday, 1 May, in the next holiday slot
			program.block("114/1/2", b -> b[2] == 1 && b[3] == 0 && b[4] == 1 && b[5] == 5);

			program.reload("arm_disarm", com.aldaza.ui2.ArmDisarmWarningPanel.class);
			final ScheduledArDisarmSettingView again = schedule(program, false);
			RunningProgram.onEdt(() -> {
				assertEquals("08:00", again.recordTablePanel.getTable().getValueAt(0, 0));
				assertTrue(again.holidayTablePanel.getTable().getRowCount() > 0);
				// the holiday read back into the holiday half, in use
				assertEquals(0, program.context.getDeviceSettings().scheduledArmItems[40].mode);
				javax.swing.table.TableModel holidays = again.holidayTablePanel.getTable().getModel();
				assertEquals("Labour Day", holidays.getValueAt(2, 1));
				// removing the first period (under 0x90058 Apply sends its old record, which the
				// device takes out)
				again.recordTablePanel.getTable().setRowSelectionInterval(0, 0);
				((AbstractButton) RunningProgram.field(again, "removeRecordButton")).doClick();
				StandIn.button(StandIn.find(main, ConfirmDialog.class, true), "yes").doClick();
				StandIn.button(again, "ok").doClick();
				StandIn.button(StandIn.find(main, com.aldaza.ui3.ArmDisarmPanel.class, true), "ok").doClick();
				return null;
			});
			program.click("Apply");
			RunningProgram.waitFor(() -> program.recorder.getBlock("114/0/0") == null ? Boolean.TRUE : null);
			program.block("114/0/1", b -> b[3] == 0 && b[12] == 12);
			program.reload("arm_disarm", com.aldaza.ui2.ArmDisarmWarningPanel.class);
			final ScheduledArDisarmSettingView last = schedule(program, false);
			assertEquals("12:00", RunningProgram.onEdt(() -> last.recordTablePanel.getTable().getValueAt(0, 0)));
		} finally {
			program.close();
		}
	}

	/**
	 * Page 1805 from the menu, camera row 1's setting cell, schedule mode (chosen, or as read), and
	 * its schedule setting.
	 */
	private static ScheduledArDisarmSettingView schedule(RunningProgram program, boolean choose) throws Exception {
		final com.aldaza.ui2.ArmDisarmWarningPanel page = program.open("arm_disarm", com.aldaza.ui2.ArmDisarmWarningPanel.class);
		final ScheduledArDisarmSettingView view = RunningProgram.onEdt(() -> {
			javax.swing.JTable table = RunningProgram.find(page, com.aldaza.ui.table.RowHeaderTablePanel.class).getTable();
			assertTrue(table.editCellAt(0, 1));
			com.aldaza.ui3.ArmDisarmPanel dialog = RunningProgram.field(table.getCellEditor(), "editor");
			AbstractButton scheduleMode = RunningProgram.field(dialog, "scheduleModeButton");
			if (choose)
				scheduleMode.doClick();
			assertTrue(scheduleMode.isSelected());
			((AbstractButton) RunningProgram.field(dialog, "scheduleSettingButton")).doClick();
			return StandIn.find(RunningProgram.field(program.frame, "settingPanel"), ScheduledArDisarmSettingView.class, true);
		});
		// the tables are built once the device's public holiday list has arrived
		return RunningProgram.waitFor(() -> view.holidayTablePanel.getTable().getModel() instanceof ScheduledArmTableModel ? view : null);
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
