package com.aldaza.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard listener that forwards key presses to the ConnectionSettingsPage.
 *
 */
final class DialogKeyListener extends KeyAdapter {
   private ConnectionSettingsPage owner;

   /**
    * Only keyPressed is forwarded; typed and released keys fall back to the empty KeyAdapter
    * methods.
    */
   DialogKeyListener(ConnectionSettingsPage panel) {
      this.owner = panel;
   }

   // On key press, call ConnectionSettingsPage.passwordKeyPressed
   @Override
   public final void keyPressed(KeyEvent event) {
      ConnectionSettingsPage.passwordKeyPressed(this.owner, event);
   }
}
