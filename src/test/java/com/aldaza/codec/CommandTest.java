package com.aldaza.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CommandTest {

  /** Handles two arguments only. */
  static final class PairHandler extends Command {
    Object first;
    Object second;
    int calls;

    PairHandler() {
      super(new Object(), "pair");
    }

    @Override
    protected int handle(Object command, Object parameter) {
      first = command;
      second = parameter;
      calls++;
      return 0;
    }
  }

  @Test
  public void invokeCutsOrPadsTheArgumentsToTheHandlerTheSubclassDefines() {
    PairHandler handler = new PairHandler();
    Object a = "a";
    Object b = "b";
    assertEquals(true, handler.invoke(a, b, "c"));
    assertSame(a, handler.first);
    assertSame(b, handler.second);

    assertEquals(true, handler.invoke("x"));
    assertEquals("x", handler.first);
    assertEquals(2, handler.calls);

    assertEquals(false, new Command(new Object()).invoke(a, b));
  }

  @Test
  public void aFreshHandlerGivenOneArgumentGetsNullAsTheSecond() {
    PairHandler handler = new PairHandler();
    assertEquals(true, handler.invoke("only"));
    assertEquals("only", handler.first);
    assertNull(handler.second);
  }

  @Test
  public void aHandlerCalledAgainWithFewerArgumentsGetsNullForTheMissingOne() {
    PairHandler handler = new PairHandler();
    handler.invoke("a", "b");
    handler.invoke("x");
    assertEquals("x", handler.first);
    assertNull(handler.second);
  }
}
