/*
 * Passes each action event unchanged to ChangePasswordDialog.saveButtonPressed; it holds the one
 * dialog it was built with and keeps no state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsSaveListener implements ActionListener {
   private ChangePasswordDialog owner;

   SettingsSaveListener(ChangePasswordDialog panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.saveButtonPressed(event);
   }
}
