/*
 * Empty SwitchActionData subtype; FaceSettingTableModel uses it for SMS column cells.
 */
package com.aldaza.ui3;

public class BooleanSettingCell extends SwitchActionData {
}
