package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to AlarmSettingDialog.cameraRadioActionPerformed and holds no state of its own.
 */
final class SpotCancelListener implements ActionListener {
   private AlarmSettingDialog owner;


   SpotCancelListener(AlarmSettingDialog anOwner) {
      this.owner = anOwner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      AlarmSettingDialog.cameraRadioActionPerformed(this.owner, event);
   }
}
