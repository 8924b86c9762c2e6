package com.aldaza.ui3;

/**
 * Adds nothing, so it behaves exactly like MotionSettingRow.
 */
public class SensitivityCell extends MotionSettingRow
{
}
