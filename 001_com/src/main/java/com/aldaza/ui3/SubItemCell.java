package com.aldaza.ui3;

/**
 * Adds nothing to MotionSettingRow; it serves as the LED column's distinct value class in
 * getColumnClass.
 */
public class SubItemCell extends MotionSettingRow {
}
