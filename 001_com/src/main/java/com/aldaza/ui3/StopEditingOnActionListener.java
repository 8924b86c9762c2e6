/*
 * Commits the current edit of the given CheckBoxCellEditor2 each time the action fires, by calling
 * its stopCellEditing.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopEditingOnActionListener implements ActionListener {

    private CheckBoxCellEditor2 editor;

    StopEditingOnActionListener(CheckBoxCellEditor2 editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.stopCellEditing();
    }
}
