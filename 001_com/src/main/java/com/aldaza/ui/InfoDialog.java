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

/**
 * Information panel with one OK button. OK sets done and hides it, which runs the callback.
 */
public final class InfoDialog extends CallbackPanel {

	public InfoDialog(AppContext context, String title, String message, Command onExit) {
		super(context, onExit);
		okButton = new JButton();
		descriptionLabel = new JLabel();
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		okButton.setText(strings.getString("ok"));
		okButton.addActionListener(new InfoDialogOkListener(this));
		descriptionLabel.setText("<html><body>" + message.replaceAll("\n", "<br>") + "</body></html>");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(14, 14, 14).addComponent(descriptionLabel).addContainerGap(14, Short.MAX_VALUE)).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(14, Short.MAX_VALUE).addComponent(okButton).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(descriptionLabel).addGap(18, 18, 18).addComponent(okButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		label = title;
	}

	void okButtonActionPerformed(ActionEvent event) {
		done = true;
		setVisible(false);
	}

	private JButton okButton;
	private JLabel descriptionLabel;
}
