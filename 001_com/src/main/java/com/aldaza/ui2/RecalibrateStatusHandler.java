package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Repeats the zoom command until the device reports a level of at least 100, then closes the
 * progress dialog.
 */
final class RecalibrateStatusHandler extends Command {

  private PtzPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  RecalibrateStatusHandler(PtzPanel panel, Object sender, String name) {
    super(sender, name);
    owner = panel;
  }

  @Override
  protected final int handle(Object sender, Object arg) {
    byte level;
    level = owner.device.varifocalRecalibrate.value;
    // The level is a signed byte, so negative values also count as below 100 and trigger another
    // request.
    if (level < 100) {
      PendingRequest pending;
      pending = (PendingRequest)arg;
      pending.rescheduled = true;
      owner.sendZoomCommand((byte)26);
    } else {
      owner.progressDialog.cancel();
    }
    return(0);
  }

}
