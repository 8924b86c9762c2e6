package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the click on to WebSettingView.checkEventServerUrl with its owner view.
 */
final class RelayActionListenerD implements ActionListener
{
    private WebSettingView owner;
    
    RelayActionListenerD(final WebSettingView o) {
        this.owner = o;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        WebSettingView.checkEventServerUrl(this.owner, actionEvent);
    }
}
