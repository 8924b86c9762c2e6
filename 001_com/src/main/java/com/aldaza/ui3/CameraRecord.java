package com.aldaza.ui3;

/**
 * Subtype of MotionRowBase that adds no state or behaviour.
 */
public class CameraRecord extends MotionSettingRow
{

}
