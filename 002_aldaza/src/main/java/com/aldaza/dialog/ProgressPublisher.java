package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;

/**
 * Sets the progress bar of the FirmwareUpgradePanel to the published value.
 */
final class ProgressPublisher extends BackgroundTask {
   private FirmwareUpgradePanel dialog;

   ProgressPublisher(FirmwareUpgradePanel owner, Object shared) {
      super(shared);
      this.dialog = owner;
   }

   @Override
   protected final int publish(Object job, Object data) {
      // data must be an Integer; anything else throws ClassCastException. The value goes straight
      // to the bar.
      int value = ((Integer)data).intValue();
      this.dialog.progressBar.setValue(value);
      return 0;
   }
}
