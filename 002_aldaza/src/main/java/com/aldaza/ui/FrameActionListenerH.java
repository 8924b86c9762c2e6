/*
 * Forwards every action event from its control to NetworkSettingPanel.handleActionH rather than to
 * the shared handleAction entry point.
 */
package com.aldaza.ui;

final class FrameActionListenerH implements java.awt.event.ActionListener
{
  private NetworkSettingPanel owner;


  FrameActionListenerH(NetworkSettingPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleActionH(event);
  }
}
