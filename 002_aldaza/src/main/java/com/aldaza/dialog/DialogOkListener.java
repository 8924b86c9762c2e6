package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards to the ConnectionSettingsPage.
 *
 */
final class DialogOkListener implements ActionListener {
   private ConnectionSettingsPage owner;

   /**
    * The panel must not be null; a null owner fails only once an event arrives and doNext is
    * called.
    */
   DialogOkListener(ConnectionSettingsPage panel) {
      this.owner = panel;
   }

   // On an action event, call the doNext() method in the ConnectionSettingsPage class
   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.doNext(event);
   }
}
