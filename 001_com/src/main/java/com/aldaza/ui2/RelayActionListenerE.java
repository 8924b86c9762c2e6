package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the click on to WebSettingView.heartbeatBoxClicked with its owner view.
 */
final class RelayActionListenerE implements ActionListener
{
    private WebSettingView owner;
    
    RelayActionListenerE(final WebSettingView o) {
        this.owner = o;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        WebSettingView.heartbeatBoxClicked(this.owner, actionEvent);
    }
}
