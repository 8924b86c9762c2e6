package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning page's shared onCameraAudioToggled method.
 */
final class DialogActionListenerF implements ActionListener
{
  private VideoAudioSettingsPage owner;


  DialogActionListenerF(VideoAudioSettingsPage owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(ActionEvent event)
  {
    VideoAudioSettingsPage.onCameraAudioToggled(owner, event);
  }
}
