package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to onPlaybackControl, which tells the buttons apart by the event alone.
 */
final class PlaybackControlListener8 implements ActionListener {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  PlaybackControlListener8(PrivacyMaskPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    PrivacyMaskPanel.cameraRadioSelected(owner, event);
  }

}
