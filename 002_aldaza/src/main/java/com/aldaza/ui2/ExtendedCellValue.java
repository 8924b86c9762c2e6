/*
 * Adds no members; it is a MotionSettingRow under another name.
 */
package com.aldaza.ui2;

public class ExtendedCellValue extends com.aldaza.ui3.MotionSettingRow {
	
}
