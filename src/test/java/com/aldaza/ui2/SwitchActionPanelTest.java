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

public class SwitchActionPanelTest {

  @Test
  public void theStoredDelayAndLatchShowAndAnEditedLatchIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    ByteBlock block = new ByteBlock();
    block.data = new byte[] { 0x47, 1, 16, 5 };
    settings.eventGeneralAction.blocks.put("1", block);

    BaseSettingsPanel page = AppContext.findPanel(1810, context);
    assertTrue(page instanceof SwitchActionPanel);
    page.reload();
    JComboBox delay = RunningProgram.field(page, "delayCombo");
    JComboBox latch = RunningProgram.field(page, "latchCombo");
    assertEquals(5, ((ChoiceComboModel) delay.getModel()).getSelectedValue());
    // code 16 is the latch of 3 seconds, the second choice shown (0 seconds is hidden)
    assertEquals(16, ((ChoiceComboModel) latch.getModel()).getSelectedValue());
    assertEquals(1, latch.getSelectedIndex());

    // the fifth choice shown is 20 seconds, code 2
    latch.setSelectedItem(latch.getItemAt(4));
    assertTrue(page.onHide());
    assertEquals(2, block.data[2]);
    assertEquals(5, block.data[3]);
  }
}
