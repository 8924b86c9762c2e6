package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is final and hence can't be subclassed
 *
 */
final class BatchStopListener implements ActionListener {
   private BatchPanel owner;
   BatchStopListener(BatchPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // It shares batchButtonPressed with the start, pause and resume buttons, so the event
      // decides the action.
      this.owner.batchButtonPressed(event);
   }
}
