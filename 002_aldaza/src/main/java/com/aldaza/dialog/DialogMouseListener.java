package com.aldaza.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that forwards clicks to the ConnectionSettingsPage.
 *
 */
final class DialogMouseListener extends MouseAdapter {
   private ConnectionSettingsPage owner;

   /**
    * Only clicks are forwarded; presses, releases and motion fall back to the empty MouseAdapter
    * methods.
    */
   DialogMouseListener(ConnectionSettingsPage panel) {
      this.owner = panel;
   }

   // On clicking, call ConnectionSettingsPage.titleClicked
   @Override
   public final void mouseClicked(MouseEvent event) {
      ConnectionSettingsPage.titleClicked(this.owner, event);
   }
}
