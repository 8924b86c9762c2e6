/*
 * Declares a MotionSettingRow subclass that adds no members of its own.
 */
package com.aldaza.ui3;

public class DefaultZoneEditor extends MotionSettingRow
{
}
