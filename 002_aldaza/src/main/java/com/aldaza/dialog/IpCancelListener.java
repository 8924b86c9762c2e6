package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards the cancel button's events to the IpAddressDialog.
 */
final class IpCancelListener implements ActionListener {
   private IpAddressDialog owner;

   IpCancelListener(IpAddressDialog panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.cancelButtonActionPerformed(event);
   }
}
