package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Shows the selected camera's masks once their info has arrived; with no camera selected it does
 * nothing.
 */
final class MaskInfoReceivedHandler extends Command {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  MaskInfoReceivedHandler(PrivacyMaskPanel panel, Object sender) {
    super(sender);
    owner = panel;
  }

  @Override
  protected final int handle(Object sender, Object arg) {
    if (owner.selectedCamera >= 0) {
      PrivacyMaskPanel.onPrivacyMaskInfoReceived(owner);
    }
    return(0);
  }

}
