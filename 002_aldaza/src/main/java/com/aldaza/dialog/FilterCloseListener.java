/*
 * Passes each action event unchanged to CameraScheduleDialog.filterButtonPressed, the same handler
 * that the Add, Apply, Delete and Edit listeners use.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterCloseListener implements ActionListener {
   private CameraScheduleDialog owner;

   FilterCloseListener(CameraScheduleDialog panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.filterButtonPressed(event);
   }
}
