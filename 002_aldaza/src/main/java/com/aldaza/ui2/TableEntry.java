package com.aldaza.ui2;

/**
 * Data type of basic table cell.<br>
 * <br>
 * This class encapsulates basic table cell text, type, and behaviour flag
 * for a direct access.
 *
 * @see BaseSettingsTableModel
 */
final class TableEntry {
	public String text = "";
	public byte type = 0;
	/**
	 * Defaults to true; the constructor does not change it.
	 */
	public boolean enabled = true;

	public TableEntry(String first, byte second) {
		text = first;
		type = second;
	}
}// end table entry
