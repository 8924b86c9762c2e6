/*
 * Builds a login form with localized labels, a user-name field, a password field, and OK and
 * Cancel buttons, and records the outcome in the payload, tag and done fields of CallbackPanel.
 * onOk and onKey store results through submit, onCancel only clears done, and both paths hide the
 * panel. The type argument picks the mode: 0 shows only the password, and any other value shows
 * both fields.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.LimitedTextField;
import com.aldaza.ui4.SecurePasswordField;

// Login panel component
public final class LoginPanel extends CallbackPanel {
	
	private JButton cancelButton;
	private JButton okButton;
	private JLabel passwordLabel;
	private SecurePasswordField passwordField;
	private JLabel userNameLabel;
	private LimitedTextField userNameField;

	public LoginPanel(AppContext context, Command listener, int type) {
		super(context, listener);
		
		userNameLabel = new JLabel();
		passwordLabel = new JLabel();
		userNameField = new LimitedTextField();
		okButton = new JButton();
		cancelButton = new JButton();
		passwordField = new SecurePasswordField();
		
		// Texts come from the Strings bundle for the panel's locale, and a missing key makes
		// getString throw MissingResourceException.
		ResourceBundle rb = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		setBorder(BorderFactory.createTitledBorder(rb.getString("security_information")));
		userNameLabel.setText(rb.getString("user_name"));
		passwordLabel.setText(rb.getString("password"));
		okButton.setText(rb.getString("ok"));
		// Each forwarder receives this panel, so button clicks and password-field key events can
		// be routed back to it.
		okButton.addActionListener(new LoginOkForwarder(this));
		cancelButton.setText(rb.getString("cancel"));
		cancelButton.addActionListener(new LoginCancelForwarder(this));
		passwordField.addKeyListener(new LoginKeyForwarder(this));

		// Horizontally, the labels sit right-aligned in one column 18 pixels before the fields,
		// which start at 167 pixels and may grow. The buttons start 79 pixels in, with fixed
		// widths of 81 and 78.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				layout.createSequentialGroup()
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(
						layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
							layout
							.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(passwordLabel, GroupLayout.Alignment.TRAILING)
							.addComponent(userNameLabel, GroupLayout.Alignment.TRAILING)
						)
						.addGap(18, 18, 18)
						.addGroup(
							layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(userNameField, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
							.addComponent(passwordField, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
						)
					)
					.addGroup(
						layout
						.createSequentialGroup()
						.addGap(79, 79, 79)
						.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
					)
				)
				.addContainerGap()
			)
		);
		// Vertically, each row aligns on the text baseline, and the final container gap absorbs
		// any extra height so the form stays at the top.
		layout.setVerticalGroup(
			layout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				layout
				.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(userNameLabel)
					.addComponent(userNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(passwordLabel)
					.addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				)
				.addGap(18, 18, 18)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(okButton)
					.addComponent(cancelButton)
				)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			)
		);
		
		// Type 0 asks only for a password of at most 6 characters. GroupLayout ignores invisible
		// components by default, so the hidden user-name row takes no space.
		if (type == 0) {
			userNameLabel.setVisible(false);
			userNameField.setVisible(false);
			passwordField.setMaxLength(6);
			return;
		}
		userNameField.setLength(16);
		passwordField.setMaxLength(10);
	}
	
	/**
	 * Results are stored before the panel is hidden, so anything reacting to the hide already sees
	 * payload, tag and done.
	 */
	final void submit() {
		payload = passwordField.getPasswordText();
		tag = userNameField.getText();
		done = true;
		setVisible(false);
	}

	static void onOk(LoginPanel panel, ActionEvent event) {
		panel.submit();
	}

	/**
	 * Cancel only clears done and leaves payload and tag as they were.
	 */
	static void onCancel(LoginPanel panel, ActionEvent event) {
		panel.done = false;
		panel.setVisible(false);
	}

	// Enter in the password field submits the form
	static void onKey(LoginPanel panel, KeyEvent event) {
		// Any other key is ignored.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			panel.submit();
		}
	}
}
