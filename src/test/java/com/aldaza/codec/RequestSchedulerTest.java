package com.aldaza.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldaza.data.Record;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;

public class RequestSchedulerTest {

  private static AppContext context;

  /** Records the state of each request it is called for. */
  static final class Probe extends Command {
    final CountDownLatch fired = new CountDownLatch(1);
    volatile int state = -1;
    volatile int calls = 0;

    Probe(String name) {
      super(new Object(), name);
    }

    @Override
    protected int handle(Object scheduler, Object request) {
      state = ((PendingRequest) request).state;
      calls++;
      fired.countDown();
      return 0;
    }
  }

  static Record record() {
    return new Record(context) {
      @Override
      public boolean matches(Record other) {
        return false;
      }
    };
  }

  @BeforeClass
  public static void startSession() throws Exception {
    System.setProperty("user.home", Files.createTempDirectory("home").toString());
    context = new AppContext();
    context.initialize();
  }

  @Test
  public void aCallbackFiresOnceWhenItsRecordIsUpdated() throws Exception {
    Probe probe = new Probe("received");
    Record watched = record();
    context.getRequestScheduler().addRequest(probe, watched, 60000, null, null);
    Thread.sleep(50);
    assertEquals(0, probe.calls);
    watched.notifyChanged();
    assertTrue(probe.fired.await(5, TimeUnit.SECONDS));
    assertEquals(1, probe.state);
    Thread.sleep(50);
    assertEquals(1, probe.calls);
  }

  @Test
  public void aCallbackTimesOutWhenItsRecordStaysUnchanged() throws Exception {
    Probe probe = new Probe("timeout");
    context.getRequestScheduler().addRequest(probe, record(), 100, null, null);
    assertTrue(probe.fired.await(5, TimeUnit.SECONDS));
    assertEquals(2, probe.state);
  }

  @Test
  public void aCancelledRequestNeverFires() throws Exception {
    Probe probe = new Probe("cancelled");
    context.getRequestScheduler().addRequest(probe, record(), 100, null, null);
    context.getRequestScheduler().cancelByName("cancelled");
    assertEquals(false, probe.fired.await(500, TimeUnit.MILLISECONDS));
  }
}
