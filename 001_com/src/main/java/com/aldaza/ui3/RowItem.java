/*
 * Subclass of MotionSettingRow that adds no members of its own.
 */
package com.aldaza.ui3;

public class RowItem extends MotionSettingRow
{
}
