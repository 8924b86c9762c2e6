package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is final so it can't be subclassed
 *
 */
final class BatchStartListener implements ActionListener {
   private BatchPanel owner;
   BatchStartListener(BatchPanel panel) {
      this.owner = panel;
   }

   // final is used to ensure overriding of methods can't occur
   @Override
   public final void actionPerformed(ActionEvent event) {
      // This shares batchButtonPressed with the other batch buttons, so BatchPanel can tell them
      // apart only from the event.
      this.owner.batchButtonPressed(event);
   }
}
