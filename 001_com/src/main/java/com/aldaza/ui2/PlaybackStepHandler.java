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
    if (owner.selectedMask >= 0) {
      // Forward or backward
      if (owner.deviceSettings.blockRecords.entries[owner.selectedCamera].enabled){
        PrivacyMaskPanel.savePrivacyMaskInfo(owner);
      } else {
        PrivacyMaskPanel.sendHighlightRegion(owner);
      }
    }
    // Update region editor
    else owner.videoPanel.refreshOverlay();
    PendingRequest pending;
    pending = (PendingRequest)arg;
    pending.rescheduled = true;
    return(0);
  }

}
