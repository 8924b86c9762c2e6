package com.aldaza.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldaza.codec.AppContext;
import org.junit.Test;

public class LoginTest {

  static MainControl login(TestRecorder device, String password, boolean advanced) throws Exception {
    AppContext ctx = new AppContext();
    ctx.getSettingsForm().host.setValue(device.address());
    // the user name goes with advanced mode only
    ctx.getSettingsForm().user.setValue(advanced ? "admin" : "");
    ctx.getSettingsForm().password.setValue(password);
    ctx.getDeviceState().serverMode.value = true;
    // the serial number the launcher was given, compared with the device's in basic mode
    ctx.getDeviceState().httpPort.value = "CXS00001";
    ctx.getDeviceSettings().hasCamSettings.value = advanced;
    ctx.initialize();
    MainControl control = ctx.getMainControl();
    control.initSession(null);
    for (int i = 0; i < 80 && control.stateMachine.state != 8 && control.state.connectionState.value == 0; i++) {
      Thread.sleep(100);
    }
    return control;
  }

  @Test
  public void advancedLoginSendsScrambledCredentialsUnderTheSessionKey() throws Exception {
    TestRecorder device = new TestRecorder(true);
    MainControl control = login(device, "123456", true);
    assertEquals(8, control.stateMachine.state);
    assertEquals(0x12345678, control.state.sessionKey.value);
    // the key request ('P', one byte), then 52 scrambled credential bytes
    assertTrue(device.received.contains("P1/1"));
    assertTrue(device.received.toString(), device.received.stream().anyMatch(s -> s.startsWith("P") && s.endsWith("/52")));
  }
}
