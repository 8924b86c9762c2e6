/*
 * Empty serializable subclass; all its behaviour comes from MotionSettingRow.
 */
package com.aldaza.ui3;

@SuppressWarnings("serial")
public class SwitchActionBase extends MotionSettingRow {
}
