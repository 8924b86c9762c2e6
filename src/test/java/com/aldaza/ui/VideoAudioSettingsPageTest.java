package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui2.BaseSettingsPanel;

public class VideoAudioSettingsPageTest {

  @Test
  public void page1ShowsTheInstalledInputsAndSavesTheToggledOne() {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.cameraCount.setCount(4);
    settings.videoFormat.value = 1;
    byte[] installed = { 1, 0, 1, 1 };
    for (int i = 0; i < 4; i++) {
      settings.camInstall.bytes[i] = installed[i];
      settings.camName.names[i] = "Cam " + (i + 1);
    }

    BaseSettingsPanel page = AppContext.findPanel(1, context);
    assertTrue("menu id 1 opens the video/audio page", page instanceof VideoAudioSettingsPage);
    VideoAudioSettingsPage videoAudio = (VideoAudioSettingsPage) page;
    page.reload();
    assertTrue(videoAudio.videoInputBoxes[0].isSelected());
    assertFalse(videoAudio.videoInputBoxes[1].isSelected());
    assertFalse("inputs beyond the channel count are hidden", videoAudio.videoInputBoxes[4].isVisible());

    videoAudio.videoInputBoxes[1].doClick();
    assertTrue(page.onHide());

    assertEquals(1, settings.camInstall.bytes[1]);
    assertEquals(1, settings.camInstall.bytes[3]);
    assertEquals("PAL stays selected", 1, settings.videoFormat.value);
    assertEquals("Cam 2", settings.camName.names[1]);
  }
}
