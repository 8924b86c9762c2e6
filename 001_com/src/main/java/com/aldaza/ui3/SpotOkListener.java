package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to AlarmSettingDialog.builtInRadioActionPerformed and holds no state of its own.
 */
final class SpotOkListener implements ActionListener {
   private AlarmSettingDialog owner;


   SpotOkListener(AlarmSettingDialog anOwner) {
      this.owner = anOwner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      AlarmSettingDialog.builtInRadioActionPerformed(this.owner, event);
   }
}
