package com.aldaza.dialog;

/**
 * Used to give the focus to a textfield.
 * 
 *
 */
final class ViewerFocusRunnable implements Runnable {
   private IpAddressDialog owner;

   ViewerFocusRunnable(IpAddressDialog panel) {
      this.owner = panel;
   }

   // final is used to ensure run can't be overridden and the class can't be subclassed
   @Override
   public final void run() {
      // ipField must already exist when this runs, or requestFocus throws.
      this.owner.ipField.requestFocus();
   }
}
