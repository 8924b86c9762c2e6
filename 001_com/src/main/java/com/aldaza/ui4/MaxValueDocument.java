/*
 * Text document for a JTextField that accepts an insertion only when the whole resulting text
 * parses as an int no greater than maxValue (255 unless changed). It also requests focus for the
 * field when "." is typed or a third character is added at the end.
 */
package com.aldaza.ui4;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class MaxValueDocument extends PlainDocument {
  int  maxValue = 255;

  private JTextField textField;

  public MaxValueDocument(JTextField fld) {
    textField = fld;
  }

  @Override public final void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
    if (s == null)
      return;

    if (s.equals(".") && textField != null)
      textField.requestFocus();
    String newValue = super.getText(0, offset) + s + super.getText(offset, super.getLength() - offset);
    try {
      // Example: with "25" present, typing "6" gives 256, which is rejected; "." never parses, so
      // it is never inserted, and any parse failure drops the insertion silently.
      int value = Integer.parseInt(newValue);
      if (value <= maxValue)
        super.insertString(offset, s, attributeSet);
      if (newValue.length() >= 3 && offset == super.getLength() - 1)
        textField.requestFocus();
    }
    catch (Exception e) {
    }
  }
}
