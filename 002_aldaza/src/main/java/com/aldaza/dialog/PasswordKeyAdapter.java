/*
 * Passes each key release, with its PasswordDialog, to the static PasswordDialog.onKeyReleased;
 * presses and typed keys are ignored.
 */
package com.aldaza.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PasswordKeyAdapter extends KeyAdapter {
    private PasswordDialog owner;

    PasswordKeyAdapter(PasswordDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        PasswordDialog.onKeyReleased(owner, event);
    }

}
