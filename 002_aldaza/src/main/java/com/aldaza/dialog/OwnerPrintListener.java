/*
 * Passes each action event unchanged to AdvancedVideoPanel.printButtonPressed; it holds the one
 * panel it was built with and keeps no state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerPrintListener implements ActionListener {
   private AdvancedVideoPanel owner;

   OwnerPrintListener(AdvancedVideoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.printButtonPressed(event);
   }
}
