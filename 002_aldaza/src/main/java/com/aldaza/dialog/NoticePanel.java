/*
 * Shows a title and a message in one label above an OK button. The message is wrapped in HTML so
 * that newline characters become line breaks. access$000 sets confirmed and hides the panel.
 */
package com.aldaza.dialog;

import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;

public final class NoticePanel extends BaseDialog {

	private JButton okButton;
	private JLabel messageLabel;

	/**
	 * Notice panel displays message formatted to html.
	 * <p> Line break characters ('\n') are replaced by html line break tags for flexible layout.
	 * 
	 * @param ctx
	 * @param parent
	 * @param title
	 * @param s
	 */
	public NoticePanel(AppContext ctx, String title, String s, BackgroundTask parent) {
		super(ctx, parent);

		okButton = new JButton();
		messageLabel = new JLabel();

		final ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getResourceLocale());

		okButton.setText(strings.getString("ok"));
		// The listener is given this panel, so it can reach the static access$000 with it.
		okButton.addActionListener(new NoticeOkListener(this));

		// This placeholder text is replaced by the formatted message once layout is done.
		messageLabel.setText("Description");

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(14, 14, 14)
						.addComponent(messageLabel)
						.addContainerGap(14, Short.MAX_VALUE))
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addContainerGap(14, Short.MAX_VALUE)
								.addComponent(okButton)
								.addContainerGap()));
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(messageLabel)
						.addGap(18, 18, 18)
						.addComponent(okButton)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

	  /*
	   * Format string to HTML
	   */
		s = s.replaceAll("\n", "<br>");
		// Example: "a\nb" becomes "<html><body>a<br>b</body></html>", which JLabel renders as two
		// lines. Other characters, including any "<", pass through unchanged and are read as
		// markup. A null message throws at the replaceAll call.
		s = "<html><body>" + s + "</body></html>";
		
		messageLabel.setText(s);
		this.title = title;
	}

	static void access$000(NoticePanel panel, ActionEvent event) {
		// confirmed is set before the panel is hidden, so code that checks it after the panel
		// closes sees true.
		panel.confirmed = true;
		panel.setVisible(false);
	}
}
