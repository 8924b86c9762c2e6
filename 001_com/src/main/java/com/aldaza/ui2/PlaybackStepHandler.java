package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Timer step for the privacy mask playback. Its pending request is always rescheduled, so stepping
 * continues until it is stopped elsewhere.
 */
final class PlaybackStepHandler extends Command {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  PlaybackStepHandler(PrivacyMaskPanel panel, Object sender, String name) {
    super(sender, name);
    owner = panel;
  }

  @Override
  protected final int handle(Object sender, Object arg) {
    // Update region image
    if (owner.selectedIndex >= 0) {
      // Forward or backward
      if (owner.settings.regionTable.sets[owner.selectedSet].enabled){
        PrivacyMaskPanel.stepForward(owner);
      } else {
        PrivacyMaskPanel.stepBackward(owner);
      }
    }
    // Update region editor
    else owner.editor.update();
    PendingRequest pending;
    pending = (PendingRequest)arg;
    pending.rescheduled = true;
    return(0);
  }

}
