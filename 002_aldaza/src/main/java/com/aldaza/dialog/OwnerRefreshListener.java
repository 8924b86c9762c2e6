/*
 * Passes each action event unchanged to AdvancedVideoPanel.refreshButtonPressed; it holds the one
 * panel it was built with and keeps no state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerRefreshListener implements ActionListener {
   private AdvancedVideoPanel owner;

   OwnerRefreshListener(AdvancedVideoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.refreshButtonPressed(event);
   }
}
