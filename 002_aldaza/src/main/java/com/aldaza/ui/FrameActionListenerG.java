/*
 * Forwards every action event from its control to NetworkSettingPanel.handleAction, the entry
 * point that listeners A, C, D and F also call.
 */
package com.aldaza.ui;

final class FrameActionListenerG implements java.awt.event.ActionListener
{
  private NetworkSettingPanel owner;


  FrameActionListenerG(NetworkSettingPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleAction(event);
  }
}
