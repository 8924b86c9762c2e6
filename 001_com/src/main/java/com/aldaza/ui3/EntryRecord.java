package com.aldaza.ui3;

/**
 * Subtype of MotionRowBase that adds no state or behaviour.
 */
public class EntryRecord extends MotionSettingRow
{

}
