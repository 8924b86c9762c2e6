/*
 * Sends each mouse release to the static HintsPanel2.cellReleased with the panel given at
 * construction; other mouse events do nothing.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class GtCheckReleaseListener extends MouseAdapter
{
	private HintsPanel2 owner;

	GtCheckReleaseListener(HintsPanel2 panel)
	{
		owner = panel;
	}

	@Override
	public final void mouseReleased(MouseEvent event)
	{
		HintsPanel2.cellReleased(owner, event);
	}
}
