/*
 * Builds a BatchPanel on the owning task's parent context and shows it through that context's
 * dialog host; it does nothing else.
 */
package com.aldaza.ui;

import com.aldaza.dialog.BatchPanel;

final class ShowTestDialogTask implements Runnable {

    private ApplyResponseTask owner;
    
    ShowTestDialogTask(ApplyResponseTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        BatchPanel batchDialog = new BatchPanel(owner.parent.context, null);
        owner.parent.context.dialogHost.show(batchDialog);
    }
}
