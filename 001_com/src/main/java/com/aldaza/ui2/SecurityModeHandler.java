/*
 * Sends a restart packet when the profile's privacyCornerX value is zero and shows a warning
 * dialog otherwise, then refreshes the security mode controls.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;

final class SecurityModeHandler extends Command {

    private AccountPanel owner;

    SecurityModeHandler(AccountPanel panel, Object state) {
        super(state);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object dialog) {
    	if(owner.profile.privacyCornerX.value == 0) {
    		System.out.println("security mode changed, restart now");
	        owner.session.showMessage(owner.strings.getString("information"), owner.strings.getString("server_is_restarting_please_close_the_browser"));
	        // The restart packet is prepared with sendRestart before it is written to the
	        // connection.
	        owner.commands.restartPacket.sendRestart();
	        owner.connection.write(owner.commands.restartPacket);
    	}else {
    		MessageDialog dlg = new MessageDialog(owner.session,
                owner.strings.getString("warning"),
                owner.strings.getString("cannot_switch_security_mode_please_check_the_security_mode_administrator_password"),
                null);
    		owner.session.dialogs.show(dlg);
    		System.out.println("security mode cannot be change");
    	}
    	// Runs after both branches, so the controls are refreshed whether or not the restart was
    	// sent.
    	owner.updateSecurityModeUI();
        return 0;
    }
}
