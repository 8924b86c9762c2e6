/*
 * Ends a SecuritySwitchCellEditor's edit when its dialog reports back: a done dialog commits
 * through stopCellEditing, and any other result cancels. The sender must be the
 * SecuritySwitchDialog.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class EditingCompletionHandler extends Command {

    private SecuritySwitchCellEditor editor;

    EditingCompletionHandler(SecuritySwitchCellEditor inEditor, Object sender) {
        super(sender);
        this.editor = inEditor;
    }

    @Override
    protected final int handle(Object sender) {
        SecuritySwitchDialog dialog = (SecuritySwitchDialog) sender;

        if (dialog.isDone()) {
            this.editor.stopCellEditing();
        } else {
            this.editor.cancelCellEditing();
        }
        return 0;
    }

}
