/*
 * Converts the device's privacy-mask corner and size into editor pixels by dividing by the panel's
 * ratios, then shows that region as the active panel on the video and queues the highlight timeout
 * callback.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Shows the device's region in the editor. It relies on ScaleReceivedHandler having set ratioX and
 * ratioY.
 */
final class ApplyRegionHandler extends Command {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  ApplyRegionHandler(PrivacyMaskPanel panel, Object sender, String name) {
    super(sender, name);
    owner = panel;
  }

  @Override
  protected final int handle(Object sender, Object arg) {
    int left;
    int top;
    int right;
    int bottom;
    // Dividing maps device units to editor pixels, so a corner X of 704 with ratioX 2 gives 352;
    // the int cast truncates any fraction.
    left = (int)(owner.deviceState.privacyCornerX.value / owner.ratioX);
    top = (int)(owner.deviceState.privacyCornerY.value / owner.ratioY);
    // right and bottom receive the scaled width and height, not edge coordinates.
    right = (int)(owner.deviceState.privacyMaskWidth.value / owner.ratioX);
    bottom = (int)(owner.deviceState.privacyMaskHeight.value / owner.ratioY);
    owner.videoPanel.setPanelBounds(left, top, right, bottom);
    owner.videoPanel.setPanelActive(true);
    owner.videoPanel.showEPanel(true);
    owner.scheduler.addRequest(owner.highlightTimeoutCallback, null, 3000, null, null);
    return(0);
  }

}
