/*
 * Builds a password-change form and checks the three entries when OK is pressed. The constructor
 * lays out labels, three password fields, two buttons and a red message line. It hides the
 * old-password row when no old password is required, limits every field to 10 characters and sets
 * the minimum length. okButtonActionPerformed runs a fixed series of checks and writes the first
 * failure to the message line. Only when every check passes does it copy the entries into the
 * inherited result fields, set accepted and hide the dialog, while cancelButtonActionPerformed
 * hides it with accepted false.
 */
package com.aldaza.dialog;

import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * ChangePasswordDialog allows the user to perform a change password operation.
 * <p>
 * The old password entry is hidden when no old password is required. The new password
 * must be retyped and must be longer than the minimum length.
 */

public final class ChangePasswordDialog extends BaseDialog 
{
	/** The cancel button. */
    private javax.swing.JButton cancelButton;
    
    /** The new password for this account. */
    com.aldaza.listeners.PasswordField newPasswordField; 
    
    /** The new password label. */
    private javax.swing.JLabel newPasswordLabel;
    
    /** The "ok" button. */
    private javax.swing.JButton okButton;
    
    /** The old password for this account. */
    com.aldaza.listeners.PasswordField oldPasswordField; 
    
    /** The old password label. */
    private javax.swing.JLabel oldPasswordLabel;
    
    /** The retyped new password. */
    com.aldaza.listeners.PasswordField retypePasswordField;
    
    /** The retype password label. */
    private javax.swing.JLabel retypePasswordLabel;
    
    /** The label that shows validation messages. */
    javax.swing.JLabel messageLabel;
    
    /** The resource strings. */
    java.util.ResourceBundle strings;
    
    /** The old password. */
    String oldPassword;
    
    /** Whether the old password is not required. */
    boolean noOldPassword = false;
    
    /** The new password must be longer than this length. */
    int minLength = 0;
    
    /**
     * Constructor.
     *
     * @param context ApplicationContext
     * @param backgroundTask BasicThread
     * @param oldPassword The old password for this credential.
     * @param noOldPassword If this dialog does not require the current password
     * @param requiredVariablity Unused.
     * @param minLength Unused.
     * @param uppercaseOnly If this dialog requires uppercase only
     */
    public ChangePasswordDialog(final AppContext context, final BackgroundTask backgroundTask, final String oldPassword, final boolean noOldPassword, final int requiredVariablity, final int minLength, final boolean uppercaseOnly) 
    {
        super(context, backgroundTask);
        
        // The field bundle comes from the context, and it is the one okButtonActionPerformed reads
        // for its validation messages.
        strings = context.getStrings();
        
        oldPasswordLabel = new javax.swing.JLabel();
        newPasswordLabel = new javax.swing.JLabel();
        retypePasswordLabel = new javax.swing.JLabel();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        messageLabel = new javax.swing.JLabel();
        oldPasswordField = new com.aldaza.listeners.PasswordField();
        newPasswordField = new com.aldaza.listeners.PasswordField();
        retypePasswordField = new com.aldaza.listeners.PasswordField();

        // This local bundle, looked up for the dialog's locale, shadows the field for the rest of
        // the constructor, so the border, labels and button texts come from it rather than from
        // the context's bundle.
        java.util.ResourceBundle strings = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getDialogLocale());
        setBorder(javax.swing.BorderFactory.createTitledBorder(strings.getString("change_password")));

        oldPasswordLabel.setText(strings.getString("old_password"));

        newPasswordLabel.setText(strings.getString("new_password"));

        retypePasswordLabel.setText(strings.getString("retype_password"));

        cancelButton.setText(strings.getString("cancel"));
        cancelButton.addActionListener(new SettingsSaveListener(this));

        okButton.setText(strings.getString("ok"));
        okButton.addActionListener(new SettingsDefaultListener(this));

        // Pure red, so the messages set by okButtonActionPerformed stand apart from the labels.
        messageLabel.setForeground(new Color(255, 0, 0));

