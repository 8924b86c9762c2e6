package com.aldaza.ui.table;

import com.aldaza.codec.Command;
import com.aldaza.ui.CameraEditDialog;

final class DoEditingStopHandler extends Command {

    private TableEditor owner;



    DoEditingStopHandler(final TableEditor target, final Object param){
        super(param);
        owner = target;
    }




    @Override
    protected final int handle(final Object param){
        CameraEditDialog editDialog = (CameraEditDialog) param;
        if (editDialog.isConfirmed()){
            owner.fireEditingStopped();
        }else{
            owner.fireEditingCanceled();
        }
        return 0;
    }


}
