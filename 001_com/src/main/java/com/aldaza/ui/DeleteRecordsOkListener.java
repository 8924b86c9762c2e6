/*
 * Forwards each action event to the static DeleteRecordsDialog.handleOk, passing along the dialog
 * given at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteRecordsOkListener implements ActionListener {

    private DeleteRecordsDialog owner;

    DeleteRecordsOkListener(final DeleteRecordsDialog owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        DeleteRecordsDialog.handleOk(this.owner, event);
    }
}
