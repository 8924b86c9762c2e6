package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to cameraRadioSelected, which tells the buttons apart by the event alone.
 */
final class CameraRadio30Action implements ActionListener {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  CameraRadio30Action(PrivacyMaskPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    PrivacyMaskPanel.cameraRadioSelected(owner, event);
  }

}
