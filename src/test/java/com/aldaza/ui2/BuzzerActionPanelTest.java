package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui4.ChoiceComboModel;

public class BuzzerActionPanelTest {

  @Test
  public void theStoredDurationShowsAndAnEditedDelayIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    ByteBlock block = new ByteBlock();
    block.data = new byte[] { 0x47, 4, 3, 0 };
    settings.eventGeneralAction.blocks.put("4", block);

    BaseSettingsPanel page = AppContext.findPanel(1814, context);
    assertTrue(page instanceof BuzzerActionPanel);
    page.reload();
    JComboBox duration = RunningProgram.field(page, "durationCombo");
    JComboBox delay = RunningProgram.field(page, "delayCombo");
    // "always" (code 0) is hidden, so code 3 (30 seconds) is the third choice shown
    assertEquals(3, ((ChoiceComboModel) duration.getModel()).getSelectedValue());
    assertEquals(2, duration.getSelectedIndex());

    delay.setSelectedItem(delay.getItemAt(5));
    assertTrue(page.onHide());
    assertEquals(3, block.data[2]);
    assertEquals(5, block.data[3]);
  }

  @Test
  public void theDurationAndDelayListsShowPlainWords() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final BuzzerActionPanel page = program.open(1814, BuzzerActionPanel.class);
      String shown = RunningProgram.onEdt(new java.util.concurrent.Callable<String>() {
        public String call() throws Exception {
          StringBuilder items = new StringBuilder();
          for (String name : new String[] { "durationCombo", "delayCombo" }) {
            JComboBox combo = RunningProgram.field(page, name);
            for (int i = 0; i < combo.getItemCount(); i++)
              items.append('|').append(combo.getItemAt(i));
          }
          return items.toString();
        }
      });
      // "0 sec" ... "60 min", no raw key such as 20_sec
      assertTrue(shown, shown.contains("|0 sec|") && shown.contains("|60 min") && !shown.contains("_"));
    } finally {
      program.close();
    }
  }
}
