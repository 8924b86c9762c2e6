/*
 * Public class whose constructor takes a BasePanel and ignores it; it keeps no state.
 */
package com.aldaza.ui2;

public final class SettingsPlaceholder
{
	public SettingsPlaceholder(BasePanel owner)
	{
	}
}
