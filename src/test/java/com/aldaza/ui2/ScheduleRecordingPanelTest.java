package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.PageRange2;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.DeleteRecordsDialog;
import com.aldaza.ui.ScheduleEntryDialog;
import com.aldaza.ui.StandIn;

public class ScheduleRecordingPanelTest {

  @Test
  public void todaysEntryIsListedAndRemovingTheDayClearsItsSlots() throws Exception {
    MainPanel main = new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    int today = new GregorianCalendar().get(Calendar.DAY_OF_WEEK) - 1;
    // one entry today, 01:00 to 01:50 (slots 6..11 of the day's 144)
    for (int i = 6; i <= 11; i++) {
      PageRange2 slot = settings.scheduledRecordingInfo.entries[today * 144 + i];
      slot.type = 0;
      slot.value = 1;
    }

    BaseSettingsPanel page = AppContext.findPanel(16, context);
    assertTrue(page instanceof ScheduleRecordingPanel);
    page.reload();
    assertEquals(1, settings.scheduleList.size());
    assertEquals(6, ((PageRange2) settings.scheduleList.get(0)).offset);

    // Remove (once the device answered): "all records of the selected day", OK
    ScheduleRecordingPanel schedule = (ScheduleRecordingPanel) page;
    schedule.pendingAction = 2;
    schedule.showPendingActionDialog();
    StandIn.button(main, "delete_all_records_of_selected_day").doClick();
    StandIn.button(main, "ok").doClick();
    assertEquals(0, settings.scheduleList.size());
    assertEquals(2, settings.scheduledRecordingInfo.entries[today * 144 + 6].type);
  }

  /**
   * From the menu of the program logged in to the stand-in: an entry added for today goes to the
   * device on Apply ('C' [4F type day first last ...]), comes back on Reload ('R' [4E n], [4F n]),
   * and removing the day's records, applied, leaves the device's day empty.
   */
  @Test
  public void anAddedEntryComesBackAfterReloadAndTheDaysRemovalReachesTheDevice() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final AppContext context = program.context;
      final int today = new GregorianCalendar().get(Calendar.DAY_OF_WEEK) - 1;
      program.open("scheduled_recording", ScheduleRecordingPanel.class);
      // Add: 01:00 to 02:00 (slots 6..11), OK, Apply
      program.click(context.getStrings().getString("add"));
      final ScheduleEntryDialog dialog = RunningProgram.waitFor(new Callable<ScheduleEntryDialog>() {
        public ScheduleEntryDialog call() {
          return RunningProgram.shown(program.frame, ScheduleEntryDialog.class);
        }
      });
      RunningProgram.onEdt(new Callable<Object>() {
        public Object call() throws Exception {
          ((JComboBox) RunningProgram.field(dialog, "startHour")).setSelectedIndex(1);
          ((JComboBox) RunningProgram.field(dialog, "endHour")).setSelectedIndex(2);
          RunningProgram.button(dialog, context.getStrings().getString("ok")).doClick();
          return null;
        }
      });
      program.click("Apply");
      RunningProgram.waitFor(new Callable<Boolean>() {
        public Boolean call() {
          synchronized (program.recorder) {
            return program.recorder.schedule.size() == 1 && program.recorder.schedule.get(0)[1] == today
                && program.recorder.schedule.get(0)[2] == 6 && program.recorder.schedule.get(0)[3] == 11 ? Boolean.TRUE : null;
          }
        }
      });

      // Reload: the device's entry is today's
      program.reload("scheduled_recording", ScheduleRecordingPanel.class);
      assertEquals(Arrays.asList(6, 11), RunningProgram.onEdt(new Callable<Object>() {
        public Object call() {
          List<?> day = context.getDeviceSettings().scheduleList;
          return day.size() == 1 ? Arrays.asList(((PageRange2) day.get(0)).offset, ((PageRange2) day.get(0)).length) : day;
        }
      }));

      // Remove, all records of the selected day, OK, Apply: the device drops the day's entries
      program.click(context.getStrings().getString("remove"));
      RunningProgram.waitFor(new Callable<Boolean>() {
        public Boolean call() {
          return RunningProgram.shown(program.frame, DeleteRecordsDialog.class) != null ? Boolean.TRUE : null;
        }
      });
      program.click(context.getStrings().getString("delete_all_records_of_selected_day"));
      program.click(context.getStrings().getString("ok"));
      program.click("Apply");
      RunningProgram.waitFor(new Callable<Boolean>() {
        public Boolean call() {
          synchronized (program.recorder) {
            return program.recorder.schedule.isEmpty() ? Boolean.TRUE : null;
          }
        }
      });
    } finally {
      program.close();
    }
  }
}
