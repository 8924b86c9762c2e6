/*
 * Shows a password prompt with OK and Cancel buttons and a red error line, and checks the typed
 * text against the password stored in the current AppContext settings form. OK or Enter in the
 * field runs checkPassword. A match sets payload and done and hides the panel, while a mismatch
 * leaves it open with an error message. Cancel hides it with done set to false.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.SecurePasswordField;

public final class PasswordDialog2 extends CallbackPanel {
	private JButton cancelButton;
	private JLabel errorLabel;
	private JButton okButton;
	/**
	 * Package-private, so other classes in this package can read the field directly.
	 */
	SecurePasswordField passwordField;
	private JLabel passwordLabel;

	/**
	 * Bundle from the context, used only for the error text. The on-screen labels come from a
	 * separate locale-based lookup.
	 */
	private ResourceBundle bundle;
	public PasswordDialog2(AppContext ctx, String label, int len, Command command) {
		super(ctx, command);
		bundle = ctx.getStrings();
		passwordLabel = new JLabel();
		cancelButton = new JButton();
		okButton = new JButton();
		passwordField = new SecurePasswordField();
		errorLabel = new JLabel();

		ResourceBundle b = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		passwordLabel.setText(b.getString("password"));
		cancelButton.setText(b.getString("cancel"));
		cancelButton.addActionListener(new SearchActionListener2(this));
		okButton.setText(b.getString("ok"));
		okButton.addActionListener(new SearchActionListener1(this));
		passwordField.addKeyListener(new SearchKeyListener(this));
		errorLabel.setForeground(Color.red);
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(errorLabel, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(passwordLabel).addGap(21, 21, 21).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(passwordField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addComponent(okButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(cancelButton))))).addContainerGap()));
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { cancelButton, okButton });
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(passwordLabel).addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(okButton).addComponent(cancelButton)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(errorLabel, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addContainerGap(25, Short.MAX_VALUE)));
		this.label = (label);
		// len caps how many characters the field accepts.
		passwordField.setMaxLength(len);
		// Queues the task on the event dispatch thread, so it runs only after the constructor has
		// returned.
		SwingUtilities.invokeLater(new SearchFocusTask(this));
	}

	final void checkPassword() {
		// Compares the text by exact string equality with the stored settings value, so case and
		// spacing must match.
		boolean flag = passwordField.getPasswordText().equals(AppContext.current().getSettingsForm().password.value);
		if (!flag) {
			errorLabel.setText(bundle.getString("invalid_password"));
		} else {
			// payload is set only on success, and then flag is always true.
			payload = (flag);
			done = true;
			setVisible(false);
		}
	}

	// Entry points used by the listener classes registered above.
	static void cancelPerformed(PasswordDialog2 dialog, ActionEvent event) {
		// payload is left unchanged. done = false marks the dialog as dismissed without a
		// successful check.
		dialog.done = false;
		dialog.setVisible(false);
	}

	static void okPerformed(PasswordDialog2 dialog, ActionEvent event) {
		dialog.checkPassword();
	}

	static void passwordKeyPressed(PasswordDialog2 dialog, KeyEvent event) {
		// Only the Enter key triggers the check. Other keys reach the field without any action
		// here.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.checkPassword();
		}
	}
}
