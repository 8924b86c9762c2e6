/*
 * Queues a callback for the zoom level names, then sends one zoom-table query for each level index
 * from 1 up to the level count minus one, reusing a single command packet.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class SweepHandler extends Command {

  private PtzPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  SweepHandler(PtzPanel panel, Object sender, String name) {
    super(sender, name);
    owner = panel;
  }

  @Override
  protected final int handle(Object sender, Object arg) {
    owner.rpcClient.addRequest(owner.zoomTableCallback,
        owner.deviceData.ptzZoomLevelNames, 9999999, null, null);
    byte count;
    count = owner.deviceData.ptzZoomLevelCount.value;
    // count is a byte, so a count of 1 or less, or any value above 127 (which reads as negative),
    // sends nothing; index 0 is not queried here.
    for (int i = 1; i < count; i++) {
      owner.request.commandPacket.setZoomTableQuery((byte)i);
      owner.sender.write(owner.request.commandPacket);
    }
    return(0);
  }

}
