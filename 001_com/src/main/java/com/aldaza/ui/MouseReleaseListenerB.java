package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases to MainFrame.handleMouseRelease for the owning frame.
 */
final class MouseReleaseListenerB extends MouseAdapter
{
	private MainFrame owner;

	MouseReleaseListenerB(MainFrame frame)
	{
		owner=frame;
	}

	@Override
	public final void mouseReleased(MouseEvent event)
	{
		owner.slotMouseReleased(event);
	}
}
