package com.aldaza.ui3;

/**
 * Stops or cancels editing on the editor once the dialog has closed,
 * depending on whether the dialog was confirmed.
 */
final class EditorStopCallback extends com.aldaza.codec.Command {

    private SensitivityCellEditor editor;

    EditorStopCallback(SensitivityCellEditor editor, Object o) {
        super(o);
        this.editor = editor;
    }

    @Override
    protected final int handle(Object param) {
        // The parameter must be a VideoAnalyticsPanel, or the cast fails. Returns 0 either way.
        VideoAnalyticsPanel dialog = (VideoAnalyticsPanel) param;

        if (dialog.isDone()) {
            editor.stopCellEditing();
        } else {
            editor.cancelCellEditing();
        }
        return 0;
    }
}
