/*
 * Holds a mask record and an application context as public fields, both starting null.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.IntArrayRecord;

public class EditorContext
{
	// Instance variables
	/** mask */
	public IntArrayRecord mask = null;
	/** context */
	public AppContext context = null;
}
