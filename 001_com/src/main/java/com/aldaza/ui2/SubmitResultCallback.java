package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.LoginPanel;

/**
 * Handles the LoginPanel result. When accepted, it sends the stream command, then a header built
 * from the account credentials and the entered stream key, then the request packet. When not
 * accepted, it selects the toggle again.
 */
final class SubmitResultCallback extends Command
{
    private SubmitHandler handler;
    
    SubmitResultCallback(SubmitHandler handler, Object owner)
    {
        super(owner);
        this.handler = handler;
    }
    
    @Override
    protected final int handle(Object arg)
    {
        LoginPanel loginPanel = (LoginPanel) arg;
        if (loginPanel.isAccepted())
        {
            String streamKey = (String) loginPanel.payload;
            
            // create the sender on first use
            if (handler.owner.commandSender == null)
            {
                // The sender is created once and kept on the owner, so later submits reuse it.
                handler.owner.commandSender = handler.owner.session.createCommandSender();
            }
            handler.owner.commandSender.send(handler.owner.senderCallback, handler.owner.config.streamCommand, 9999999, null, null);
            handler.owner.packets.header.build((byte) 0,
                                handler.owner.session.getAccount().userName.value, 
                                handler.owner.session.getAccount().password.value,
                                streamKey,
                                handler.owner.config.target.value, 
                                handler.owner.config.mode,
                                handler.owner.streamFormat, 
                                handler.owner.streamOptions);
            // The header goes out before the request, and the request is prepared just before it
            // is sent.
            handler.owner.channel.send(handler.owner.packets.header);
            
            handler.owner.packets.request.prepare();
            handler.owner.channel.send(handler.owner.packets.request);
        }
        else // not accepted: select the toggle again
        {
            handler.owner.enableToggle.setSelected(true);
        }
        return 0;
    }
}
