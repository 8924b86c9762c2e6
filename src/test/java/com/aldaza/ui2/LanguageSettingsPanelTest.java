package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ResourceBundle;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.TextItem;
import com.aldaza.launcher.MainPanel;

public class LanguageSettingsPanelTest {

  @Test
  public void theStoredLanguageIsShownAndTheChosenOneIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    ResourceBundle strings = context.getStrings();
    DeviceSettings settings = context.getDeviceSettings();
    context.getDeviceState().supportedLanguages.entries.put("ENG001", item("ENG001", "english"));
    context.getDeviceState().supportedLanguages.entries.put("FRE001", item("FRE001", "french_osd"));
    settings.currentLangCode.value = "FRE001";

    BaseSettingsPanel page = AppContext.findPanel(9, context);
    assertTrue(page instanceof LanguageSettingsPanel);
    page.reload();
    JComboBox combo = (JComboBox) RunningProgram.field(page, "languageComboBox");
    assertEquals(strings.getString("french_osd"), combo.getSelectedItem());

    combo.setSelectedItem(strings.getString("english"));
    assertTrue(page.onHide());
    assertEquals("ENG001", settings.currentLangCode.value);
  }

  private static TextItem item(String key, String unit) {
    TextItem item = new TextItem();
    item.key = key;
    item.value = "";
    item.unit = unit;
    return item;
  }
}
