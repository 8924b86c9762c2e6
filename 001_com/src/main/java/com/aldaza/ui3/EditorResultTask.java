/*
 * Command callback run with a RecordingDialog result. When the dialog reports done, the
 * ComboValueEditor's edit is committed; otherwise it is cancelled.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class EditorResultTask extends Command {

    private ComboValueEditor editor;
    
    EditorResultTask(ComboValueEditor editor, Object invoker) {
        super(invoker);
        this.editor = editor;
    }

    @Override
    protected int handle(Object result) {
        RecordingDialog r = (RecordingDialog) result;
        if (r.isDone()) {
            editor.stopCellEditing();
        } else {
            editor.cancelCellEditing();
        }
        return 0;
    }

}
