package com.aldaza.ui2;

/**
 * Adds nothing to MotionRow; SettingsTableModel maps column type 0 to this class.
 */
public class NumericCell extends MotionRow
{
}
