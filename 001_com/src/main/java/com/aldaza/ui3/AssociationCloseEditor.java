/*
 * Command that ends a schedule cell edit after a CameraAssociationDialog closes: a done dialog
 * commits the edit through stopCellEditing, and any other outcome cancels it.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class AssociationCloseEditor extends Command
{
    private ScheduleCellEditor editor;

    AssociationCloseEditor(ScheduleCellEditor editor, Object command)
    {
        super(command);
        this.editor = editor;
    }

    @Override
    protected final int handle(Object command)
    {
        CameraAssociationDialog dialog = (CameraAssociationDialog) command;
        if (dialog.isDone())
            editor.stopCellEditing();
        else
            editor.cancelCellEditing();
        return 0;
    }
}
