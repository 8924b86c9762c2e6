package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.data.MemoryDownload;
import com.aldaza.core.ByteCursor;

/**
 * Runs when an FTP transfer for a PtzPanel ends. It expects the panel's transfer to be a
 * MemoryDownload.
 */
final class DriverDownloadHandler extends Command {

  private PtzPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  DriverDownloadHandler(PtzPanel panel, Object sender) {
    super(sender);
    owner = panel;
  }

  @Override
  protected final int handle(Object arg) {
    MemoryDownload task;
    task = (MemoryDownload)owner.deviceData.activeTransfer;
    // A zero result code loads the driver from the downloaded buffer. Any other code only logs the
    // failure.
    if (task.getResultCode() == 0){
      if (task.getResultCode() == 0) {
        owner.logArea.append("Download from FTP OK\n");
        // Get buffer and create driver
        ByteCursor buffer;
        buffer = task.buffer;
        owner.loadDriver(buffer);
        // Store driver
        if (owner.driverStore != null){
          owner.logArea.append("PTZ Driver Name: " + owner.device.ptzDriverCode.value + " (Buffer lenght: " + buffer.position + ")");
          owner.driverStore.saveDriver(owner.device.ptzDriverCode.value, buffer);
        }
        // Get rid of the buffer
        task.buffer = null;
      }
    } else {
      owner.logArea.append("Download from FTP Fail\n");
    }
    // Clear reference
    owner.deviceData.activeTransfer = null;
    return(0);
  }

}
