/*
 * Calls fireEditingStopped on the given editor for every action event; the event's contents are
 * ignored.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// 終止儲存格編輯器
final class EditingStopListener implements ActionListener {

    private CellEditorBase editor;

    EditingStopListener(CellEditorBase editor) {
        this.editor = editor;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        editor.fireEditingStopped();
    }
}
