/*
 * Plain text document that rejects inserts past maxLength, can upper-case inserted text, and in
 * alphanumeric mode screens each insert by its first character; isLengthValid and isAlphanumeric
 * then check the whole content.
 */
package com.aldaza.listeners;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class LimitedDocument extends PlainDocument {
    public int maxLength = 100;
    public int minLength = 0;
    public boolean upperCase = false;
    public boolean alphanumericOnly = false;
    private boolean flag = false;
    private String defaultText = "";
    private int count = 1;

    LimitedDocument() {

    }

    @Override
    public final void insertString(int parameter, String text, AttributeSet attrs) throws BadLocationException {
        if (text == null) {
            return;
        }
        // An insert that would exceed maxLength is dropped whole, not cut: with maxLength 5 and 3
        // characters present, a 3-character paste adds nothing.
        if ((getLength() + text.length()) <= maxLength) {
            if (upperCase) {
                text = text.toUpperCase();
            }
            if (alphanumericOnly) {
                // Only the first character of the inserted chunk is tested, so a paste like "a-b"
                // gets through; isAlphanumeric checks every character afterwards.
                if (((text.charAt(0) < '0') || (text.charAt(0) > '9')) && ((text.charAt(0) < 'a') || (text.charAt(0) > 'z')) && ((text.charAt(0) < 'A') || (text.charAt(0) > 'Z'))) {
                    return;
                }
            }
            super.insertString(parameter, text, attrs);
        }
    }

    public final boolean isLengthValid() {
        try {
            int i = this.getLength();
            // True only when the length lies in the inclusive range from minLength to maxLength.
            if (i >= minLength && (i <= maxLength)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    public final boolean isAlphanumeric() {
        if (!alphanumericOnly) {
            return true;
        } else {
            try {
                String s = getText(0, getLength());
                for (int i = 0, j = getLength(); i < j; i++) {
                    if (((s.charAt(i) < '0') || (s.charAt(i) > '9')) && ((s.charAt(i) < 'a') || (s.charAt(i) > 'z')) && ((s.charAt(i) < 'A') || (s.charAt(i) > 'Z'))) {
                        return false;
                    }
                }
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }
}
