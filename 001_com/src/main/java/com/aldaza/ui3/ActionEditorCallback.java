package com.aldaza.ui3;

/**
 * Stops or cancels editing on the editor once the dialog has closed,
 * depending on whether the dialog was confirmed.
 */
final class ActionEditorCallback extends com.aldaza.codec.Command {

    private ComponentCellEditor editor;

    ActionEditorCallback(ComponentCellEditor editor, Object o) {
        super(o);
        this.editor = editor;
    }

    @Override
    protected final int handle(Object param) {
        // Accepts any CallbackPanel, so one callback can serve every dialog built on it. Returns 0
        // in both cases.
        com.aldaza.ui2.CallbackPanel dialog = (com.aldaza.ui2.CallbackPanel) param;

        if (dialog.isDone()) {
            editor.stopCellEditing();
        } else {
            editor.cancelCellEditing();
        }
        return 0;
    }
}
