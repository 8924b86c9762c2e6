package com.aldaza.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class TimedTaskRunnerTest {

  static final class Ticks extends Command {
    final AtomicInteger count = new AtomicInteger();

    Ticks() {
      super(new Object());
    }

    @Override
    protected int handle(Object task) {
      count.incrementAndGet();
      return 0;
    }
  }

  @Test
  public void theTimerTicksOnlyWhileStartedAndNotSuspended() throws Exception {
    TimedTaskRunner runner = new TimedTaskRunner();
    Ticks ticks = new Ticks();
    runner.attach(ticks, 2, true);

    runner.stop();
    Thread.sleep(100);
    assertEquals("a suspended runner stays quiet", 0, ticks.count.get());

    runner.disable();
    Thread.sleep(200);
    assertTrue("ticks every few ms once resumed", ticks.count.get() > 5);

    runner.halt();
    Thread.sleep(50);
    int afterHalt = ticks.count.get();
    Thread.sleep(100);
    assertEquals(afterHalt, ticks.count.get());
  }
}
