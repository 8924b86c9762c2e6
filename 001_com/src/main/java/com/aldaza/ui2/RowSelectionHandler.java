/*
 * Loads the selected filter's two address arrays into the begin and end fields of IpFilterPanel
 * when the table selection changes.
 */
package com.aldaza.ui2;

import com.aldaza.data.NetworkAddress;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class RowSelectionHandler implements ListSelectionListener {
    private IpFilterPanel owner;

    RowSelectionHandler(IpFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        int selectedIndex;
        NetworkAddress filter;

        // getSelectedRow returns -1 when nothing is selected, which skips the load. A null entry
        // at the selected row is skipped too.
        if ((selectedIndex =
                owner.filterTable.getTable().getSelectedRow()) >= 0)
            if ((filter =
                    (NetworkAddress) owner.filters.entries
                            .get(selectedIndex)) != null) {
                owner.beginIpField.setOctets(filter.ipAddress);
                owner.endIpField.setOctets(filter.subnetMask);
            }

        // Runs for every selection event, even when no fields were loaded, so enabled states
        // always follow the current selection.
        owner.updateEnabled();
    }
}
