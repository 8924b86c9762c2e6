/*
 * Adds nothing to MotionRow; CheckCellEditor casts its cell values to this type.
 */
package com.aldaza.ui2;

public class BaseSettingsCell extends MotionRow {

}
