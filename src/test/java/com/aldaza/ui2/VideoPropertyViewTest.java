package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

public class VideoPropertyViewTest {

  @Test
  public void theCamerasBrightnessIsShownAndAMovedSliderSendsTheNewValue() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.cameraCount.setCount(1);
    settings.camInstall.bytes[0] = 1;
    settings.brightness.supportFlags[0] = 1;
    settings.brightness.lockBytes[0] = (byte) 255;
    settings.brightness.statusBytes[0] = 40;
    // the video channels the page draws on, as the session sets them up at login
    context.getDeviceState().cameraLinkState.initialize(0);
    PacketTap device = new PacketTap(context);
    // the page sends once the link to the device is up (socket status 2)
    for (int i = 0; i < 50 && context.getDeviceState().socketStatus.value != 2; i++)
      Thread.sleep(100);

    BaseSettingsPanel page = AppContext.findPanel(2, context);
    assertTrue(page instanceof VideoPropertyView);
    page.reload();
    assertEquals("40", ((JTextField) RunningProgram.field(page, "brightnessField")).getText());

    JSlider slider = (JSlider) RunningProgram.field(page, "brightnessSlider");
    slider.setValue(90);
    for (MouseListener l : slider.getMouseListeners())
      l.mouseReleased(new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false));
    assertEquals(90, settings.brightness.statusBytes[0]);
    // 'M' 0x0A: brightness of camera 0
    assertTrue(device.waitFor('M', (byte) 0x0A, (byte) 0, (byte) 90));
    device.close();
  }
}
