/*
 * Password field backed by a PasswordDocument; the setters only change that document's locked,
 * upperCase and maxLength fields, and the length check is delegated to it.
 */
package com.aldaza.listeners;

import javax.swing.JPasswordField;

public final class PasswordField extends JPasswordField {
    private PasswordDocument document;

    public PasswordField() {
        super();
        document = new PasswordDocument();
        setDocument(document);
    }

    public final void setLocked(boolean value) {
        document.locked = value;
    }

    public final void setUpperCase(boolean value) {
        document.upperCase = value;
    }

    public final void setMaxLength(int value) {
        document.maxLength = value;
    }

    /**
     * Copies the entered characters into a new String.
     */
    public final String getSecret() {
        return new String(super.getPassword());
    }

    public final boolean isLengthValid() {
        return document.isLengthValid();
    }
}
