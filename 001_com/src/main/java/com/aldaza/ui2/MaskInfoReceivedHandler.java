package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Applies the panel's current mode. Only modes 0 to 3 do anything; any other value is ignored.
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
    switch (owner.maskIndex) {
    case 0:
      PrivacyMaskPanel.onPrivacyMaskInfoReceived(owner);
      break;
    case 1:
      PrivacyMaskPanel.onPrivacyMaskInfoReceived(owner);
      break;
    case 2:
      PrivacyMaskPanel.onPrivacyMaskInfoReceived(owner);
      break;
    case 3:
      PrivacyMaskPanel.onPrivacyMaskInfoReceived(owner);
      break;
    }
    return(0);
  }

}
