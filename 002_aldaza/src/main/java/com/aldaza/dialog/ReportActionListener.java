package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportActionListener implements ActionListener {
   private ConfirmDialog owner;

   ReportActionListener(ConfirmDialog panel) {
      this.owner = panel;
   }

   // final is used to ensure methods can't be overridden, and class can't be subclassed
   @Override
   public final void actionPerformed(ActionEvent event) {
      // Forwards to ConfirmDialog.reportButtonPressed, passing the event through unchanged.
      this.owner.reportButtonPressed(event);
   }
}
