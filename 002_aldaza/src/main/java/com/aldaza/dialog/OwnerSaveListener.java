/*
 * Passes each action event unchanged to AdvancedVideoPanel.saveButtonPressed; it holds the one
 * panel it was built with and keeps no state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerSaveListener implements ActionListener {
   private AdvancedVideoPanel owner;

   OwnerSaveListener(AdvancedVideoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.saveButtonPressed(event);
   }
}
