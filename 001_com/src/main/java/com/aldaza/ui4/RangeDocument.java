/*
 * Text document that accepts an insertion only when the whole resulting text parses as a long, and
 * that checks the minValue to maxValue range separately through isInRange.
 */
package com.aldaza.ui4;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class RangeDocument extends PlainDocument {
  public float   maxValue = 65535;
  public float   minValue = 0;

  RangeDocument() {
  }

  @Override public final void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
    if (s == null)
      return;

    String newValue = super.getText(0, offset) + s + super.getText(offset, super.getLength() - offset);
    try {
      // Range is not checked here, so "70000" is accepted even though it exceeds 65535.
      Long.parseLong(newValue);
      super.insertString(offset, s, attributeSet);
    }
    catch (Exception e) {
    }
  }

  public final boolean isInRange() {
    try {
      String value = super.getText(0, super.getLength());
      // Parses as an int, so empty text, or a value outside the int range, returns false; for
      // example, "70000" also returns false, since it exceeds 65535.
      int i = Integer.parseInt(value);
      if (i < minValue || i > maxValue)
        return false;
      else
        return true;
    }
    catch (Exception e) {
      return false;
    }
  }
}
