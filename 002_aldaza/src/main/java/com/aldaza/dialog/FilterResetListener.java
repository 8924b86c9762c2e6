/*
 * Passes each action event to CameraScheduleDialog.resetButtonPressed; it is the one filter
 * listener here that does not call filterButtonPressed.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterResetListener implements ActionListener {
   private CameraScheduleDialog owner;

   FilterResetListener(CameraScheduleDialog panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.resetButtonPressed(event);
   }

}
