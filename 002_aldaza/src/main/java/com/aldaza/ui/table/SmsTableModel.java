/*
 * Builds a read-only view of the SMS notification setting: column 0 shows the localized
 * "sms_phone" label, and any other column shows the phone number from data.eventSmsPhone. An empty
 * number is shown as the localized "n_a" text.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

/**
 * Table model for displaying SMS notification settings.
 */
public final class SmsTableModel extends com.aldaza.ui.table.BaseInfoTableModel {
   
   private String[] labels;   
   
   public SmsTableModel(AppContext s) {         
        super(s); 
        labels =  new String[] {"sms_phone"};        
   }
   
   /***********************************************************
    * getRowCount:
    *     return the number of rows
   ************************************************************/
   @Override
    public final int getRowCount() {
            // This is always 1, since labels holds only one key.
            return labels.length;
    }  
     
   /**
    * getValueAt:
    *     return the label in column 0, otherwise the setting value
    */
   @Override
    public final Object getValueAt(int row, int col) {
      Object space = null;       
      if (col == 0) {
         return messages.getString(labels[row]); 
      }
      switch(row) {
         case 0:
            space = data.eventSmsPhone.number;
            break;
         default:
            space = "";
            break;
      }   
      
      // The cast relies on the number being a String; for example, an empty number "" is shown as
      // "n_a".
      String outcome = ((String) space).equals("") ? messages.getString("n_a") : (String)space;
                        
      return outcome;
   }    
    
}
