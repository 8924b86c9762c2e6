package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases to MainFrame.handleMouseRelease for the owning frame.
 */
final class GwReleaseListener extends MouseAdapter
{
	private MainFrame owner;

	GwReleaseListener(MainFrame frame)
	{
		owner=frame;
	}

	@Override
	public final void mouseReleased(MouseEvent event)
	{
		MainFrame.handleMouseRelease(owner,event);
	}
}
