/*
 * Forwards every action event from its control to NetworkSettingPanel.handleActionE rather than to
 * the shared handleAction entry point.
 */
package com.aldaza.ui;

final class FrameActionListenerE implements java.awt.event.ActionListener
{
  private NetworkSettingPanel owner;


  FrameActionListenerE(NetworkSettingPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(java.awt.event.ActionEvent event)
  {
    owner.handleActionE(event);
  }
}
