package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.data.FileUpload;

/**
 * Finishes an engineer upload: the progress bar goes to 0 on a non-zero result and to 100 on zero.
 */
final class UploadFinishHandler extends Command {

  private PtzPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  UploadFinishHandler(PtzPanel panel, Object sender) {
    super(sender);
    owner = panel;
  }

  @Override
  protected final int handle() {
    // Log
    System.out.println("Engineer Upload file complited: "+((FileUpload) owner.deviceData.activeTransfer).getResultCode());
    // Update progress bar
    if(((FileUpload) owner.deviceData.activeTransfer).getResultCode() != 0){
      owner.progressBar.setValue(0);
    } else {
      owner.progressBar.setValue(100);
    }
    // The controls are disabled whatever the result.
    owner.uploading = false;
    // Update button text
    owner.startUploadButton.setText("Start");
    // Clear reference
    owner.deviceData.activeTransfer = null;
    return(0);
  }

}
