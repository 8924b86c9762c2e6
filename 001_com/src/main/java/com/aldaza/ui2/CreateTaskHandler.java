package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.RaidSettingDialog;

final class CreateTaskHandler
    extends Command
{

    private TypeActionListener owner;

    CreateTaskHandler(TypeActionListener typeactionlistener, Object obj)
    {
        super(obj);
        owner = typeactionlistener;
    }

    @Override
    protected final int handle()
    {
        // The dialog gets a new Command wrapping this handler plus the current spare choice.
        RaidSettingDialog raidsettingdialog = new RaidSettingDialog(owner.host.mainFrame, new Command(this), owner.spareChoice);
        RaidSettingDialog shownDialog = raidsettingdialog;
        int i = owner.current;
        int j = owner.host.spareCount;
        int k = i;
        // The spare limit is set from the host's spare count before the dialog is shown.
        raidsettingdialog.spareLimit = j;
        owner.host.mainFrame.dialogs.show(shownDialog);
        return 0;
    }
}
