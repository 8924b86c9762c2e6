package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the click on to WebSettingView.webReportBoxClicked with its owner view.
 */
final class RelayActionListenerF implements ActionListener
{
    private WebSettingView owner;
    
    RelayActionListenerF(final WebSettingView o) {
        this.owner = o;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        WebSettingView.webReportBoxClicked(this.owner, actionEvent);
    }
}
