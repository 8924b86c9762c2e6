package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.LoginPanel;

final class ApplyNetworkSettingCallback extends Command
{
    private SecurityModeConfirmHandler owner;
    
    ApplyNetworkSettingCallback(final SecurityModeConfirmHandler o, final Object o2) {
        super(o2);
        this.owner = o;
    }
    
    @Override
    protected final int handle(final Object o) {
        // The argument must be a LoginPanel. Cancelling only refreshes visibility and sends
        // nothing.
        final LoginPanel loginDialog = (LoginPanel)o;
        if (loginDialog.isConfirmed()) {
            final String account = (String)loginDialog.account;
            final String password = (String)loginDialog.password;
            // The field named unlockButton holds the scheduler, and it is fetched lazily if still
            // null.
            if (this.owner.owner.unlockButton == null) {
                this.owner.owner.unlockButton = this.owner.owner.appContext.getRequestScheduler();
            }
            // The reply request is queued before the login command is sent.
            this.owner.owner.unlockButton.addRequest(this.owner.owner.addButton, this.owner.owner.dynamicSettings.loginReply, 9999999, null, null);
            int featureFlag;
            // The last byte of the login setup is 1 only when the device reports feature 589855,
            // otherwise 0.
            if (this.owner.owner.deviceInfo.features.has(589855)) {
                featureFlag = 1;
            }
            else {
                featureFlag = 0;
            }
            this.owner.owner.swapButton.loginCommand.setup((byte)1, account, password, this.owner.owner.appContext.getServerInfo().address.value, this.owner.owner.dynamicSettings.serialNumber.value, this.owner.owner.dynamicSettings.modelId, this.owner.owner.deleteButton, (byte)featureFlag);
            this.owner.owner.secondaryTable.send(this.owner.owner.swapButton.loginCommand);
            // The status command is reset and sent only after the login command.
            this.owner.owner.swapButton.statusCommand.reset();
            this.owner.owner.secondaryTable.send(this.owner.owner.swapButton.statusCommand);
        }
        else {
            this.owner.owner.updateVisibility();
        }
        return 0;
    }
}
