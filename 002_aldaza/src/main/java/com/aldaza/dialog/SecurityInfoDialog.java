/*
 * Asks for a username and a password, or for a password alone, and hands them back through the
 * inherited result fields. The constructor lays out the rows and buttons, then uses the action
 * mode to set the length limits and to hide the username row in mode 0. OK calls submit, which
 * stores the entries with no checks, sets accepted and hides the dialog; Cancel hides it with
 * accepted false.
 */
package com.aldaza.dialog;

import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * SecurityInfoDialog allows the user to key in their username and password.
 * <p>
 * When the action mode is 0 only the password is asked for.
 */

public final class SecurityInfoDialog extends BaseDialog 
{
	/** The cancel button. */
    private javax.swing.JButton cancelButton;
    
    /** The password label. */
    private javax.swing.JLabel passwordLabel;
    
    /** The password for this account. */
    private com.aldaza.listeners.PasswordField passwordField; 
    
    /** The username label. */
    private javax.swing.JLabel userNameLabel;
    
    /** The username for this account. */
    private com.aldaza.listeners.IntegerField userNameField;
    
    /** The "ok" button. */
    private javax.swing.JButton okButton;
    
    /**
     * Constructor.
     *
     * @param applicationContext ApplicationContext
     * @param backgroundTask BasicThread
     * @param actionMode 0 to ask for the password only
     */
    public SecurityInfoDialog(final AppContext applicationContext, final BackgroundTask backgroundTask, final int actionMode)
    {
        super(applicationContext, backgroundTask);

        userNameLabel = new javax.swing.JLabel();
        passwordLabel = new javax.swing.JLabel();
        userNameField = new com.aldaza.listeners.IntegerField();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        passwordField = new com.aldaza.listeners.PasswordField();
        // All texts in this dialog come from a bundle looked up for the dialog's locale.
        java.util.ResourceBundle strings = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getDialogLocale());

        
        

        setBorder(javax.swing.BorderFactory.createTitledBorder(strings.getString("security_information")));

        userNameLabel.setText(strings.getString("user_name"));

        passwordLabel.setText(strings.getString("password"));

        okButton.setText(strings.getString("ok"));
        okButton.addActionListener(new SecurityOkListener(this));

        cancelButton.setText(strings.getString("cancel"));
        cancelButton.addActionListener(new SecurityCancelListener(this));

        passwordField.addKeyListener(new SecurityKeyListener(this));

        // The labels and fields form two columns of two rows, with OK and Cancel side by side
        // below them.
        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(groupLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(passwordLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(userNameLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                        .addGap(18, 18, 18)
                        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(userNameField, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                            .addComponent(passwordField, javax.swing.GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)))
                    .addGroup(groupLayout.createSequentialGroup()
                        .addGap(79, 79, 79)
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(userNameLabel)
                    .addComponent(userNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        // Mode 0 hides the username row and allows a 6-character password. The early return skips
        // the username limit below, so no length is set on that field here.
        if (actionMode == 0)
        {
            userNameLabel.setVisible(false);
            userNameField.setVisible(false);
            passwordField.setMaxLength(6);
            return;
        }
        // Any other mode shows both rows, with at most 16 username characters and 10 password
        // characters.
        userNameField.setMaxLength(16);
        passwordField.setMaxLength(10);
    }

    /**
     * Stores the entered credentials and closes the dialog.
     */
    final void submit()
    {
        // Neither entry is checked, so empty values are returned as they are; in mode 0 the
        // username is still read from the hidden field.
        resultPassword = passwordField.getSecret();
        resultText = userNameField.getText();
        accepted = true;
        setVisible(false);
    }

    /**
     * Accepts the entered credentials.
     */
    void okButtonActionPerformed(final ActionEvent event)
    {
        submit();
    }

    /**
     * Closes the dialog without accepting.
     */
    void cancelButtonActionPerformed(final ActionEvent event)
    {
        // With accepted false, the result fields are not marked as set by this closing.
        accepted = false;
        setVisible(false);
    }

    /**
     * Accepts the entered credentials when Enter is pressed in the password field.
     */
    void passwordFieldKeyPressed(final KeyEvent event)
    {
        // Only Enter reacts here, and it reaches the same submit as the OK button; other keys are
        // ignored.
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            submit();
    }
}
