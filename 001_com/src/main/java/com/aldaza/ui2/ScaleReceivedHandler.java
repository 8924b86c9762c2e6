package com.aldaza.ui2;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

/**
 * Works out the factors that convert device coordinates to editor pixels before the regions are
 * rebuilt.
 */
final class ScaleReceivedHandler extends Command {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  ScaleReceivedHandler(PrivacyMaskPanel panel, Object sender) {
    super(sender);
    owner = panel;
  }

  @Override
  protected final int handle(Object sender, Object arg) {
    // Compute scale factors
    owner.ratioX = 65536.0F / owner.deviceSettings.advPrivacyScreenWidth.value;
    owner.ratioY = 65536.0F / owner.deviceSettings.advPrivacyScreenHeight.value;
    AppContext.buildMaskList(owner.deviceSettings, owner.selectedCamera, owner.maskList);
    PrivacyMaskPanel.applyMaskItems(owner, owner.maskList);
    return(0);
  }

}
