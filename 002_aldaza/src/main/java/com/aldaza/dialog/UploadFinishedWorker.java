package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;

/**
 * Shows the upload-finished status and then either handles a requested
 * stop or resets the progress bar and the start button.
 * 
 */
final class UploadFinishedWorker extends BackgroundTask {
   private FirmwareUpgradePanel dialog;

   UploadFinishedWorker(FirmwareUpgradePanel owner, Object shared) {
      super(shared);
      this.dialog = owner;
   }

   @Override
   protected final int finish() {
      // The green finished status is shown in both branches, before the stop check.
      String s = this.dialog.bundle.getString("upload_finished");
      this.dialog.statusLabel.setText(("<html><font color =  \"#00aa00\">"+s+"</font></html>"));
      // A pending stop request takes precedence over the normal completion reset.
      if(this.dialog.stopRequested) {
         this.dialog.handleStopped();
      }
      else {
         // The bar is forced to 100 so it reads as full even if the last progress was lower.
         this.dialog.progressBar.setValue(100);
         this.dialog.startButton.setText(this.dialog.bundle.getString("start"));
         this.dialog.server.currentWorker = null;
         this.dialog.resetControls();
      }

      return 0;
   }
}
