package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the click on to WebSettingView.webControlBoxClicked with its owner view.
 */
final class RelayActionListenerC implements ActionListener
{
    private WebSettingView owner;
    
    RelayActionListenerC(final WebSettingView o) {
        this.owner = o;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        WebSettingView.webControlBoxClicked(this.owner, actionEvent);
    }
}
