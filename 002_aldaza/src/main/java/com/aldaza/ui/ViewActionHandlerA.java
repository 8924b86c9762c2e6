/*
 * Forwards every action event from its control to DailyPanel.handleActionA and keeps no state of
 * its own.
 */
package com.aldaza.ui;

final class ViewActionHandlerA implements java.awt.event.ActionListener
{
  private DailyPanel owner;


  ViewActionHandlerA(DailyPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleActionA(event);
  }
}
