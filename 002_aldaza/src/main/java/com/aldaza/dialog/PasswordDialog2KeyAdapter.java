/*
 * Holds one PasswordDialog2 and hands it, with the KeyEvent, to that class's static handler, which
 * therefore runs after AWT's key-typed event for the same key.
 */
package com.aldaza.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards each key release, not key press, to PasswordDialog2.passwordKeyPressed.
 */
final class PasswordDialog2KeyAdapter extends KeyAdapter {
    private PasswordDialog2 owner;

    PasswordDialog2KeyAdapter(PasswordDialog2 dialog) {
        owner = dialog;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        PasswordDialog2.passwordKeyPressed(owner, event);
    }

}
