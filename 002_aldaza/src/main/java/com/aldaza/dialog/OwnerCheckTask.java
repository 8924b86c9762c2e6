/*
 * Once the background task completes, checks the ConfirmDialog it was given and calls the panel's
 * onConfirmed only when the user confirmed.
 */
package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;

final class OwnerCheckTask extends BackgroundTask {
   private AdvancedVideoPanel owner;

   OwnerCheckTask(AdvancedVideoPanel owner, Object shared) {
      super(shared);
      this.owner = owner;
   }

   @Override
   protected final int done(Object result) {
      // The result must be a ConfirmDialog, or the cast throws ClassCastException.
      ConfirmDialog dialog = (ConfirmDialog)result;
      boolean confirmed = dialog.isConfirmed();
      if(confirmed) {
         this.owner.onConfirmed();
      }

      return 0;
   }
}
