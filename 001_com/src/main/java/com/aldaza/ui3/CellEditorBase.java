/*
 * Empty MotionSettingRow subtype that adds no fields or behaviour of its own.
 */
package com.aldaza.ui3;

public class CellEditorBase extends MotionSettingRow {
}
