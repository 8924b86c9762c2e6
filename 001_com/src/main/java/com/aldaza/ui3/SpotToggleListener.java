package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to AlarmSettingDialog.cancelButtonActionPerformed and holds no state of its own.
 */
final class SpotToggleListener implements ActionListener {
   private AlarmSettingDialog owner;


   SpotToggleListener(AlarmSettingDialog anOwner) {
      this.owner = anOwner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      AlarmSettingDialog.cancelButtonActionPerformed(this.owner, event);
   }
}
