package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse releases to StreamSlotsDialog.labelMouseReleased; other mouse events do nothing.
 */
final class EdMouseRelayY extends MouseAdapter
{

	EdMouseRelayY(StreamSlotsDialog streamchannelsdialog)
	{
		super();
		owner = streamchannelsdialog;
	}

	private StreamSlotsDialog owner;

	public final void mouseReleased(MouseEvent mouseevent)
	{
		owner.slotMouseEvent(mouseevent);
	}
}
