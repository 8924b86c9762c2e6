/*
 * Builds a read-only view of the e-mail notification settings: column 0 shows the localized label
 * for the row, and any other column shows that row's setting. Rows follow the labels array, so
 * there are seven. Values come from the system info record of data.eventGeneralAction and from the
 * slot pair records of data.eventIndependentAction. Any empty value is shown as the localized
 * "n_a" text.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.KeyedRecordMap;
import com.aldaza.settings.PairRecord;
import com.aldaza.settings.SystemInfoRecord;
import com.aldaza.codec.AppContext;

/**
 * Table model for displaying e-mail notification settings.
 */
public final class EmailTableModel extends com.aldaza.ui.table.BaseInfoTableModel {
   
   /**
    * Row order of these keys must match the row cases in getValueAt.
    */
   private String[] labels;   
   
   public EmailTableModel(AppContext s) {         
        super(s); 
        labels = new String[] {       
        "user_name_optional",  "password_optional",
        "SMTP_address",  "email_address1",   "email_address2",
        "email_address3",  "email_address4"};        
   }
   
   /***********************************************************
    * getRowCount:
    *     return the number of rows
   ************************************************************/
   @Override
    public final int getRowCount() {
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
      
      SystemInfoRecord record = data.eventGeneralAction.getSystemInfo ();
      KeyedRecordMap mapv = data.eventIndependentAction;
      switch(row) {
         case 0:
            space = record.getLabel();
            break;
         case 1:
            String value = "";
            // The stored password is never shown; a 6-character code becomes "******", while an
            // empty code stays "" and so shows as "n_a".
            for (int i = 0; i < record.getCode().length(); ++i) {     
               value += "*";               
            }   
            space = value;
            break;
         case 2:
            space = record.getName ();
            break;
         case 3:            
            // Rows 3 to 6 read slots 0 to 3, so the slot is the row minus 3.
            PairRecord pair = mapv.getSlotPairRecord (0);
            space = pair.getAddress ();
            break;
         case 4:
            pair = mapv.getSlotPairRecord (1);
            space = pair.getAddress ();
            break;
         case 5:
            pair = mapv.getSlotPairRecord (2);
            space = pair.getAddress ();
            break;
         case 6:
            pair = mapv.getSlotPairRecord (3);
            space = pair.getAddress ();
            break;
         default:
            space = "";
            break;
         }
      // The cast relies on every row case yielding a String.
      String outcome = ((String) space).equals("") ? messages.getString("n_a") : (String)space;
                       
        return outcome;
    } 
}
