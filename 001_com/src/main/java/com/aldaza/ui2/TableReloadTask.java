package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.FilterEditDialog;

final class TableReloadTask extends Command
{
    private ContentFilterPanel owner;

    TableReloadTask(final ContentFilterPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // Refreshes the panel only when the edit dialog was accepted. A cancelled edit changes
        // nothing.
        if (((FilterEditDialog)o).isAccepted()) {
            ContentFilterPanel.access$300(this.owner);
            ContentFilterPanel.access$400(this.owner);
        }
        return 0;
    }
}
