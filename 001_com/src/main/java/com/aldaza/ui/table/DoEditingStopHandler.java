/*
 * Command that runs when an InputPanel closes: a confirmed dialog commits the owning
 * EditButtonEditor's edit, and any other result cancels it.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.Command;
import com.aldaza.ui.InputPanel;

final class DoEditingStopHandler extends Command {

    private EditButtonEditor owner;



    DoEditingStopHandler(final EditButtonEditor target, final Object param){
        super(param);
        owner = target;
    }




    @Override
    protected final int handle(final Object param){
        // The parameter has to be an InputPanel, or the cast throws ClassCastException.
        InputPanel editDialog = (InputPanel) param;
        if (editDialog.isConfirmed()){
            owner.stopCellEditing();
        }else{
            owner.cancelCellEditing();
        }
        return 0;
    }


}
