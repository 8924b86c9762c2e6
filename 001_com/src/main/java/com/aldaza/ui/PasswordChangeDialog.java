/*
 * Collects an old, new and retyped password and reports the outcome through inherited fields. A
 * successful OK stores the old field's text in payload and the new field's text in tag, sets done
 * to true and hides the panel, while cancel sets done to false and hides it. The constructor picks
 * set or change mode, which chooses the title key and whether the old-password row is shown, and
 * it fixes the state that validateInput reads. validateInput checks the fields in a fixed order
 * and stops at the first problem, writing a red message and often clearing fields.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.SecurePasswordField;

public final class PasswordChangeDialog extends CallbackPanel {

	public PasswordChangeDialog(AppContext mContext, Command doOnComplete, String password0, boolean setPassword, int maxPasswordLength, int minPasswordLength, boolean strictInput, boolean requireOldPassword){
		super(mContext, doOnComplete);
		bundle = mContext.getStrings();
		initComponents();

		this.currentPassword = password0;
		// Set mode hides the old-password row and titles the panel set_password; change mode uses
		// change_password.
		if(setPassword){
			label = bundle.getString("set_password");
		}
		else{
			label = bundle.getString("change_password");
		}
		this.settingPassword = setPassword;
		oldPasswordField.setVisible(!setPassword);
		oldPasswordLabel.setVisible(!setPassword);

		// All three fields are capped at 10 characters.
		oldPasswordField.setMaxLength(10);
		newPasswordField.setMaxLength(10);
		retypePasswordField.setMaxLength(10);
		// Strict mode is only switched on here; when strictInput is false the fields keep their
		// default mode.
		if(strictInput){
			oldPasswordField.setStrictMode(strictInput);
			newPasswordField.setStrictMode(strictInput);
			retypePasswordField.setStrictMode(strictInput);
		}
		// validateInput requires lengths strictly greater than minLength, so with 3 a 3-character
		// password like abc is rejected and abcd is accepted.
		this.minLength = 3;
		this.requireOldPassword = requireOldPassword;

		// In change mode the old-password row follows requireOldPassword, overriding the
		// visibility set just above; in set mode it stays hidden.
		if(!setPassword){
			oldPasswordLabel.setVisible(this.requireOldPassword);
			oldPasswordField.setVisible(this.requireOldPassword);
		}

		// EditorFocusTask runs later on the event dispatch thread, after the constructor and the
		// current event have finished.
		SwingUtilities.invokeLater(new EditorFocusTask(this));
	}

	private void initComponents() {
		oldPasswordLabel = new JLabel();
		newPasswordLabel = new JLabel();
		retypePasswordLabel = new JLabel();
		cancelButton = new JButton();
		okButton = new JButton();
		messageLabel = new JLabel();
		oldPasswordField = new SecurePasswordField();
		newPasswordField = new SecurePasswordField();
		retypePasswordField = new SecurePasswordField();

		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		// The border title uses change_password in both modes; set and change differ only in
		// label.
		setBorder(BorderFactory.createTitledBorder(strings.getString("change_password")));

		oldPasswordLabel.setText(strings.getString("old_password"));

		newPasswordLabel.setText(strings.getString("new_password"));

		retypePasswordLabel.setText(strings.getString("retype_password"));

		cancelButton.setText(strings.getString("cancel"));
		cancelButton.addActionListener(new EditorActionListener1(this));

		okButton.setText(strings.getString("ok"));
		okButton.addActionListener(new EditorActionListener2(this));

		// Red foreground for validation messages; the label starts empty.
		messageLabel.setForeground(new Color(255,0,0));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE).addGap(168, 168, 168)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.TRAILING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(okButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(cancelButton)).addGroup(Alignment.LEADING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(newPasswordLabel).addComponent(oldPasswordLabel).addComponent(retypePasswordLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(retypePasswordField, 0, 0, Short.MAX_VALUE).addComponent(newPasswordField,GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE).addComponent(oldPasswordField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));

		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(oldPasswordLabel).addComponent(oldPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(newPasswordLabel).addComponent(newPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(retypePasswordLabel).addComponent(retypePasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(20, 20, 20).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addPreferredGap(ComponentPlacement.RELATED, 19, Short.MAX_VALUE).addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addContainerGap()));
	}

	void cancelButtonActionPerformed(ActionEvent evt) {
		// payload and tag are not written on cancel.
		done = false;
		setVisible(false);
	}

	void okButtonActionPerformed(ActionEvent evt) {
		if(validateInput()){
			// Both fields are read again after validation, which leaves the text in place on
			// success; in set mode payload comes from the hidden old-password field.
			payload = oldPasswordField.getPasswordText();
			tag = newPasswordField.getPasswordText();
			done = true;
			setVisible(false);
		}
	}

	// Checks the three fields, shows a message and moves the focus when something is wrong.
	private boolean validateInput() {
		// Checks run in this order: every field passes isPasswordValid, old is not empty (change
		// mode with requireOldPassword only), new is not empty, retype is not empty, new equals
		// retype, old equals currentPassword, then length. The first failure sets the message and
		// returns false.
		String oldPassword = oldPasswordField.getPasswordText();
		String newPassword = newPasswordField.getPasswordText();
		String retypePassword = retypePasswordField.getPasswordText();
		if(oldPasswordField.isPasswordValid() && newPasswordField.isPasswordValid() && retypePasswordField.isPasswordValid()){
			if(oldPassword.equals("") && !settingPassword && requireOldPassword){
				messageLabel.setText(bundle.getString("please_enter_the_old_password"));
				// transferFocusBackward on the new field moves focus to the component before it in
				// focus traversal order.
				newPasswordField.transferFocusBackward();
				return false;
			}
			else if(newPassword.equals("")){
				messageLabel.setText(bundle.getString("please_enter_the_new_password"));
				// transferFocus moves focus to the component after the old field; no fields are
				// cleared in the empty-field cases.
				oldPasswordField.transferFocus();
				return false;
			}
			else if(retypePassword.equals("")){
				messageLabel.setText(bundle.getString("please_enter_the_retype_password"));
				newPasswordField.transferFocus();
				return false;
			}
			else if(newPassword.equals(retypePassword) && retypePassword.equals(newPassword)){
				// Skipped when currentPassword is empty, so any old text passes then. For example,
				// currentPassword abcd with old abce fails and clears all three fields. A null
				// currentPassword throws NullPointerException.
				if(!currentPassword.equals("") && !settingPassword && requireOldPassword && (!oldPassword.equals(currentPassword) || !currentPassword.equals(oldPassword))){
					messageLabel.setText(bundle.getString("incorrect_old_password"));
					oldPasswordField.setText("");
					newPasswordField.setText("");
					retypePasswordField.setText("");
					newPasswordField.transferFocusBackward();
					return false;
				}
				else if(!currentPassword.equals("") && !settingPassword && requireOldPassword && (!oldPassword.equals(currentPassword) || !currentPassword.equals(oldPassword))){
					messageLabel.setText(bundle.getString("incorrect_old_password"));
					oldPasswordField.setText("");
					newPasswordField.setText("");
					retypePasswordField.setText("");
					newPasswordField.transferFocusBackward();
					return false;
				}
				else if(newPassword.length() > minLength && retypePassword.length() > minLength){
					messageLabel.setText("");
					return true;
				}
				else{
					// The message is the bundle text, a space and minLength, for example the key's
					// text followed by " 3".
					messageLabel.setText(bundle.getString("length_of_pw_must_larger_then") + " " + minLength);
					oldPasswordField.setText("");
					newPasswordField.setText("");
					retypePasswordField.setText("");
					newPasswordField.transferFocusBackward();
					return false;
				}
			}
			else{
				// A mismatch clears only new and retype, keeping the old-password text.
				messageLabel.setText(bundle.getString("retype_password_does_not_match"));
				newPasswordField.setText("");
				retypePasswordField.setText("");
				oldPasswordField.transferFocus();
				return false;
			}
		}
		else{
			// Reached when any field fails isPasswordValid; it shows incorrect_old_password and
			// clears all three fields, whichever field failed.
			messageLabel.setText(bundle.getString("incorrect_old_password"));
			oldPasswordField.setText("");
			newPasswordField.setText("");
			retypePasswordField.setText("");
			newPasswordField.transferFocusBackward();
			return false;
		}
	}

	private JLabel oldPasswordLabel;
	private JLabel newPasswordLabel;
	private JLabel retypePasswordLabel;
	private JButton cancelButton;
	private JButton okButton;
	JLabel messageLabel;
	SecurePasswordField oldPasswordField;
	SecurePasswordField newPasswordField;
	SecurePasswordField retypePasswordField;

	ResourceBundle bundle;
	/**
	 * The value the old password is compared with in change mode; an empty string turns that
	 * comparison off.
	 */
	String currentPassword;
	boolean settingPassword=false;
	/**
	 * These defaults are replaced in the constructor: minLength becomes 3 and requireOldPassword
	 * takes the argument.
	 */
	int minLength = 0;
	boolean requireOldPassword = true;

}
