/*
 * Runs when the firmware upgrade panel closes. If the panel reports confirmation, it shows an
 * information message in the owner's localized text saying the server is restarting and the
 * browser should be closed. It returns 0 in both cases.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.dialog.FirmwareUpgradePanel;

final class UpgradeCompletedHandler extends Command {
    private ServerInfoPanel owner;

    UpgradeCompletedHandler(ServerInfoPanel owner, Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // The argument must be a FirmwareUpgradePanel, or this cast throws.
        if (((FirmwareUpgradePanel) o).isConfirmed()) {
            this.owner.session.showMessage(this.owner.rb.getString("information"), this.owner.rb.getString("frimware_upgrade_completed_server_restart_now_please_close_the_browser"));
        }
        return 0;
    }
}
