/*
 * Passes each action event unchanged to CameraScheduleDialog.filterButtonPressed, the same handler
 * that the Apply, Close, Delete and Edit listeners call.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterAddListener implements ActionListener {
   private CameraScheduleDialog owner;

   FilterAddListener(CameraScheduleDialog panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.filterButtonPressed(event);
   }
}
