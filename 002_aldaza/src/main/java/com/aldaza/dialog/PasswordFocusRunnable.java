/*
 * When run, asks for keyboard focus on the passwordField of its PasswordDialog.
 */
package com.aldaza.dialog;

final class PasswordFocusRunnable implements Runnable {
    private PasswordDialog owner;

    PasswordFocusRunnable(PasswordDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        owner.passwordField.requestFocus();
    }

}
