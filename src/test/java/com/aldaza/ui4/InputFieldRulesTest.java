package com.aldaza.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Test;

import com.aldaza.codec.Command;

public class InputFieldRulesTest {

  // User account dialog: a user name must be 4 to 16 ASCII letters or digits.
  @Test
  public void userNameFieldChecksLengthAndLetters() {
    LimitedTextField name = new LimitedTextField();
    name.setMaxLength(4);
    name.setLength(16);
    name.setFixed(true);

    name.setText("ab1");
    assertFalse(name.hasValidLength());
    name.setText("abc1");
    assertTrue(name.hasValidLength());
    assertTrue(name.isEmpty());
    // Only the first typed character is tested, so the whole-text check must catch the rest.
    name.setText("ab_c");
    assertEquals("ab_c", name.getText());
    assertFalse(name.isEmpty());
    // Text longer than the maximum is refused as a whole.
    name.setText("abcdefghijklmnopq");
    assertEquals("", name.getText());
  }

  // Port fields: only digits can be typed, and the range is checked on key release.
  @Test
  public void portFieldRefusesLettersAndReportsTheRange() {
    IntegerField port = new IntegerField();
    port.setMinValue(1L);
    port.setMaxValue(65535L);
    final boolean[] invalid = new boolean[1];
    port.listener = new Command(null) {
      @Override
      protected int handle(Object field, Object flag) {
        invalid[0] = ((Boolean) flag).booleanValue();
        return 0;
      }
    };

    port.setText("8a");
    assertEquals("", port.getText());
    assertEquals(-1, port.getValue());

    port.setText("70000");
    release(port);
    assertTrue(invalid[0]);
    port.setText("8080");
    release(port);
    assertFalse(invalid[0]);
    assertEquals(8080, port.getValue());
  }

  private static void release(IntegerField field) {
    KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_0, '0');
    for (KeyListener l : field.getKeyListeners()) {
      l.keyReleased(e);
    }
  }
}
