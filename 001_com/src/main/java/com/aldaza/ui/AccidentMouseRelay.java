/*
 * Overrides only mouseReleased and passes that event to HintsPanel2.cellReleased; the other mouse
 * events keep MouseAdapter's empty handlers.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AccidentMouseRelay extends MouseAdapter
{

	AccidentMouseRelay(HintsPanel2 topleftpanel)
	{
		super();
		owner = topleftpanel;
	}

	private HintsPanel2 owner;

	public final void mouseReleased(MouseEvent mouseevent)
	{
		HintsPanel2.cellReleased(owner, mouseevent);
	}
}
