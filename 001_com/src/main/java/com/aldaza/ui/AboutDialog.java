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
 * About box opened from the version label of the server page: shows the version of this program
 * and closes with OK (done true) or back/cancel (done false). The callback runs on close.
 */
public final class AboutDialog extends CallbackPanel {

	public AboutDialog(AppContext context, String title, Command onExit) {
		super(context, onExit);
		versionLabel = new JLabel();
		okButton = new JButton();
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		versionLabel.setText(strings.getString("software_version") + " Ver. 4.02.66");
		okButton.setText(strings.getString("ok"));
		okButton.addActionListener(new AboutButtonRelay(this));
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(14, 14, 14).addComponent(versionLabel).addContainerGap(14, Short.MAX_VALUE)).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(14, Short.MAX_VALUE).addComponent(okButton).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(versionLabel).addGap(18, 18, 18).addComponent(okButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		label = title;
	}

	static void buttonActionPerformed(AboutDialog dialog, ActionEvent event) {
		dialog.done = true;
		dialog.setVisible(false);
	}

	static void handleAction(AboutDialog dialog, ActionEvent event) {
		buttonActionPerformed(dialog, event);
	}

	void backButtonActionPerformed(ActionEvent event) {
		cancelButtonActionPerformed(event);
	}

	void cancelButtonActionPerformed(ActionEvent event) {
		done = false;
		setVisible(false);
	}

	private JLabel versionLabel;
	private JButton okButton;
}
