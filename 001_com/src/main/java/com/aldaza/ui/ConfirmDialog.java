package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;

/**
 * This class is a panel asking for confirmation, with Yes or No options.
 */
public final class ConfirmDialog extends CallbackPanel {

	private JLabel descriptionLabel;
	private JButton noButton;
	private JButton yesButton;

	/**
	 * Must run before any use of descriptionLabel, since it creates all three components. The
	 * "Description" text is a placeholder that both constructors overwrite.
	 */
	private void initComponents() {
		descriptionLabel = new JLabel();
		yesButton = new JButton();
		noButton = new JButton();
		descriptionLabel.setText("Description");
		// Button captions come from the bundle in the context locale; a missing "yes" or "no" key
		// throws MissingResourceException.
		final ResourceBundle messages = ResourceBundle.getBundle(
				"com/aldaza/resources/Strings", getPanelLocale());
		yesButton.setText(messages.getString("yes"));
		yesButton.addActionListener(new YesButtonListener(this));
		noButton.setText(messages.getString("no"));
		noButton.addActionListener(new NoButtonListener(this));
		final GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The trailing group with a stretchable leading gap (at least 12) keeps the buttons
		// right-aligned. The label sits 37 pixels in.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap(12, Short.MAX_VALUE)
						.addComponent(yesButton)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(noButton).addContainerGap())
				.addGroup(layout.createSequentialGroup().addGap(37, 37, 37)
						.addComponent(descriptionLabel).addContainerGap(36,
								Short.MAX_VALUE)));
		// Gives both buttons the width of the wider one, so translated captions of different
		// lengths stay uniform.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { noButton,
				yesButton });
		// BASELINE aligns the button captions. The final gap of -1 means GroupLayout's default
		// preferred size, growing without limit.
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(descriptionLabel)
								.addGap(18, 18, 18)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(noButton)
												.addComponent(yesButton))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * Creates a new {@code ConfirmDialog} reusing an already existing
	 * {@code AppContext} instance to initialize it.
	 * 
	 * @param context
	 *            context containing application data.
	 * @param message
	 *            the text that will be shown above the buttons.
	 * @param onFinalize
	 *            code that will run when the user selects one of the buttons.
	 */
	public ConfirmDialog(final AppContext context, final String message,
			final Command onFinalize) {
		super(context, onFinalize);
		initComponents();
		descriptionLabel.setText(message);
	}

	/**
	 * Creates a new {@code ConfirmDialog} reusing an already existing
	 * {@code AppContext} instance to initialize it.
	 * 
	 * @param context
	 *            context containing application data.
	 * @param title
	 *            a string naming this component.
	 * @param message
	 *            the text that will be shown above the buttons.
	 * @param onFinalize
	 *            code that will run when the user selects one of the buttons.
	 */
	public ConfirmDialog(final AppContext context, final String title,
			final String message, final Command onFinalize) {
		super(context, onFinalize);
		initComponents();
		this.label = title;
		descriptionLabel.setText(message);
	}

	/**
	 * Both handlers store the choice in done (true for Yes, false for No) and then hide the panel.
	 */
	void yesButtonActionPerformed(final ActionEvent evt) {
		done = true;
		setVisible(false);
	}

	void noButtonActionPerformed(final ActionEvent evt) {
		done = false;
		setVisible(false);
	}
}
