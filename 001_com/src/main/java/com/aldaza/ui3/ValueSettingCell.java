/*
 * Empty SwitchActionData subtype; FaceSettingTableModel uses it for PTZ column cells.
 */
package com.aldaza.ui3;

public class ValueSettingCell extends SwitchActionData {
}
