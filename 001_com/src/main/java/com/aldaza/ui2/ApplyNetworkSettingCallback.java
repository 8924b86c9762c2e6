/*
 * Reacts to the login dialog that a SecurityModeConfirmHandler opens. On confirm it queues a
 * request on the owner's scheduler and writes two packets to the connection: an opcode-104
 * settings packet carrying the entered account and password, then the multi packet after enabling
 * it. On cancel it only refreshes the security-mode controls.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.LoginPanel;

final class ApplyNetworkSettingCallback extends Command
{
    private SecurityModeConfirmHandler owner;
    
    ApplyNetworkSettingCallback(final SecurityModeConfirmHandler owner, final Object target) {
        super(target);
        this.owner = owner;
    }
    
    @Override
    protected final int handle(final Object o) {
        // The object handed to handle must be a LoginPanel, or the cast throws.
        final LoginPanel loginDialog = (LoginPanel)o;
        if (loginDialog.isConfirmed()) {
            // The dialog returns the account in tag and the password in payload.
            final String account = (String)loginDialog.tag;
            final String password = (String)loginDialog.payload;
            // The scheduler is fetched lazily if still
            // null.
            if (this.owner.owner.taskRunner == null) {
                this.owner.owner.taskRunner = this.owner.owner.session.getRequestScheduler();
            }
            this.owner.owner.taskRunner.addRequest(this.owner.owner.changeListener, this.owner.owner.profile.privacyCornerX, 9999999, null, null);
            int featureFlag;
            // featureFlag is 1 when channel 589855 is set in cameraCount, otherwise 0, and is sent
            // as the packet's last byte.
            if (this.owner.owner.settings.cameraCount.isChannelSet(589855)) {
                featureFlag = 1;
            }
            else {
                featureFlag = 0;
            }
            this.owner.owner.commands.settingPacket.writeOpcode104((byte)1, account, password, this.owner.owner.session.getSettingsForm().user.value, this.owner.owner.profile.sessionKey.value, this.owner.owner.profile.cipherKey, this.owner.owner.duplicateLoginFlag, (byte)featureFlag);
            this.owner.owner.connection.write(this.owner.owner.commands.settingPacket);
            // The settings packet goes out before the multi packet, and the multi packet is
            // enabled just before it is written.
            this.owner.owner.commands.multiPacket.setEnabled();
            this.owner.owner.connection.write(this.owner.owner.commands.multiPacket);
        }
        else {
            this.owner.owner.updateSecurityModeUI();
        }
        return 0;
    }
}
