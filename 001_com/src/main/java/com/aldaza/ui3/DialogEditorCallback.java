package com.aldaza.ui3;

/**
 * Stops or cancels editing on the editor once the e-mail action dialog has
 * closed, depending on whether the dialog was confirmed.
 */
final class DialogEditorCallback extends com.aldaza.codec.Command {

    private CameraCellEditor editor;

    DialogEditorCallback(CameraCellEditor editor, Object o) {
        super(o);
        this.editor = editor;
    }

    @Override
    protected final int handle(Object param) {
        // The parameter must be an EmailActionDialog; any other type fails the cast before editing
        // ends.
        EmailActionDialog dialog = (EmailActionDialog) param;

        if (dialog.isDone()) {
            editor.stopCellEditing();
        } else {
            editor.cancelCellEditing();
        }
        return 0;
    }
}
