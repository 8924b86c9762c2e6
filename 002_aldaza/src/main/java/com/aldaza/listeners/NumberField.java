/*
 * Text field backed by a LongDocument with a NumberKeyListener attached; the range check is
 * delegated to that document.
 */
package com.aldaza.listeners;

import javax.swing.JTextField;

import com.aldaza.task.BackgroundTask;

public final class NumberField extends JTextField {
    LongDocument document;
    public BackgroundTask handler;

    public NumberField() {
        super();
        document = new LongDocument();
        setDocument(document);
        addKeyListener(new NumberKeyListener(this));
    }

    public final void setMin(long value) {
        document.maxValue = value;
    }

    public final void setMax(long value) {
        document.minValue = value;
    }

    public final boolean isInRange() {
        return document.isInRange();
    }

    public final void setValue(long value) {
        setText(Long.toString(value));
    }

    /**
     * Empty or non-integer text, including values beyond the int range, returns -1, which looks
     * the same as a typed -1.
     */
    public final int getIntValue() {
        int intValue;
        try {
            intValue = Integer.parseInt(getText());
        } catch (Exception ex) {
            intValue = -1;
        }
        return intValue;
    }
}
