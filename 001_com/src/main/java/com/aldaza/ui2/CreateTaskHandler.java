/*
 * Opens a RAID setting dialog for the owning panel's session, passing the callback's enabled flag
 * and a command that wraps this handler.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.RaidSettingDialog;

final class CreateTaskHandler
    extends Command
{

    private ToggleCallback owner;

    CreateTaskHandler(ToggleCallback typeactionlistener, Object obj)
    {
        super(obj);
        owner = typeactionlistener;
    }

    @Override
    protected final int handle()
    {
        RaidSettingDialog raidsettingdialog = new RaidSettingDialog(owner.owner.session, new Command(this), owner.enabled);
        RaidSettingDialog shownDialog = raidsettingdialog;
        int i = owner.index;
        int j = owner.owner.minRaidDisks;
        int k = i;
        // The spare limit is copied from the panel's minimum RAID disk count before the dialog is
        // shown.
        raidsettingdialog.spareLimit = j;
        owner.owner.session.dialogs.show(shownDialog);
        return 0;
    }
}
