/*
 * Passes each action event unchanged to CameraScheduleDialog.filterButtonPressed, the same handler
 * that the Add, Close, Delete and Edit listeners use.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterApplyListener implements ActionListener {
   private CameraScheduleDialog owner;

   FilterApplyListener(CameraScheduleDialog panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.filterButtonPressed(event);
   }
}