        // The labels and fields form two columns of three rows, the OK and Cancel buttons sit
        // below them, and the message line comes last, pushed down by the flexible gap above it.
        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                .addGap(168, 168, 168))
            .addGroup(groupLayout.createSequentialGroup()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(groupLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(cancelButton))
                    .addGroup(GroupLayout.Alignment.LEADING, groupLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(newPasswordLabel)
                            .addComponent(oldPasswordLabel)
                            .addComponent(retypePasswordLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(retypePasswordField, 0, 0, Short.MAX_VALUE)
                            .addComponent(newPasswordField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                            .addComponent(oldPasswordField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(oldPasswordLabel)
                    .addComponent(oldPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(newPasswordLabel)
                    .addComponent(newPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(retypePasswordLabel)
                    .addComponent(retypePasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        
        // This stored value is what the typed old password is compared with, and an empty string
        // here turns that comparison off.
        this.oldPassword = oldPassword;
        this.noOldPassword = noOldPassword;

        // When no old password is required the whole old-password row is hidden, and
        // okButtonActionPerformed also skips its empty-entry check for that field.
        oldPasswordField.setVisible(!noOldPassword);
        oldPasswordLabel.setVisible(!noOldPassword);

        // Each field takes at most 10 characters, so with the minimum of 3 set below, a new
        // password can be 4 to 10 characters long.
        oldPasswordField.setMaxLength(10);
        newPasswordField.setMaxLength(10);
        retypePasswordField.setMaxLength(10);
        
        // Upper-case mode is applied to all three fields alike, so the old, new and retyped values
        // are produced under the same setting before they are compared.
        if (uppercaseOnly)
        {
        	oldPasswordField.setUpperCase(uppercaseOnly);
        	newPasswordField.setUpperCase(uppercaseOnly);
        	retypePasswordField.setUpperCase(uppercaseOnly);
        }
        // The length check needs more than this many characters: a new password of 4 characters is
        // accepted and one of 3 is rejected.
        this.minLength = 3;
 
        // invokeLater queues the runnable on the event dispatch thread, where it runs after the
        // constructor has returned.
        SwingUtilities.invokeLater(new SettingsFocusRunnable(this));
    }

    /**
     * Closes the dialog without changing the password.
     */
    void cancelButtonActionPerformed(final ActionEvent event)
    {
        // With accepted false, the result fields are not marked as set by this closing.
        accepted = false;
        setVisible(false);
    }

    /**
     * Validates the entries and closes the dialog when they are acceptable.
     */
    void okButtonActionPerformed(final ActionEvent event)
    {
        // The three entries are read once up front; the checks below compare these strings, while
        // the copy into the result fields at the end reads the fields again.
        final String oldText = oldPasswordField.getSecret();
        final String newText = newPasswordField.getSecret();
        final String retypeText = retypePasswordField.getSecret();
        boolean valid;

        // If any field reports its input as invalid, none of the content checks run and the final
        // else branch clears every field.
        if (oldPasswordField.isInputValid() && newPasswordField.isInputValid() && retypePasswordField.isInputValid())
        {
            // The checks run in this order and stop at the first failure: old entry empty (only
            // when required), new empty, retype empty, retype mismatch, wrong old password, and
            // then length.
            if (oldText.equals("") && !noOldPassword)
            {
                messageLabel.setText(strings.getString("please_enter_the_old_password"));
                newPasswordField.transferFocusBackward();
                valid = false;
            }
            else if (newText.equals(""))
            {
                messageLabel.setText(strings.getString("please_enter_the_new_password"));
                oldPasswordField.transferFocus();
                valid = false;
            }
            else if (retypeText.equals(""))
            {
                messageLabel.setText(strings.getString("please_enter_the_retype_password"));
                newPasswordField.transferFocus();
                valid = false;
            }
            else if (newText.equals(retypeText) && retypeText.equals(newText))
            {
                // The old entry is compared only when a stored old password exists and is
                // required. With a stored "abc", typing "abd" shows the message, clears all three
                // fields and moves focus back from the new field.
                if (!oldPassword.equals("") && !noOldPassword && (!oldText.equals(oldPassword) || !oldPassword.equals(oldText)))
                {
                    messageLabel.setText(strings.getString("incorrect_old_password"));
                    oldPasswordField.setText("");
                    newPasswordField.setText("");
                    retypePasswordField.setText("");
                    newPasswordField.transferFocusBackward();
                    valid = false;
                }
                else if (!oldPassword.equals("") && !noOldPassword && (!oldText.equals(oldPassword) || !oldPassword.equals(oldText)))
                {
                    messageLabel.setText(strings.getString("incorrect_old_password"));
                    oldPasswordField.setText("");
                    newPasswordField.setText("");
                    retypePasswordField.setText("");
                    newPasswordField.transferFocusBackward();
                    valid = false;
                }
                else if (newText.length() > minLength && retypeText.length() > minLength)
                {
                    messageLabel.setText("");
                    valid = true;
                }
                else
                {
                    // The minimum is appended after a space, so the message reads as the bundle
                    // text followed by " 3".
                    messageLabel.setText(strings.getString("length_of_pw_must_larger_then") + " " + minLength);
                    oldPasswordField.setText("");
                    newPasswordField.setText("");
                    retypePasswordField.setText("");
                    newPasswordField.transferFocusBackward();
                    valid = false;
                }
            }
            else
            {
                // On a mismatch only the new and retyped fields are cleared, and the old entry is
                // kept.
                messageLabel.setText(strings.getString("retype_password_does_not_match"));
                newPasswordField.setText("");
                retypePasswordField.setText("");
                oldPasswordField.transferFocus();
                valid = false;
            }
        }
        else
        {
            // Invalid input in any field is reported with the old-password message, and all three
            // fields are cleared.
            messageLabel.setText(strings.getString("incorrect_old_password"));
            oldPasswordField.setText("");
            newPasswordField.setText("");
            retypePasswordField.setText("");
            newPasswordField.transferFocusBackward();
            valid = false;
        }

        // Only the branch where every check passed sets valid; each failure leaves the dialog
        // visible with its message.
        if (valid)
        {
            // The result password is the typed old entry, not the stored oldPassword, and it is
            // read from the old field even when that row is hidden.
            resultPassword = oldPasswordField.getSecret();
            resultText = newPasswordField.getSecret();
            accepted = true;
            setVisible(false);
        }
    }
}
