package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is final, and hence can't be subclassed
 *
 */
final class BatchPauseListener implements ActionListener {
   private BatchPanel owner;
   BatchPauseListener(BatchPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // Pause uses the shared batchButtonPressed handler, so BatchPanel must tell it apart from
      // the event.
      this.owner.batchButtonPressed(event);
   }
}
