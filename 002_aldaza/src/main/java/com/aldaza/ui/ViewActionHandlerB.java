/*
 * Forwards every action event from its control to DailyPanel.handleActionB and keeps no state of
 * its own.
 */
package com.aldaza.ui;

final class ViewActionHandlerB implements java.awt.event.ActionListener
{
  private DailyPanel owner;


  ViewActionHandlerB(DailyPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleActionB(event);
  }
}
