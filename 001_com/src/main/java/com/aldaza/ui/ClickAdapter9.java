/*
 * Forwards each mouse release, event unchanged, to the static SwapGridPanel.handleCellClick along
 * with the panel given at construction.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickAdapter9 extends MouseAdapter
{
	private SwapGridPanel owner;

// Constructors --------------------------------------------------------------

	ClickAdapter9(SwapGridPanel owner)
	{
		this.owner = owner;
	}

// MouseAdapter Methods -----------------------------------------------------

	@Override
	public final void mouseReleased(MouseEvent event)
	{
		// Presses and clicks do nothing here; only the release reaches the panel.
		SwapGridPanel.handleCellClick(owner, event);
	}
}
