package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Runs each time a rectangle has been drawn on the video (its height and width arrive). Its pending
 * request is always rescheduled, so it keeps watching until the page closes.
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
    // A mask is chosen: store the rectangle in it
    if (owner.selectedMask >= 0) {
      // Cameras that take several masks keep it in the mask list, others highlight the region
      if (owner.deviceSettings.blockRecords.entries[owner.selectedCamera].enabled){
        PrivacyMaskPanel.savePrivacyMaskInfo(owner);
      } else {
        PrivacyMaskPanel.sendHighlightRegion(owner);
      }
    }
    // No mask chosen: only redraw
    else owner.videoPanel.refreshOverlay();
    PendingRequest pending;
    pending = (PendingRequest)arg;
    pending.rescheduled = true;
    return(0);
  }

}
