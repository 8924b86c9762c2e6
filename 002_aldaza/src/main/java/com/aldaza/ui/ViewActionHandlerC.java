/*
 * Forwards every action event from its control to DailyPanel.handleActionC and keeps no state of
 * its own.
 */
package com.aldaza.ui;

final class ViewActionHandlerC implements java.awt.event.ActionListener
{
  private DailyPanel owner;


  ViewActionHandlerC(DailyPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleActionC(event);
  }
}
