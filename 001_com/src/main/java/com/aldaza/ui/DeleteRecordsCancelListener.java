/*
 * Forwards each action event to the static DeleteRecordsDialog.handleCancel, passing along the
 * dialog given at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteRecordsCancelListener implements ActionListener {

    private DeleteRecordsDialog owner;

    DeleteRecordsCancelListener(final DeleteRecordsDialog owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        DeleteRecordsDialog.handleCancel(this.owner, event);
    }
}
