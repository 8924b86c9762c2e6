package com.aldaza.ui3;

/**
 * Value class of the enabled column; adds nothing to MotionSettingRow.
 */
public class ParameterValueType extends MotionSettingRow {
}
