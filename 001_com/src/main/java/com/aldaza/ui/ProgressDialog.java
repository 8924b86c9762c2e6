/*
 * Shows a description, a progress bar with a percentage label, and an OK button that starts
 * disabled. The constructor builds the widgets first and then fills them in. When a ByteSetting
 * callback is given, it also registers a ProgressCommand for this panel with the context's
 * RequestScheduler. Callers then drive the panel through setRange, setProgress, setIndeterminate,
 * setDescription, enableOk and hideOk. Both cancel and the OK button call notifyChanged on the
 * callback when there is one, and otherwise just hide the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.data.ByteSetting;

public final class ProgressDialog extends com.aldaza.ui2.CallbackPanel
{
	private javax.swing.JPanel contentPanel;
	private javax.swing.JLabel descriptionLabel;
	private javax.swing.JButton okButton;
	private javax.swing.JProgressBar progressBar;
	private javax.swing.JLabel percentLabel;

	private RequestScheduler requestScheduler = null;
	/**
	 * Package-private so the static handleOkAction can read it; null makes OK and cancel simply
	 * hide the panel.
	 */
	ByteSetting callback = null;
	private ResourceBundle bundle = null;
	private int counter = 0;
	private boolean indeterminate = false;
	private String description = "";

	public ProgressDialog(AppContext context, String description, ByteSetting callback)
	{
		this(context, description, callback, false);
	}

	public ProgressDialog(AppContext context, String description, ByteSetting callback, boolean indeterminate)
	{
		super(context, null);
		// Must run first, because every component field used below stays null until initComponents
		// creates it.
		initComponents();
		bundle = context.getStrings();
		// label is inherited from CallbackPanel and comes from the context's bundle, while the OK
		// text comes from a bundle loaded for getPanelLocale.
		this.label = bundle.getString("information");

		this.description = description;
		descriptionLabel.setText(this.description);

		if (requestScheduler == null)
			requestScheduler = context.getRequestScheduler();

		this.callback = callback;
		if (this.callback != null)
			requestScheduler.addRequest(new ProgressCommand(this, this), this.callback, 9999999, null, null);

		this.indeterminate = indeterminate;
		progressBar.setIndeterminate(this.indeterminate);
		// Indeterminate mode hides the percentage label; otherwise the bar starts at 0 and the
		// label reads 0%.
		if (this.indeterminate)
			percentLabel.setVisible(false);
		else
		{
			progressBar.setValue(0);
			percentLabel.setVisible(true);
			percentLabel.setText("0%");
		}

		// OK stays disabled until a caller invokes enableOk(true).
		okButton.setEnabled(false);
	}

	/**
	 * The maximum comes first in the argument list. The label is reset to 0%, but the bar's
	 * current value is kept.
	 */
	public final void setRange(int max, int min)
	{
		progressBar.setMinimum(min);
		progressBar.setMaximum(max);
		percentLabel.setText("0%");
	}

	public final void setProgress(int value)
	{
		if (value == 0)
			value = 0;

		// Only the maximum is checked here: with maximum 100, setProgress(130) sets the bar to 100
		// and the label to 100%. The label shows the value itself, not a share of the range.
		if (value > progressBar.getMaximum())
			value = progressBar.getMaximum();

		percentLabel.setText(value + "%");
		progressBar.setValue(value);
	}

	/**
	 * Leaving indeterminate mode resets the label to 0% but leaves the bar value unchanged.
	 */
	public final void setIndeterminate(boolean indeterminate)
	{
		progressBar.setIndeterminate(indeterminate);
		percentLabel.setVisible(!indeterminate);
		if (!indeterminate)
			percentLabel.setText("0%");
	}

	public final void enableOk(boolean enabled)
	{
		okButton.setEnabled(enabled);
	}

	public final void hideOk(boolean hidden)
	{
		okButton.setVisible(!hidden);
	}

	public final void setDescription(String description)
	{
		descriptionLabel.setText(description);
	}

	/**
	 * Placeholder texts set here are replaced by the constructor, and OK is wired to a
	 * ProgressOkListener.
	 */
	private void initComponents()
	{
		contentPanel = new javax.swing.JPanel();
		descriptionLabel = new javax.swing.JLabel();
		progressBar = new javax.swing.JProgressBar();
		okButton = new javax.swing.JButton();
		percentLabel = new javax.swing.JLabel();
		descriptionLabel.setText("description");
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		okButton.setText(bundle.getString("ok"));
		okButton.addActionListener(new ProgressOkListener(this));
		percentLabel.setText("jLabel1");
		javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		// Puts the description on top, the bar and the label side by side 18 pixels apart, and OK
		// right-aligned below; the bar prefers 298 pixels and grows with the panel.
		contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addComponent(descriptionLabel).addContainerGap(329, Short.MAX_VALUE)).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup().addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(okButton).addGroup(contentPanelLayout.createSequentialGroup().addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(percentLabel))).addGap(29, 29, 29)))));
		contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addComponent(descriptionLabel).addGap(10, 10, 10).addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(percentLabel).addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 21, Short.MAX_VALUE).addComponent(okButton).addContainerGap()));
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	/**
	 * Takes the same branch as the OK button: when a callback exists, the panel is not hidden
	 * here.
	 */
	public final void cancel()
	{
		if (callback != null)
			callback.notifyChanged();
		else
			this.setVisible(false);
	}

	// OK button: hands over to the callback if there is one, else just hides the dialog
	static void handleOkAction(ProgressDialog dialog, ActionEvent event)
	{
		if (dialog.callback != null)
			dialog.callback.notifyChanged();
		else
			dialog.setVisible(false);
	}
}
