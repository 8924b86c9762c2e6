package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Shows the device's region in the editor. It relies on ScaleConfigHandler having set scaleX and
 * scaleY.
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
    // Device units are divided by the scale factor, e.g. 10240 / 102.4 gives 100.
    left = (int)(owner.deviceData.left.value / owner.scaleX);
    top = (int)(owner.deviceData.top.value / owner.scaleY);
    right = (int)(owner.deviceData.right.value / owner.scaleX);
    bottom = (int)(owner.deviceData.bottom.value / owner.scaleY);
    owner.editor.setRegion(left, top, right, bottom);
    owner.editor.setActive(true);
    owner.editor.setDrawing(true);
    owner.rpcClient.request(owner.callback, null, 3000, null, null);
    return(0);
  }

}
