package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards the advanced security mode checkbox's events to the IpAddressDialog.
 */
final class IpSecurityModeListener implements ActionListener {
   private IpAddressDialog owner;

   IpSecurityModeListener(IpAddressDialog panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.advancedSecurityCheckBoxActionPerformed(event);
   }
}
