/*
 * Adds nothing to MotionSettingRow; the table models use its class to mark live-column cells.
 */
package com.aldaza.ui3;

public class ToggleRow extends MotionSettingRow
{
}
