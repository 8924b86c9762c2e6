package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the click on to WebSettingView.eventServerBoxClicked with its owner view.
 */
final class RelayActionListenerA implements ActionListener
{
    private WebSettingView owner;
    
    RelayActionListenerA(final WebSettingView o) {
        this.owner = o;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        WebSettingView.eventServerBoxClicked(this.owner, actionEvent);
    }
}
