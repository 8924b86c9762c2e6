/*
 * Overrides only keyTyped, passing each event to InputPanel.handleKeyTyped; presses and releases
 * stay with KeyAdapter's no-op methods.
 */
package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class InputPanelKeyTypedAdapter extends KeyAdapter {

    private InputPanel panel;

    InputPanelKeyTypedAdapter(InputPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void keyTyped(KeyEvent event) {
        panel.handleKeyTyped(event);
    }
    
}
