package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is final, and hence can't be subclassed.
 */
final class BatchSkipListener implements ActionListener {
   private BatchPanel owner;
   BatchSkipListener(BatchPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // Skip has its own handler, skipButtonPressed, separate from the shared batchButtonPressed.
      this.owner.skipButtonPressed(event);
   }
}
