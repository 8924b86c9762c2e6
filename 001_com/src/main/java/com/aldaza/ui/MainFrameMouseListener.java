package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases to MainFrame.slotMouseReleased. Presses, clicks and moves fall through to
 * MouseAdapter's empty defaults.
 */
final class MainFrameMouseListener extends MouseAdapter
{
	//{{{ Private members
	private MainFrame owner = null;
	//}}}

	//{{{ Constructors
	//{{{ MainFrameMouseListener200
	MainFrameMouseListener(MainFrame owner)
	{
		this.owner = owner;
	}
	//}}}
	//}}} Constructors

	//{{{ Methods
	//{{{ mouseReleased
	@Override
	public final void mouseReleased(MouseEvent event)
	{
		owner.slotMouseReleased(event);
	}
	//}}}
	//}}}
}
