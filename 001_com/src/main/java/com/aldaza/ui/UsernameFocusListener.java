/*
 * Shows a light grey "No Username" hint in the owning LoginSettingsPage's userNameField while the
 * field is empty and unfocused, and removes the hint when the field gains focus.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class UsernameFocusListener implements FocusListener {
    private LoginSettingsPage owner;

    UsernameFocusListener(LoginSettingsPage owner) {
        this.owner = owner;
    }

    @Override // java.awt.event.FocusListener
    public final void focusGained(FocusEvent event) {
        String text;
        // Only the exact hint text is cleared, so a name the user entered stays when focus
        // returns; the colour goes back to black for typing.
        if (((text = this.owner.userNameField.getText())).equals("No Username")) {
            this.owner.userNameField.setText("");
            this.owner.userNameField.setForeground(Color.BLACK);
        }
    }

    @Override // java.awt.event.FocusListener
    public final void focusLost(FocusEvent event) {
        String text;
        // An empty field gets the hint back in light grey when focus leaves; any other text is
        // left as typed.
        if (((text = this.owner.userNameField.getText())).equals("")) {
            this.owner.userNameField.setText("No Username");
            this.owner.userNameField.setForeground(Color.LIGHT_GRAY);
        }
    }
}
