/*
 * Forwards every action event from its control to NetworkSettingPanel.handleActionB rather than to
 * the shared handleAction entry point.
 */
package com.aldaza.ui;

final class FrameActionListenerB implements java.awt.event.ActionListener
{
  private NetworkSettingPanel owner;


  FrameActionListenerB(NetworkSettingPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleActionB(event);
  }
}
