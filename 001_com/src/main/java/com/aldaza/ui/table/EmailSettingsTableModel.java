/*
 * Two-column table of email notification settings: column 0 holds the localized label for each of
 * eight rows, and column 1 holds the value read from the device settings. User name, password,
 * SMTP server and SSL come from the general event action's info block. The four recipient
 * addresses come from title records 0 to 3 of the independent action map. Any empty value is shown
 * as the localized n_a.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.AreaInfoBlock;
import com.aldaza.data.EventTable;
import com.aldaza.data.IndexedRecordMap;
import com.aldaza.data.TitleRecord;

/**
 * Data model for the email notification settings table. Displays the SMTP
 * server address, authentication credentials, SSL toggle, and up to four
 * recipient addresses. Password characters are masked with asterisks.
 */
public final class EmailSettingsTableModel extends DetailTableModel {

    /**
     * Row order here sets both the label and the branch getValueAt takes for that row.
     */
    private String[] labelKeys = {
        "user_name_optional", "password_optional", "SMTP_address", "use_SSL",
        "email_address1", "email_address2", "email_address3", "email_address4",
    };

    public EmailSettingsTableModel (AppContext pDevice){
        super(pDevice);
    }


    public final int getRowCount(){
        int ret = labelKeys.length;
        return ret;
    }


    /**
     * Any column index other than 0 is treated as the value column.
     */
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        Object ret = null;

        if (columnIndex == 0){
            ret = bundle.getString(labelKeys[rowIndex]);
            return ret;
        }

        EventTable eventTable = null;
        eventTable = deviceSettings.eventGeneralAction;

        AreaInfoBlock spec = eventTable.getInfoBlock();
        IndexedRecordMap recordMap = deviceSettings.eventIndependentAction;

        String val = "";

        switch (rowIndex) {
            case 0: //user name
                val = spec.getAccountName();
                break;
            case 1: //password
                // Shows one asterisk per character, so a six-character password becomes "******"
                // and an empty one ends as n_a.
                String password = spec.getPassword();
                val = "";
                for (int i=0; i<password.length(); i++){
                    val += "*";
                }
                break;
            case 2: // smtp address
                 val = spec.getSmtpServer();
                break;
            case 3: //use ssl
                // Without this device capability the row reads "no", whatever the stored SSL byte
                // is.
                boolean validSMTP = deviceSettings.cameraCount.isChannelSet(327727);
                if (!validSMTP){
                    val = bundle.getString("no");
                    break;
                }
                // Only a value of exactly 1 counts as enabled.
                boolean enableuSSL = (spec.getUseSsl() == 1);
                if (enableuSSL){
                    val = bundle.getString("yes");
                }else{
                    val = bundle.getString("no");
                }
                break;
            case 4: //email address 1
                TitleRecord recordF = recordMap.getTitleRecord(0);
                val = recordF.getTitle();
                break;
            case 5: //email address 2
                TitleRecord record = recordMap.getTitleRecord(1);
                val = record.getTitle();
                break;
            case 6: //email address 3
                TitleRecord recordB = recordMap.getTitleRecord(2);
                val = recordB.getTitle();
                break;
            case 7: //email address 4
                TitleRecord recordL = recordMap.getTitleRecord(3);
                val = recordL.getTitle();
                break;
        }
        // Applies to every row, so an unset address or server shows n_a.
        if (val.equals("")){ val = bundle.getString("n_a"); }
        return val;
    }

}
