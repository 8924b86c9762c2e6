/*
 * Forwards each mouse release, event unchanged, to SwapGridPanel.handleCellClick along with the
 * panel given at construction.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickAdapter6 extends MouseAdapter
{
	private SwapGridPanel owner;

// Constructors

	ClickAdapter6(SwapGridPanel owner)
	{
		this.owner = owner;
	}

// MouseAdapter Methods

	@Override
	public final void mouseReleased(MouseEvent event)
	{
		SwapGridPanel.handleCellClick(owner, event);
	}
}
