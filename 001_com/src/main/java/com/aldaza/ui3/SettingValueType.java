package com.aldaza.ui3;

/**
 * Value class of the arm/disarm setting column; adds nothing to MotionSettingRow.
 */
public class SettingValueType extends MotionSettingRow {
}
