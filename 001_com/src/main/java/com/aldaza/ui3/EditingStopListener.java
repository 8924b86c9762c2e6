/*
 * Commits the given BooleanCellEditor's current edit each time the action fires, by calling its
 * stopCellEditing.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditingStopListener implements ActionListener {

    private BooleanCellEditor editor;

    EditingStopListener(BooleanCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.stopCellEditing();
    }
}
