package com.aldaza.ui4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteSetting;

public class ChoiceComboModelTest {

  // A combo on a settings page writes the chosen option's code, not its position, into the record.
  @Test
  public void choosingALabelStoresItsCodeInTheBoundSetting() {
    AppContext context = new AppContext();
    ChoiceComboModel model = new ChoiceComboModel(context);
    model.setLabelsAndValues(new String[] {"off", "on", "auto"}, new byte[] {0, 2, 5});
    model.getChoices().setSelected(1, false);
    assertEquals(2, model.getSize());

    ByteSetting setting = new ByteSetting(context);
    model.bindSetting(setting);
    model.setSelectedItem("auto");
    assertEquals(5, setting.value);
    assertEquals("auto", model.getSelectedItem());

    model.selectByValue((byte) 0);
    assertEquals("off", model.getSelectedItem());
    assertEquals(0, model.getSelectedValue());
  }
}
