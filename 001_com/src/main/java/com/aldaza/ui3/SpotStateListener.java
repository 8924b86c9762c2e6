package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards state changes to AlarmSettingDialog.entryExitRadioStateChanged and holds no state of its own.
 */
final class SpotStateListener implements ChangeListener {
   private AlarmSettingDialog owner;


   SpotStateListener(AlarmSettingDialog anOwner) {
      this.owner = anOwner;
   }

   @Override
   public final void stateChanged(ChangeEvent event) {
      AlarmSettingDialog.entryExitRadioStateChanged(this.owner, event);
   }
}
