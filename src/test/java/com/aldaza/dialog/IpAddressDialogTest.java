package com.aldaza.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.SettingsRecord;
import com.aldaza.launcher.MainPanel;

public class IpAddressDialogTest {

  @Test
  public void anAddressAndPortAnotherCameraUsesIsRefusedAndANewOneIsKept() {
    IpAddressDialog dialog = secondCameraGivenTheFirstsAddress();
    DeviceSettings settings = AppContext.current().getDeviceSettings();
    dialog.okButtonActionPerformed(null);
    assertFalse("a duplicate is not saved", dialog.isDone());
    assertEquals(0, settings.settingBlocks.blocks[1].ip4);

    dialog.ipField.setOctets(new byte[] { (byte) 192, (byte) 168, 1, 11 });
    dialog.okButtonActionPerformed(null);
    assertTrue(dialog.isDone());
    assertEquals(11, settings.settingBlocks.blocks[1].ip4);
    assertEquals(80, settings.settingBlocks.blocks[1].port);
  }

  @Test
  public void enterInThePasswordFieldAlsoRefusesAnAddressAndPortAnotherCameraUses() {
    IpAddressDialog dialog = secondCameraGivenTheFirstsAddress();
    DeviceSettings settings = AppContext.current().getDeviceSettings();
    KeyEvent enter = new KeyEvent(dialog.passwordField, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
        KeyEvent.VK_ENTER, '\n');
    for (KeyListener listener : dialog.passwordField.getKeyListeners())
      listener.keyPressed(enter);
    assertFalse("a duplicate is not saved", dialog.isDone());
    assertEquals(0, settings.settingBlocks.blocks[1].ip4);
  }

  /** Camera 1 at 192.168.1.10:80, and the second camera's edit given the same address and port. */
  private static IpAddressDialog secondCameraGivenTheFirstsAddress() {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.cameraCount.setCount(2);
    SettingsRecord first = settings.settingBlocks.blocks[0];
    first.ip1 = (byte) 192;
    first.ip2 = (byte) 168;
    first.ip3 = 1;
    first.ip4 = 10;
    first.port = 80;
    settings.settingBlocks.blocks[1].ip4 = 0;

    IpAddressDialog dialog = new IpAddressDialog(context, "edit", 1, null);
    dialog.ipField.setOctets(new byte[] { (byte) 192, (byte) 168, 1, 10 });
    dialog.portField.setValue(80L);
    return dialog;
  }
}
