package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.PageRange2;
import com.aldaza.ui.DeleteRecordsDialog;
import com.aldaza.ui.ScheduleEntryDialog;

public class ScheduleRecordingPanelTest {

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
