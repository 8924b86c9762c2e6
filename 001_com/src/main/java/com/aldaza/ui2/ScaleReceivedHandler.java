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
    owner.scaleX = 65536.0F / owner.settings.widthScale.value;
    owner.scaleY = 65536.0F / owner.settings.heightScale.value;
    AppContext.applyRegionConfig(owner.settings, owner.selectedSet, owner.presetPoints);
    PrivacyMaskPanel.applyRegions(owner, owner.presetPoints);
    return(0);
  }

}
