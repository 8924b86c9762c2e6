package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse releases to MainFrame.slotMouseReleased with the owning frame.
 */
final class MouseReleaseListener extends MouseAdapter
{
  private MainFrame owner;
  
  MouseReleaseListener(MainFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void mouseReleased(MouseEvent event)
  {
    owner.slotMouseReleased(event);
  }

}
