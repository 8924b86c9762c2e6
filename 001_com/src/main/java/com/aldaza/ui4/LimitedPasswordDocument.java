package com.aldaza.ui4;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Password document behind SecurePasswordField: refuses inserts beyond maxLength; in strict mode
 * only ASCII letters and digits are typed in. isValid() tells whether the content meets the
 * required and strict rules.
 */
final class LimitedPasswordDocument extends PlainDocument {
    public int maxLength = 100;
    public boolean required = false;
    public boolean strictMode = false;

    @Override
    public final void insertString(int offset, String text, AttributeSet attrs) throws BadLocationException {
        if (text == null) {
            return;
        }
        if (getLength() + text.length() > maxLength) {
            return;
        }
        if (strictMode) {
            for (int i = 0; i < text.length(); i++) {
                if (!isAsciiLetterOrDigit(text.charAt(i))) {
                    return;
                }
            }
        }
        super.insertString(offset, text, attrs);
    }

    /**
     * False when the field is required but empty, or when strict mode is on and the text holds
     * anything but ASCII letters and digits.
     */
    public final boolean isValid() {
        try {
            String text = getText(0, getLength());
            if (required && text.length() == 0) {
                return false;
            }
            if (strictMode) {
                for (int i = 0; i < text.length(); i++) {
                    if (!isAsciiLetterOrDigit(text.charAt(i))) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isAsciiLetterOrDigit(char c) {
        return ((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'));
    }
}
