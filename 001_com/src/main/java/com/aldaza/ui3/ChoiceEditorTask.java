/*
 * Command callback that ends a SettingCellEditor's edit once a ZoneSettingsDialog finishes. A
 * dialog reporting done commits the edit; any other result cancels it.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class ChoiceEditorTask extends Command {

    private SettingCellEditor editor;

    ChoiceEditorTask(SettingCellEditor editor, Object invoker) {
        super(invoker);
        this.editor = editor;
    }

    @Override
    protected int handle(Object result) {
        ZoneSettingsDialog r = (ZoneSettingsDialog) result;
        if (r.isDone()) {
            editor.stopCellEditing();
        } else {
            editor.cancelCellEditing();
        }
        return 0;
    }

}
