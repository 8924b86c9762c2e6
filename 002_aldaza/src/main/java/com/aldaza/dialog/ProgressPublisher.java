package com.aldaza.dialog;

import com.aldaza.codec.Command;

/**
 * Sets the progress bar of the FirmwareUpgradePanel to the published value.
 */
final class ProgressPublisher extends Command {
   private FirmwareUpgradePanel dialog;

   ProgressPublisher(FirmwareUpgradePanel owner, Object shared) {
      super(shared);
      this.dialog = owner;
   }

   @Override
   protected final int handle(Object job, Object data) {
      // data must be an Integer; anything else throws ClassCastException. The value goes straight
      // to the bar.
      int value = ((Integer)data).intValue();
      this.dialog.progressBar.setValue(value);
      return 0;
   }
}
