/*
 * Marker subclass of MotionSettingRow that adds no fields or behavior of its own.
 */
package com.aldaza.ui3;

public class CameraTableItem extends MotionSettingRow {}
