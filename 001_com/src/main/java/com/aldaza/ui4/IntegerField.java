/*
 * A text field for whole numbers whose bounds live in its RangeDocument: the setters write min and
 * max into that document, isInRange asks it, and values are written and read back as decimal text.
 */
package com.aldaza.ui4;

import com.aldaza.codec.Command;

import javax.swing.JTextField;

public final class IntegerField extends JTextField {
    RangeDocument document = new RangeDocument();
    public Command listener;

    public IntegerField() {
        setDocument(document);
        addKeyListener(new KeyReleaseListener(this));
    }

    public final void setMaxValue(long value) {
        document.maxValue = value;
    }

    public final void setMinValue(long value) {
        document.minValue = value;
    }

    public final boolean isInRange() {
        return document.isInRange();
    }

    public final void setValue(long value) {
        setText("" + value);
    }

    /**
     * Any parse failure, for example empty text or a number beyond int range such as one stored by
     * setValue(3000000000L), returns -1.
     */
    public final int getValue() {
        try {
            int value = Integer.parseInt(getText());
            return value;
        } catch (Exception e) {
            return -1;
        }
    }
}
