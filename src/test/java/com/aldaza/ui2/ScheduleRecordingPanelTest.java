package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.PageRange2;
import com.aldaza.launcher.MainPanel;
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
}
