package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.FilterEditDialog;

final class ModifyRuleCallback extends Command
{
    private ContentFilterPanel owner;

    ModifyRuleCallback(final ContentFilterPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // Refreshes the panel only when the edit dialog was accepted. A cancelled edit changes
        // nothing.
        if (((FilterEditDialog)o).isConfirmed()) {
            ContentFilterPanel.refreshRules(this.owner);
            ContentFilterPanel.uploadRules(this.owner);
        }
        return 0;
    }
}
