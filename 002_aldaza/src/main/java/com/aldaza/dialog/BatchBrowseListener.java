package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is final, and hence can't be subclassed
 */
final class BatchBrowseListener implements ActionListener {
   private BatchPanel owner;
   BatchBrowseListener(BatchPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // Browse goes through the shared batchButtonPressed, so BatchPanel must tell it apart from
      // the event.
      this.owner.batchButtonPressed(event);
   }
}
