package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Runs when the external camera properties have arrived: PrivacyMaskPanel.onCameraPropertiesReceived.
 */
final class PlaybackStopHandler extends Command {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  PlaybackStopHandler(PrivacyMaskPanel panel, Object sender, String name) {
    super(sender, name);
    owner = panel;
  }

  @Override
  protected final int handle(Object sender, Object arg) {
    // Select the first camera that holds masks
    PrivacyMaskPanel.onCameraPropertiesReceived(owner);
    return(0);
  }

}
