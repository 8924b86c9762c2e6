package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.FilterEditDialog;

final class AddRuleCallback extends Command
{
    private ContentFilterPanel owner;

    AddRuleCallback(final ContentFilterPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // The table reloads only for an accepted edit dialog. Cancelling leaves the panel
        // untouched.
        if (((FilterEditDialog)o).isConfirmed()) {
            ContentFilterPanel.refreshRules(this.owner);
            ContentFilterPanel.uploadRules(this.owner);
        }
        return 0;
    }
}
