package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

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

  @Test
  public void theAudioRecordingChannelsAreShownAndSavedAsTheirBitmask() {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.cameraCount.setCount(2);
    settings.cameraCount.setAudioChannelCount(2);
    settings.audioExternalInstall.flags[0] = true;
    settings.audioExternalInstall.flags[1] = true;
    settings.audioRecChannelMask1.value = 1;

    VideoAudioSettingsPage page = (VideoAudioSettingsPage) AppContext.findPanel(1, context);
    page.reload();
    assertTrue(page.audioChannelBoxes[0].isSelected());
    assertFalse(page.audioChannelBoxes[1].isSelected());
    assertFalse("no third audio channel", page.audioChannelBoxes[2].isVisible());

    page.audioChannelBoxes[1].doClick();
    assertTrue(page.onHide());

    assertEquals(3, settings.audioRecChannelMask1.value);
    assertTrue(settings.audioExternalInstall.flags[1]);
  }

  @Test
  public void page1OpensFromTheMenuAndApplySendsTheChosenVideoModeToTheDevice() throws Exception {
    final StandIn standIn = new StandIn();
    try {
      // every settings group read: the main window shows the server page
      StandIn.waitFor(new Callable<Boolean>() {
        public Boolean call() {
          return com.aldaza.ui2.RunningProgram.readDone(standIn.context) ? Boolean.TRUE : null;
        }
      });
      boolean ntscShown = StandIn.onEdt(new Callable<Boolean>() {
        public Boolean call() {
          standIn.context.menuTree.selectIndex(1);
          assertTrue(standIn.context.currentPage instanceof VideoAudioSettingsPage);
          VideoAudioSettingsPage page = (VideoAudioSettingsPage) standIn.context.currentPage;
          try {
            // the HD resolutions camera 1 offers ([98] group 28)
            assertEquals(3, ((javax.swing.JComboBox) com.aldaza.ui2.RunningProgram.field(page, "resolutionComboBox")).getItemCount());
          } catch (Exception e) {
            throw new AssertionError(e);
          }
          boolean ntsc = StandIn.button(page, "ntsc").isSelected();
          StandIn.button(page, "pal").doClick();
          StandIn.button(standIn.main, "apply").doClick();
          return ntsc;
        }
      });
      assertTrue("the stand-in's video mode 0 shows as NTSC", ntscShown);
      assertEquals(1, standIn.block("17", 1)[0]);
      assertEquals(1, standIn.context.getDeviceSettings().videoFormat.value);
    } finally {
      standIn.close();
    }
  }

  @Test
  public void theHdResolutionAndSensitivityBoostReachTheDeviceAndComeBackAfterReload() throws Exception {
    final com.aldaza.ui2.RunningProgram program = new com.aldaza.ui2.RunningProgram();
    try {
      VideoAudioSettingsPage page = program.open("video_audio_setting", VideoAudioSettingsPage.class);
      final javax.swing.JComboBox combo = com.aldaza.ui2.RunningProgram.field(page, "resolutionComboBox");
      final javax.swing.JCheckBox box = com.aldaza.ui2.RunningProgram.field(page, "sensitivityBoostBox");
      assertEquals("the device's [7F] resolution and [89] boost (1, checked) are shown", "1280x720 true", StandIn.onEdt(new Callable<Object>() {
        public Object call() {
          Object shown = combo.getSelectedItem() + " " + (box.isShowing() && box.isSelected());
          combo.setSelectedItem("1920x1080");
          box.doClick();
          return shown;
        }
      }));
      program.click("Apply");
      program.block("127", new com.aldaza.ui2.RunningProgram.Check() {
        public boolean ok(byte[] block) {
          return block[0] == 15;
        }
      });
      program.block("137", new com.aldaza.ui2.RunningProgram.Check() {
        public boolean ok(byte[] block) {
          return block[0] == 0;
        }
      });
      page = program.reload("video_audio_setting", VideoAudioSettingsPage.class);
      final javax.swing.JComboBox reopened = com.aldaza.ui2.RunningProgram.field(page, "resolutionComboBox");
      final javax.swing.JCheckBox reopenedBox = com.aldaza.ui2.RunningProgram.field(page, "sensitivityBoostBox");
      assertEquals("1920x1080 false", StandIn.onEdt(new Callable<Object>() {
        public Object call() {
          return reopened.getSelectedItem() + " " + reopenedBox.isSelected();
        }
      }));
    } finally {
      program.close();
    }
  }
}
