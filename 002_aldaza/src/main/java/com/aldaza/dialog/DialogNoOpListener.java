package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener which does nothing when triggered.
 *
 */

final class DialogNoOpListener implements ActionListener {
   private ConnectionSettingsPage owner;

   /**
    * Registering this listener gives a control an action with no effect on the
    * ConnectionSettingsPage.
    */
   DialogNoOpListener(ConnectionSettingsPage panel){
      this.owner = panel;
   }

   // This method is called when the listener is triggered. It does nothing.
   @Override
   public final void actionPerformed(ActionEvent event){

   }
}
