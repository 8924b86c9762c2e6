package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;

final class WaitDialogCallback extends Command {

    WaitDialogCallback(ServerInfoPanel owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        byte hddStatusCode;
        String hddStatusMessage;
        MessageDialog dialog;

        // Only status 1 moves on to the authentication dialog. Every other code, including unknown
        // ones, shows the not-available warning instead.
        switch (hddStatusCode = owner.serverInfo.getRecordStatus()) {
        case 1:
            owner.showAuthDialog();
            break;

        default:
            hddStatusMessage = owner.rb
                    .getString("hdd_is_not_avaliable_now_please_try_again_later");
            dialog = new MessageDialog(owner.session,
                    owner.rb.getString("warning"), hddStatusMessage, null);
            owner.session.dialogs.show(dialog);
            break;
        }

        return 0;
    }


    private ServerInfoPanel owner;
}
