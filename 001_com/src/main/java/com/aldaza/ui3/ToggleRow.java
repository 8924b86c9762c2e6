package com.aldaza.ui3;

/**
 * Adds nothing, so it behaves exactly like MotionRowBase.
 */
public class ToggleRow extends MotionSettingRow
{
}
