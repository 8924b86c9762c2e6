/*
 * A MotionRow subtype adding no state of its own; ZoneTypeCellEditor requires it as its cell
 * value.
 */
package com.aldaza.ui2;

public class ZoneEntryView extends MotionRow {

	public ZoneEntryView() {
	}
}
