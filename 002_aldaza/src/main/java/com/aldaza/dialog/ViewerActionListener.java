package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards to the IpAddressDialog.
 * 
 *
 */
final class ViewerActionListener implements ActionListener {
   private IpAddressDialog owner;

   ViewerActionListener(IpAddressDialog panel) {
      this.owner = panel;
   }

   // final is used to ensure overriding of actionPerformed can't happen and to ensure
   // that this class can't be subclassed 
   @Override
   public final void actionPerformed(ActionEvent event) {
      // Any action on the registered control (the clear button) resets the form through
      // IpAddressDialog.clearButtonActionPerformed.
      this.owner.clearButtonActionPerformed(event);
   }
}
