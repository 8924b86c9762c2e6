package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.data.MemoryDownload;
import com.aldaza.core.ByteCursor;

/**
 * Runs when a privacy mask transfer ends. It expects the panel's transfer to be a MemoryDownload.
 */
final class PtzDriverDownloadHandler extends Command {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  PtzDriverDownloadHandler(PrivacyMaskPanel panel, Object sender) {
    super(sender);
    owner = panel;
  }

  @Override
  protected final int handle(Object arg) {
    MemoryDownload task;
    task = (MemoryDownload)owner.deviceState.activeTransfer;
    // A zero result code loads and stores the driver. Any other code hides the PTZ panel.
    if (task.getResultCode() == 0) {
      if (task.getResultCode() == 0) {
        // Get buffer and create driver
        ByteCursor buffer;
        buffer = task.buffer;
        owner.onPtzDriverLoaded(buffer);
        // Store driver
        if (owner.driverFile != null) owner.driverFile.saveDriver(owner.deviceSettings.ptzDriverCode.value, buffer);
        // Get rid of the buffer
        task.buffer = null;
      }
    } else {
      owner.ptzPanel.setVisible(false);
    }
    // Clear reference
    owner.deviceState.activeTransfer = null;
    return(0);
  }

}
