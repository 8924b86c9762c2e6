/*
 * Forwards every action event from its control to DailyPanel.handleActionD and keeps no state of
 * its own.
 */
package com.aldaza.ui;

final class ViewActionHandlerD implements java.awt.event.ActionListener
{
  private DailyPanel owner;


  ViewActionHandlerD(DailyPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleActionD(event);
  }
}
