/*
 * Reports key presses to InputPanel.handleKeyPressed; typed and released events keep KeyAdapter's
 * empty defaults and never reach the panel.
 */
package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class InputPanelKeyPressAdapter extends KeyAdapter {

    private InputPanel panel;

    InputPanelKeyPressAdapter(InputPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void keyPressed(KeyEvent event) {
        panel.handleKeyPressed(event);
    }
    
}
