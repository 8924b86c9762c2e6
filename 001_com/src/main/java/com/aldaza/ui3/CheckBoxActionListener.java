package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stops the owner's cell editing on each action.
 */
final class CheckBoxActionListener implements ActionListener {

    private CheckBoxCellEditor owner;

    CheckBoxActionListener(CheckBoxCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.stopCellEditing();
    }
}
