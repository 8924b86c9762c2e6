package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.LoginPanel;

final class SecurityModeConfirmHandler extends Command {

    final AccountPanel owner;

    SecurityModeConfirmHandler(AccountPanel panel, Object context) {
        super(context);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object dialog) {
        ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
        // On confirm, opens a login panel whose callback and mode value, 0 basic or 1 advanced,
        // follow the selected radio button.
        if (confirmDialog.isConfirmed()) {
            if (owner.basicModeRadio.isSelected()) {
                LoginPanel loginPanel =
                    new LoginPanel(
                        owner.session,
                        new BasicModeLoginCallback(this, this),
                        0
                    );
                owner.session.dialogs.show(loginPanel);
            } else if (owner.advancedModeRadio.isSelected()) {
                LoginPanel loginPanel =
                    new LoginPanel(
                        owner.session,
                        new ApplyNetworkSettingCallback(this, this),
                        1
                    );
                owner.session.dialogs.show(loginPanel);
            }
        } else {
            // Cancelled: restore the previously selected mode
            if (owner.basicModeRadio.isSelected()) {
                owner.advancedModeRadio.setSelected(true);
            } else {
                // Any state other than basic selected, including neither selected, ends with basic
                // selected.
                owner.basicModeRadio.setSelected(true);
            }
        }
        return 0;
    }
}
