package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsDefaultListener implements ActionListener {
   private ChangePasswordDialog owner;

   SettingsDefaultListener(ChangePasswordDialog panel) {
      this.owner = panel;
   }

   // final is used to ensure methods can't be overridden, and class can't be subclassed
   @Override
   public final void actionPerformed(ActionEvent event) {
      // Forwards to defaultButtonPressed, passing the event through unchanged.
      this.owner.defaultButtonPressed(event);
   }

}
