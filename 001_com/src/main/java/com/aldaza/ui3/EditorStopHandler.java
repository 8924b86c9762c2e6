/*
 * A Command whose handle ends the ProfileCellEditor's edit: the edit is stopped when the
 * PushActionDialog reports done and cancelled otherwise, and 0 is returned either way.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class EditorStopHandler extends Command
{
    private ProfileCellEditor editor;

    EditorStopHandler(ProfileCellEditor editor, Object caller)
    {
        super(caller);
        this.editor = editor;
    }

    @Override
    protected final int handle(Object e)
    {
        // Anything other than a PushActionDialog throws ClassCastException here.
        PushActionDialog dialog = (PushActionDialog) e;

        if (dialog.isDone())
        {
            this.editor.stopCellEditing();
        } else
        {
            this.editor.cancelCellEditing();
        }
        return 0;
    }
}
