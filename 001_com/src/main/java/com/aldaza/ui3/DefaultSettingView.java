/*
 * Adds nothing to MotionSettingRow and inherits all of its behaviour.
 */
package com.aldaza.ui3;

public class DefaultSettingView extends MotionSettingRow {
}
