/*
 * Passes each mouse release on its component straight to the owning MainFrame's slotMouseReleased;
 * other mouse events keep MouseAdapter's empty handlers.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Event forwarders used in MainFrame.
final class MouseReleaseForwarder extends MouseAdapter
{
	private MainFrame owner;
	
	MouseReleaseForwarder(MainFrame owner) { this.owner = owner; }
    @Override
    public final void mouseReleased(MouseEvent e) { this.owner.slotMouseReleased(e); }
}
