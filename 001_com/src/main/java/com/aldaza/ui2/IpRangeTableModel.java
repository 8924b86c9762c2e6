/*
 * A two-column table model that shows the NetworkAddress entries of an EntryMapRecord as dotted
 * text, one row per entry. Column titles are looked up in a resource bundle by key.
 */
package com.aldaza.ui2;

import com.aldaza.codec.AppContext;
import com.aldaza.data.EntryMapRecord;
import com.aldaza.data.NetworkAddress;
import com.aldaza.ui.table.BaseCameraTableModel;
import java.util.ResourceBundle;

final class IpRangeTableModel extends BaseCameraTableModel {
    private static final String[] columnKeys = {
        "begin_ip_address", "end_ip_address"
    };
    private ResourceBundle bundle;
    private EntryMapRecord entries;


    public IpRangeTableModel(AppContext context, EntryMapRecord entries) {
        super(context);
        this.bundle = loadBundle();
        this.entries = entries;
    }


    @Override
    public final int getColumnCount() {
        return columnKeys.length;
    }
    @Override
    public final String getColumnName(int columnIndex) {
        return bundle.getString(columnKeys[columnIndex]);
    }

    @Override
    public final int getRowCount() {
        return entries.entries.size();
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        NetworkAddress filter;

        // An entry that is null shows as an empty string in both columns and does not raise an
        // error.
        if ((filter = (NetworkAddress) entries.entries.get(rowIndex)) == null)
            return "";

        // Column 0 shows ipAddress, and every other index shows subnetMask, which is shown under
        // the end-address heading.
        if (columnIndex == 0)
            return formatAddress(filter.ipAddress);
        else
            return formatAddress(filter.subnetMask);
    }


    /**
     * Joins the bytes, each passed through AppContext.toUnsigned, with dots, so a four-byte array
     * gives four numbers. An empty array throws, because bytes[0] is read before the loop.
     */
    private static String formatAddress(byte[] bytes) {
        String string = "" + AppContext.toUnsigned(bytes[0]);
        for (int i = 1; i < bytes.length; i++)
            string += "." + AppContext.toUnsigned(bytes[i]);
        return string;
    }
}
