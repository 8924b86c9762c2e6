package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PasswordChangeDialog;

/**
 * Handles the PasswordChangeDialog result. When accepted, it sends the change-password command
 * with the old password and then calls SecurityPanel.applyPasswordChange. A rejected dialog
 * changes nothing.
 */
final class DownloadResultCallback extends Command
{
    final SecurityPanel owner;

    DownloadResultCallback(SecurityPanel owner, Object object) {
        super(object);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object o) {
        PasswordChangeDialog dialog = (PasswordChangeDialog) o;
        if (dialog.isConfirmed()) {
            // The dialog carries the new password in payload and the old one in tag.
            String newPassword = (String) dialog.payload;
            String oldPassword = (String) dialog.tag;

            owner.requestScheduler.addRequest(
                    new PasswordChangeResultHandler(this, this),
                    owner.appState.modeB, 9999999, oldPassword, null);

            SecurityPanel.sendPasswordChange(owner,
                    newPassword, oldPassword,
                    (byte)owner.selectedIndex, owner.pendingAction,
                    owner.remoteAccess, owner.localAccess);
        }
        return 0;
    }
}
