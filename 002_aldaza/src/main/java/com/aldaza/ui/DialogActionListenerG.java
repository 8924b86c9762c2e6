package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning page's separate onBuiltInAudioToggled method.
 */
final class DialogActionListenerG implements ActionListener
{
  private VideoAudioSettingsPage owner;


  DialogActionListenerG(VideoAudioSettingsPage owner)
  {
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(ActionEvent event)
  {
    VideoAudioSettingsPage.onBuiltInAudioToggled(owner, event);
  }
}
