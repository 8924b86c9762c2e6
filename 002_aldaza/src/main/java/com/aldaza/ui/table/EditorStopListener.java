/*
 * Button action listener that asks its RestartWarningEditor to end the current edit by calling
 * fireEditingStopped.
 */
package com.aldaza.ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorStopListener implements ActionListener {
    private RestartWarningEditor owner;

    EditorStopListener(RestartWarningEditor editor) {
        owner = editor;
    }

    @Override
    public final void actionPerformed(ActionEvent e) { //Click end editing
        owner.fireEditingStopped();
        return;
    }
}
