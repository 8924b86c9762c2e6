package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Ends privacy mask playback through PrivacyMaskPanel.stopPlayback.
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
    // Reset
    PrivacyMaskPanel.stopPlayback(owner);
    return(0);
  }

}
