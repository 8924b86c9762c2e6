package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the click on to WebSettingView.ftpBoxClicked with its owner view.
 */
final class RelayActionListenerB implements ActionListener
{
    private WebSettingView owner;
    
    RelayActionListenerB(final WebSettingView o) {
        this.owner = o;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        WebSettingView.ftpBoxClicked(this.owner, actionEvent);
    }
}
