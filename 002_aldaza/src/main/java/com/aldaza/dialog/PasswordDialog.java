/*
 * Asks the user for a password and accepts the dialog only when it matches the password of the
 * logged-in account. OK and the Enter key both lead to `checkPassword`. On a mismatch the dialog
 * stays open with an error line; on a match it sets `result` and `accepted` and hides. Cancel
 * hides it with `accepted` false.
 */
package com.aldaza.dialog;

import com.aldaza.ui.BaseDialog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * Dialog asking for the login password
 */
public final class PasswordDialog extends BaseDialog {
    // Property fields declarations
    private JButton cancelButton;
    /**
     * Assigned from the application's strings and used only for the error message; the labels use
     * the separate local bundle loaded with getUiLocale.
     */
    private ResourceBundle bundle;
    private JLabel errorLabel;
    /** The field for ^password^ */
    com.aldaza.listeners.PasswordField passwordField;
    /** UI label for ^password^ */
    private JLabel passwordLabel;
    private JButton okButton;

    /**
     * This is the constructor used to create the dialog
     */
    public PasswordDialog(com.aldaza.codec.AppContext app, String reason, int maxLength, com.aldaza.task.BackgroundTask callback) {
        // The callback goes to the base dialog, which keeps it along with the application context
        // used by checkPassword.
        super(app, callback);
        // Access bundle for strings
        ResourceBundle bundle1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());

        // Initialize components
        this.bundle = app.getStrings();
        passwordLabel = new javax.swing.JLabel();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        passwordField = new com.aldaza.listeners.PasswordField();
        errorLabel = new javax.swing.JLabel();

        passwordLabel.setText(bundle1.getString("password"));
        cancelButton.setText(bundle1.getString("cancel"));
        // Cancel closes the dialog through this listener, which receives the dialog.
        cancelButton.addActionListener(new TreeActionListener2(this));
        okButton.setText(bundle1.getString("ok"));
        okButton.addActionListener(new PasswordOkListener(this));
        // Listens for key releases so that Enter can submit without clicking OK.
        passwordField.addKeyListener(new PasswordKeyReleaseAdapter(this));
        errorLabel.setForeground(Color.red);

        // The label and field share a row; OK and Cancel sit under the field and the red error
        // line spans the width below them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(errorLabel, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(passwordLabel)
                                                .addGap(21, 21, 21)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(cancelButton)))))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(passwordLabel)
                                        .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(okButton)
                                        .addComponent(cancelButton))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(errorLabel, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Set window title
        this.title = reason;
        passwordField.setLocked(true);
        // The maximum input length is set by the caller.
        passwordField.setMaxLength(maxLength);
        // Set initial focus
        SwingUtilities.invokeLater(new PasswordFocusRunnable(this));
    }

    /**
     * This is the method that checks the password
     */
    final void checkPassword() {
        // Compares the typed secret with the stored password of the current login's account using
        // equals.
        boolean success = passwordField.getSecret().equals(this.appContext.getLogin().account.password);
        if (!success) {
            // On a wrong entry the dialog stays visible, so the user can retry; the error text
            // remains until a correct entry closes the dialog.
            errorLabel.setText(bundle.getString("invalid_password"));
        } else {
            // In this branch success is always true, so result is set to true together with
            // accepted.
            this.result = success;
            this.accepted = true;
            this.setVisible(false);
        }
    }

    /**
     * Closes the dialog without accepting it
     */
    final void cancelButtonActionPerformed(ActionEvent event) {
        // Only hides the dialog; result is left unchanged.
        this.accepted = false;
        this.setVisible(false);
    }

    /**
     * Checks the password when OK is pressed
     */
    final void okButtonActionPerformed(ActionEvent event) {
        checkPassword();
    }

    /**
     * Checks the password when Enter is pressed in the field
     */
    final void passwordFieldKeyReleased(KeyEvent event) {
        // Only the Enter key submits; every other key release is ignored.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            checkPassword();
        }
    }
}
