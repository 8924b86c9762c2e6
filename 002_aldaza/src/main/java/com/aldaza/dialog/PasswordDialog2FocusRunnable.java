/*
 * When run, asks for keyboard focus on the passwordField of the PasswordDialog2 it holds.
 */
package com.aldaza.dialog;

final class PasswordDialog2FocusRunnable implements Runnable {
    private PasswordDialog2 owner;

    PasswordDialog2FocusRunnable(PasswordDialog2 dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        owner.passwordField.requestFocus();
    }

}
