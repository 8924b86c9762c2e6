/*
 * Holds a column's name, type code and visibility, visible by default.
 */
package com.aldaza.ui3;

final class ColumnSpec {
	public ColumnSpec(String cn, byte type) {
		this.name = cn;
		this.type = type;
	}

	public String name = "";
	public byte type = 0;
	public boolean visible = true;
}
