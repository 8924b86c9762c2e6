/*
 * An empty subclass of com.aldaza.ui3.MotionSettingRow, set apart only by its own type.
 */
package com.aldaza.ui2;

public class LabelRow extends com.aldaza.ui3.MotionSettingRow {

}
