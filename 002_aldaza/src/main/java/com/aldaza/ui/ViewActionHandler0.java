/*
 * Forwards every action event from its control to DailyPanel.handleAction0 and keeps no state of
 * its own.
 */
package com.aldaza.ui;

final class ViewActionHandler0 implements java.awt.event.ActionListener
{
  private DailyPanel owner;


  ViewActionHandler0(DailyPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleAction0(event);
  }
}
