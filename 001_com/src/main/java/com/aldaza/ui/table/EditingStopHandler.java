/*
 * Command that runs when a RecordingFolderDialog closes: confirming it stops editing in the owning
 * SessionCellEditor and keeps the edit, and any other result cancels it.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.Command;
import com.aldaza.ui.RecordingFolderDialog;

final class EditingStopHandler extends Command {

    private SessionCellEditor owner;



    EditingStopHandler(final SessionCellEditor target, final Object param){
        super(param);
        owner = target;
    }





    @Override
    protected final int handle(final Object param){
        // The parameter has to be a RecordingFolderDialog, or the cast throws ClassCastException.
        RecordingFolderDialog editDialog = (RecordingFolderDialog) param;
        if (editDialog.isConfirmed()){
            owner.stopCellEditing();
        }else{
            owner.cancelCellEditing();
        }
        return 0;
    }


}
