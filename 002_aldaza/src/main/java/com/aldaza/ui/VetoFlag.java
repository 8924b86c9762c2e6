/*
 * Mutable flag that a ServerTreePanel selection listener sets to true to reject a page change; the
 * constructor keeps no reference to its panel argument.
 */
package com.aldaza.ui;

public final class VetoFlag {
	public boolean vetoed = false;
	public VetoFlag(ServerTreePanel serverTreePanel) {
	}

}
