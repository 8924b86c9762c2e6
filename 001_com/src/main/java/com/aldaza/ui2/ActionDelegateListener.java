/*
 * Passes each Swing action event, together with the WebSettingView captured at construction, to
 * the static WebSettingView.handleAction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateListener implements ActionListener {

    private WebSettingView owner;

    ActionDelegateListener(WebSettingView panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WebSettingView.handleAction(owner, event);
    }
}
