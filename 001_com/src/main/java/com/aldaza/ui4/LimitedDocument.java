/*
 * A plain-text document that refuses any insertion that would make its length exceed maxLength,
 * can upper-case inserted text, and can admit only ASCII letters and digits. Two query methods
 * report whether the current content lies within minLength and maxLength and whether it is
 * entirely ASCII letters and digits.
 */
package com.aldaza.ui4;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class LimitedDocument extends PlainDocument {
    public int maxLength = 100;
    public int minLength = 0;
    public boolean uppercase = false;
    public boolean alphanumericOnly = false;
    private boolean validated = false;
    private String pending = "";
    private int sequence = 1;

    @Override
    public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            return;
        }
        // An insertion that would overflow is dropped whole, not cut short: with 98 characters and
        // maxLength 100, pasting "abcde" inserts nothing.
        if (getLength() + text.length() <= maxLength) {
            if (uppercase) {
                text = text.toUpperCase();
            }
            // Only the first character of the inserted text is tested, after upper-casing;
            // isAlphanumeric checks the full content.
            if (alphanumericOnly) {
                if (((text.charAt(0) >= '0') && (text.charAt(0) <= '9')) || ((text.charAt(0) >= 'a') && (text.charAt(0) <= 'z')) || ((text.charAt(0) >= 'A') && (text.charAt(0) <= 'Z'))) {
                    super.insertString(offset, text, attributes);
                }
                return;
            }
            super.insertString(offset, text, attributes);
        }
    }

    public final boolean isLengthValid() {
        try {
            int length = getLength();
            // Both bounds are inclusive, so with the defaults any length from 0 to 100 passes.
            return (length >= minLength) && (length <= maxLength);
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isAlphanumeric() {
        // With the filter off every content counts as valid.
        if (!alphanumericOnly) {
            return true;
        }
        try {
            String text = getText(0, getLength());
            int length = getLength();
            for (int i = 0; i < length; i++) {
                if (((text.charAt(i) < '0') || (text.charAt(i) > '9'))
                        && ((text.charAt(i) < 'a') || (text.charAt(i) > 'z'))
                        && ((text.charAt(i) < 'A') || (text.charAt(i) > 'Z'))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
