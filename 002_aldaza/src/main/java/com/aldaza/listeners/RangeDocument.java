package com.aldaza.listeners;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * range-enabled numeric input document for textboxes
 */
final class RangeDocument extends PlainDocument {
	/**
	 * Bounds are inclusive and checked only by isInRange; typing is never blocked for being out of
	 * range.
	 */
	public float maxValue = 65535, minValue = 0;

	/**
	 * accept an insertion only if the resulting text parses as a number
	 */
	@Override
	public final void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str == null)
			return;
		// The whole resulting text has to parse, so "-" alone or letters are refused. A leading
		// minus followed by digits is accepted.
		String value = getText(0, offset) + str
				+ getText(offset, getLength() - offset);
		try { 
			Long.parseLong(value); 
			super.insertString(offset, str, attr);
		} catch (Exception exc) {
			return;
		}
	}

	/**
	 * check if the input value is within the range
	 * 
	 * @return true if the value is valid
	 */
	public final boolean isInRange() {
		try {
			String str = getText(0, getLength());
			// Empty text or a value beyond int range fails to parse and counts as out of range.
			int value = Integer.parseInt(str);
			if (value < this.minValue || value > this.maxValue)
				return false;
		} catch (Exception exc) {
			return false;
		}
		return true;
	}
}
