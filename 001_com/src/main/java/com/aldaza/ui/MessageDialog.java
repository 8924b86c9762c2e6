/*
 * Displays a title and a multi-line message with one OK button in a CallbackPanel; the OK handler
 * sets the inherited done flag and hides the panel, and the exit Command goes straight to the
 * superclass.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;

public final class MessageDialog extends CallbackPanel {

	/**
	 * Creates new form MessageDialog
	 */
	public MessageDialog(AppContext mContext, String title, String message, Command doOnExit) {
		super(mContext, doOnExit);
		initComponents();
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		okButton.setText(strings.getString("ok"));
		// Each newline becomes <br> so the HTML-rendered label keeps its line breaks; a null
		// message throws NullPointerException here.
		message = message.replaceAll("\n", "<br>");
		// The html prefix makes the JLabel render the text as HTML, so any other markup in message
		// is rendered as well.
		descriptionLabel.setText("<html><body>"+message+"</body></html>");
		label = title;
	}

	private void initComponents() {
		okButton = new JButton();
		descriptionLabel = new JLabel();
		okButton.addActionListener(new MessageDialogOkListener(this));
		// Placeholder; the constructor replaces it once the layout is built.
		descriptionLabel.setText("Description");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(14, 14, 14).addComponent(descriptionLabel).addContainerGap(14, Short.MAX_VALUE)).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(14, Short.MAX_VALUE).addComponent(okButton).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(descriptionLabel).addGap(18, 18, 18).addComponent(okButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	void okButtonActionPerformed(ActionEvent evt) {
		done = true;
		setVisible(false);
	}

	private JButton okButton;
	private JLabel descriptionLabel;
}
