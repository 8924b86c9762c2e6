package com.aldaza.dialog;

/**
 * Used to focus on a password field.
 * 
 *
 */
final class SettingsFocusRunnable implements Runnable {
   private ChangePasswordDialog owner;

   SettingsFocusRunnable(ChangePasswordDialog panel) {
      this.owner = panel;
   }

   // final is used to ensure methods can't be overridden and class can't be subclassed
   @Override
   public final void run() {
      // When noOldPassword is set, focus skips the old-password field and goes to the new one.
      if(this.owner.noOldPassword) {
         this.owner.newPasswordField.requestFocus();
      }
      else {
         this.owner.oldPasswordField.requestFocus();
      }
   }
}
