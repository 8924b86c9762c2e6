package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.LoginPanel;

/**
 * Handles the LoginPanel result. When accepted, it waits for the answer (SecurityModeHandler), sends
 * the switch to basic security mode (opcode 104) built from the login credentials and the entered
 * password, then the save command. When not accepted, it selects the advanced radio again.
 */
final class BasicModeLoginCallback extends Command
{
    private SecurityModeConfirmHandler handler;
    
    BasicModeLoginCallback(SecurityModeConfirmHandler handler, Object owner)
    {
        super(owner);
        this.handler = handler;
    }
    
    @Override
    protected final int handle(Object arg)
    {
        LoginPanel loginPanel = (LoginPanel) arg;
        if (loginPanel.isConfirmed())
        {
            String streamKey = (String) loginPanel.payload;
            
            // fetch the scheduler on first use
            if (handler.owner.taskRunner == null)
            {
                // The scheduler is fetched once and kept on the owner, so later submits reuse it.
                handler.owner.taskRunner = handler.owner.session.getRequestScheduler();
            }
            handler.owner.taskRunner.addRequest(handler.owner.changeListener, handler.owner.profile.privacyCornerX, 9999999, null, null);
            handler.owner.commands.settingPacket.writeOpcode104((byte) 0,
                                handler.owner.session.getSettingsForm().user.value, 
                                handler.owner.session.getSettingsForm().password.value,
                                streamKey,
                                handler.owner.profile.sessionKey.value, 
                                handler.owner.profile.cipherKey,
                                handler.owner.duplicateLoginFlag, 
                                handler.owner.securityMode);
            // The switch goes out before the save command, and the save command is prepared just
            // before it is sent.
            handler.owner.connection.write(handler.owner.commands.settingPacket);
            
            handler.owner.commands.multiPacket.setEnabled();
            handler.owner.connection.write(handler.owner.commands.multiPacket);
        }
        else // not accepted: select the toggle again
        {
            handler.owner.advancedModeRadio.setSelected(true);
        }
        return 0;
    }
}
