/*
 * Adds nothing to MotionSettingRow; SwitchActionDialog edits rows of this type.
 */
package com.aldaza.ui3;

  @SuppressWarnings("serial")
public 
class SwitchActionData extends MotionSettingRow {
}
