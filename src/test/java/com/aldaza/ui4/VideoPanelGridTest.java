package com.aldaza.ui4;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.h.command.CameraCommandBuilder;

/**
 * The video preview's privacy-mask grid (video property page, 2): select all / deselect all fill
 * the 24 mask bytes (a set bit hides nothing) and send them with the camera's mask on/off flag.
 */
public class VideoPanelGridTest {

  @Test
  public void selectAllAndDeselectAllFillTheMaskAndSendItWithTheCamerasFlag() throws Exception {
    AppContext context = new AppContext();
    // The session's packets exist once it has connected; a listening socket stands for the device.
    ServerSocket device = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    context.getSettingsForm().host.setValue("127.0.0.1:" + device.getLocalPort());
    context.getMainControl().initSession(null);
    DeviceSettings settings = context.getDeviceSettings();
    settings.basicPrivacyMaskEnable.flags[2] = true;
    VideoPanel preview = new VideoPanel();
    preview.bindPlayer(context);
    preview.showMarkers(true, 2);

    preview.setGridDrawing(true);
    for (byte b : settings.privacyMaskArray.bytes) {
      assertEquals(0, b);
    }
    CameraCommandBuilder packet = context.getMainControl().settingPacket;
    byte[] sent = packet.getBuffer();
    int at = packet.getOffset() + 4;
    assertEquals((byte) -101, sent[at]);
    assertEquals(2, sent[at + 1]);
    assertEquals(1, sent[at + 2]);
    assertEquals(0, sent[at + 3 + 23]);

    preview.setGridDrawing(false);
    for (byte b : settings.privacyMaskArray.bytes) {
      assertEquals((byte) 0xFF, b);
    }
    assertEquals((byte) 0xFF, packet.getBuffer()[packet.getOffset() + 4 + 3 + 23]);
    device.close();
  }
}
