/*
 * Command that asks the owning PtzPanel to rebuild its zoom table each time it is handled; both
 * arguments are ignored and it always returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class BusyReleaseHandler extends Command {

  private PtzPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  BusyReleaseHandler(PtzPanel panel, Object sender, String name) {
    super(sender, name);
    owner = panel;
  }

  @Override
  protected final int handle(Object sender, Object arg) {
    owner.refreshZoomTable();
    return(0);
  }

}
