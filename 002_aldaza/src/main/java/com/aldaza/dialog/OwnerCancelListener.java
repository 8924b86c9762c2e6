/*
 * Passes each action event unchanged to AdvancedVideoPanel.cancelButtonPressed; it holds the one
 * panel it was built with and keeps no state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerCancelListener implements ActionListener {
   private AdvancedVideoPanel owner;

   OwnerCancelListener(AdvancedVideoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.cancelButtonPressed(event);
   }
}
