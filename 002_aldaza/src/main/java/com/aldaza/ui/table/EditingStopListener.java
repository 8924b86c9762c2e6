package com.aldaza.ui.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener to handle the end of a action of editing a combo-box behaviour.
 */
final class EditingStopListener implements ItemListener {

   private ComboBoxCellEditor owner;

   /**
    * Assigns the owner object to each listener when combo box event happens.
    */
   EditingStopListener(ComboBoxCellEditor own) {
      this.owner = own;
   }

   /**
    * Triggers the end of editing operation.
    */
   @Override
   public final void itemStateChanged(ItemEvent e) {
      // Any item change in the combo box ends editing, so a pick takes effect at once.
      owner.fireEditingStopped();
   }
}
