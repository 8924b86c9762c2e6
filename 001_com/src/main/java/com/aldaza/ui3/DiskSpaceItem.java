package com.aldaza.ui3;

/**
 * Value class of the disk usage setting column; adds nothing to MotionSettingRow.
 */
public class DiskSpaceItem extends MotionSettingRow {
}
