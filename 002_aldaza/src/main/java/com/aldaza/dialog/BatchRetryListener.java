package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is final, and hence can't be subclassed.
 *
 *
 */
final class BatchRetryListener implements ActionListener {
   private BatchPanel owner;
   BatchRetryListener(BatchPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // Retry has its own handler, retryButtonPressed, separate from the shared
      // batchButtonPressed.
      this.owner.retryButtonPressed(event);
   }
}
