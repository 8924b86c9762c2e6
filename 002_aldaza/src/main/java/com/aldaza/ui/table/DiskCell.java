package com.aldaza.ui.table;

/**
 * Holds information of hard disk for a row.
 */

public class DiskCell extends ItemRef {
}
