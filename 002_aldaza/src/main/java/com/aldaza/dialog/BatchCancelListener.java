package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is final, and hence can't be subclassed
 *
 */
final class BatchCancelListener implements ActionListener {
   private BatchPanel owner;
   BatchCancelListener(BatchPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // Unlike most batch buttons, cancel has its own handler, cancelButtonPressed, not
      // batchButtonPressed.
      this.owner.cancelButtonPressed(event);
   }
}
