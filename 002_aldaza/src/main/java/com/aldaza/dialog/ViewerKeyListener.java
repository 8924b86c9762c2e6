package com.aldaza.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that forwards key presses to the IpAddressDialog.
 * 
 *
 */
final class ViewerKeyListener extends KeyAdapter {
   private IpAddressDialog owner;

   ViewerKeyListener(IpAddressDialog owner) {
      this.owner = owner;
   }

   // On press on a key, call the passwordFieldKeyPressed() method in IpAddressDialog
   @Override
   public final void keyPressed(KeyEvent event) {
      // Every key press goes to IpAddressDialog.passwordFieldKeyPressed, which decides which keys matter.
      this.owner.passwordFieldKeyPressed(event);
   }
}
