/*
 * Command callback run with an ArmDisarmPanel result. A panel reporting done commits the
 * SettingValueEditor's edit, any other state cancels it, and handle then returns 0.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class ValueEditorTask extends Command {

    private SettingValueEditor editor;

    ValueEditorTask(SettingValueEditor editor, Object invoker) {
        super(invoker);
        this.editor = editor;
    }

    @Override
    protected int handle(Object result) {
        ArmDisarmPanel r = (ArmDisarmPanel) result;
        if (r.isDone()) {
            editor.stopCellEditing();
        } else {
            editor.cancelCellEditing();
        }
        return 0;
    }
}
