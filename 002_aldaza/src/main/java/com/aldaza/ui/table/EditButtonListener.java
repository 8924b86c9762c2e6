/*
 * Opens the IP address edit dialog when the renderer's button fires, passing the value the
 * renderer last recorded and an EditTask.
 */
package com.aldaza.ui.table;

import com.aldaza.dialog.IpAddressDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditButtonListener implements ActionListener {
    private EditCellRenderer owner;

    EditButtonListener(EditCellRenderer editcellrenderer) {
        owner = editcellrenderer;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        IpAddressDialog ipaddressdialog;
        // selectedRow holds whatever the most recent render call stored, or -1 before any render.
        ipaddressdialog = new IpAddressDialog(owner.context, "edit", owner.selectedRow, new EditTask(owner, owner));
        owner.context.popups.show(ipaddressdialog);
        return;
    }
}
