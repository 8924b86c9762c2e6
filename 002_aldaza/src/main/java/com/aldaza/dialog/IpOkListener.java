package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards the OK button's events to the IpAddressDialog.
 */
final class IpOkListener implements ActionListener {
   private IpAddressDialog owner;

   IpOkListener(IpAddressDialog panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.okButtonActionPerformed(event);
   }
}
