package com.aldaza.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Counter;
import com.aldaza.codec.PendingRequest;
import java.net.ServerSocket;
import org.junit.Test;

public class TimedTaskRulesTest {

  @Test
  public void keepAliveReschedulesWhileTheLinkWritesAndDisconnectsOnceAWriteFails() throws Exception {
    TestRecorder device = new TestRecorder(false);
    MainControl control = LoginTest.login(device, "123456", false);
    PendingRequest tick = new PendingRequest(new Counter());
    new KeepAliveTask(control, control, "KeppAliveCallback").invoke(null, tick);
    assertTrue(tick.rescheduled);
    Thread.sleep(300);
    assertEquals("R2/1", device.received.get(device.received.size() - 1));

    // the reader never notices a closed peer: only a failing keep-alive write ends the session
    device.drop();
    for (int i = 0; i < 50 && control.state.connectionState.value == 0; i++) {
      new KeepAliveTask(control, control, "KeppAliveCallback").invoke(null, new PendingRequest(new Counter()));
      Thread.sleep(100);
    }
    assertEquals(8, control.state.connectionState.value); // "NoConnection"
  }

  @Test
  public void productInfoTimeoutSendsTheClientTimeAgain() throws Exception {
    TestRecorder device = new TestRecorder(false);
    MainControl control = LoginTest.login(device, "123456", false);
    int before = device.received.size();
    PendingRequest timeout = new PendingRequest(new Counter());
    timeout.state = 2;
    new ProductInfoTask(control, control).invoke(null, timeout);
    assertTrue(timeout.rescheduled);
    Thread.sleep(300);
    assertEquals("M23/9", device.received.get(before)); // 'M' [17 hh mm ss DD MM YY ms ms]
  }

  @Test
  public void aRefusedConnectionEndsTheSessionAsServerDisconnected() throws Exception {
    ServerSocket closed = new ServerSocket(0);
    int port = closed.getLocalPort();
    closed.close();
    AppContext ctx = new AppContext();
    ctx.getSettingsForm().host.setValue("127.0.0.1:" + port);
    ctx.initialize();
    MainControl control = ctx.getMainControl();
    control.initSession(null);
    for (int i = 0; i < 50 && control.state.connectionState.value == 0; i++) Thread.sleep(100);
    assertEquals(2, control.state.connectionState.value);
    assertEquals(0, control.stateMachine.state);
  }
}
