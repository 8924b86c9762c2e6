package com.aldaza.ui3;

/**
 * Adds nothing to MotionSettingRow beyond being its own type.
 */
public class MotionSettingItem extends MotionSettingRow
{
}
