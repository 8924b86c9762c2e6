package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to AlarmSettingDialog.okButtonActionPerformed and holds no state of its own.
 */
final class SpotSaveListener implements ActionListener {
   private AlarmSettingDialog owner;


   SpotSaveListener(AlarmSettingDialog anOwner) {
      this.owner = anOwner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      AlarmSettingDialog.okButtonActionPerformed(this.owner, event);
   }
}
