/*
 * Empty subclass of MotionSettingRow that adds no fields or behavior.
 */
package com.aldaza.ui3;

public class EntryRecord extends MotionSettingRow
{

}
