/*
 * ActionListener that stores a WebSettingView but ignores every event, since actionPerformed has
 * an empty body.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener3 implements ActionListener {

    private WebSettingView owner;

    NoOpActionListener3(WebSettingView panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
