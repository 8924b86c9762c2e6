/*
 * Builds the settings screen's button strip of reload, import, export and apply. Apply runs each
 * registered change listener against one shared StatusRecord and stops at the first that marks it
 * blocked; it then commits the active editor and asks MainControl to send the changed settings
 * with an ApplySettingCallback. Reload commits the editor, checks for unsaved changes and asks
 * before reloading. Import either confirms at once or first queries the disk status behind a
 * waiting dialog, depending on feature 262161.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.dialog.ExportSettingsDialog;
import com.aldaza.dialog.WaitingDialog;
import com.aldaza.service.MainControl;
import com.aldaza.settings.ChangeChecker;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;

import javax.swing.JButton;

public final class SettingsPanel extends SettingsBasePanel {

	private JButton reloadButton;
	private JButton importButton;
	private JButton exportButton;
	private JButton applyButton;

	ResourceBundle bundle;
	/**
	 * A raw list, invoked in insertion order. A listener added twice runs twice, and remove drops
	 * only its first occurrence.
	 */
	private List changeListeners = new ArrayList();
	/**
	 * Each entry receives the event built in notifySettingsApplied.
	 */
	List pendingCallbacks = new ArrayList();
	int counter = 0;
	DeviceState serverState;
	DeviceSettings featureConfig;
	MainControl hddService;

	/**
	 * Instantiates a new settings panel.
	 * 
	 * @param context the context
	 */
	public SettingsPanel(AppContext context) {
		super(context);

		this.reloadButton = new JButton();
		this.importButton = new JButton();
		this.exportButton = new JButton();
		this.applyButton = new JButton();

		ResourceBundle lb = ResourceBundle.getBundle(
				"com/aldaza/resources/Strings", this.getBundleLocale());

		this.reloadButton.setText(lb.getString("reload"));
		this.reloadButton.addActionListener(new ReloadSettingsListener(this));

		this.importButton.setText(lb.getString("import"));
		this.importButton.addActionListener(new ImportSettingsListener(this));

		this.exportButton.setText(lb.getString("export"));
		this.exportButton.addActionListener(new ExportSettingsListener(this));

		this.applyButton.setText(lb.getString("apply"));
		this.applyButton.addActionListener(new ApplySettingsListener(this));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.reloadButton)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.importButton)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.exportButton)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED,
												266, Short.MAX_VALUE)
										.addComponent(this.applyButton)
										.addContainerGap()));
		layout
				.setVerticalGroup(layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.reloadButton)
														.addComponent(
																this.importButton)
														.addComponent(
																this.exportButton)
														.addComponent(
																this.applyButton))
										.addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Unlike the locale bundle used for the button labels, this bundle comes from the context
		// and serves the dialogs and messages.
		this.bundle = this.appContext.getResourceBundle();
		this.serverState = this.appContext.getDeviceState();
		this.featureConfig = this.appContext.getDeviceSettings();
		this.hddService = this.appContext.getMainControl();

		// Import and export are shown only when the context's importExportEnabled flag is set.
		this.importButton.setVisible(this.appContext.importExportEnabled);
		this.exportButton.setVisible(this.appContext.importExportEnabled);
	}

	/**
	 * Asks the user to confirm the import, after which the server restarts.
	 */
	final void confirmImport() {
		ConfirmDialog dialog = new ConfirmDialog(this.appContext, this.bundle
				.getString("the_server_will_restart_after_the_setting_is_import_are_you_sure_to_import_setting"),
				new ConfirmImportCallback(this, this));
		this.appContext.dialogManager.showDialog(dialog);
	}

	/**
	 * Sets the buttons enabled.
	 * 
	 * @param enabled the new buttons enabled
	 */
	public final void setButtonsEnabled(boolean enabled) {
		this.importButton.setEnabled(enabled);
		this.exportButton.setEnabled(enabled);
	}

	/**
	 * Adds the change listener.
	 * 
	 * @param listener listener that execute when setting chnaged.
	 */
	public final void addChangeListener(BackgroundTask listener) {
		this.changeListeners.add(listener);
	}

	/**
	 * Removes the change listener.
	 * 
	 * @param listener the listener
	 */
	public final void removeChangeListener(BackgroundTask listener) {
		this.changeListeners.remove(listener);
	}

	/**
	 * Lets every change listener check its settings, then sends the changed
	 * settings to the server.
	 * 
	 * @return true, if successful
	 */
	public final boolean applyChanges() {
		// A single record is shared by every listener, so one that sets blocked stops the loop;
		// the listeners after it never run.
		StatusRecord statusRecord = new StatusRecord(this);

		boolean ok = true;
		for (Iterator i = this.changeListeners.iterator(); i.hasNext();) {
			BackgroundTask listener = (BackgroundTask) i.next();
			listener.invoke(this, statusRecord);
			if (statusRecord.blocked) {
				ok = false;
				break;
			}
		}
		if (!ok) {
			return false;
		}

		// A pending edit that fails to commit also aborts the method before anything is sent.
		if (this.appContext.currentEditor != null
				&& !this.appContext.currentEditor.commitEdit()) {
			return false;
		}

		/*
		 * The task to apply the setting and display pop window indicate the
		 * status.
		 */
		MainControl hddService = this.appContext.getMainControl();
		// Returns true once the request has been handed to MainControl together with its callback.
		hddService.sendChangedSettings(new ApplySettingCallback(this, this));
		return true;
	}

	/**
	 * Reloads the settings, asking first if there are unsaved changes.
	 */
	static void reloadPressed(SettingsPanel panel, ActionEvent event) {
		// The edit is committed first, so that unfinished input counts as a change in the check
		// below.
		if (panel.appContext.currentEditor != null) {
			panel.appContext.currentEditor.commitEdit();
		}
		ChangeChecker checker = new ChangeChecker(panel.appContext);
		panel.appContext.checkChanges(checker);
		// With unsaved changes, the reload waits for the confirm dialog's callback. Otherwise a
		// loading message is shown and the dialog manager reloads at once.
		if (checker.hasChanges()) {
			ConfirmDialog dialog = new ConfirmDialog(panel.appContext,
					panel.bundle.getString("setting_change_is_not_saved_reload"),
					new ReloadConfirmCallback(panel, panel));
			panel.appContext.dialogManager.showDialog(dialog);
			return;
		}
		panel.appContext.showMessage(panel.bundle.getString("information"),
				panel.bundle.getString("loading"));
		panel.appContext.dialogManager.reload(0);
	}

	/**
	 * Starts the import, checking the disk status first when needed.
	 */
	static void importPressed(SettingsPanel panel, ActionEvent event) {
		// When feature 262161 is supported, the import confirmation is shown immediately.
		// Otherwise a waiting dialog opens and the alarm settings are requested with a callback
		// named "checkHddStatusCallback".
		if (panel.featureConfig.featureSupport.isSupported(262161)) {
			panel.confirmImport();
			return;
		}
		WaitingDialog dialog = new WaitingDialog(panel.appContext,
				panel.bundle.getString("information"),
				panel.bundle.getString("connecting_to_server"),
				panel.serverState.progressHandler);
		panel.appContext.dialogManager.showDialog(dialog);
		panel.hddService.sendAlarmSettings(new HddStatusCheckCallback(panel,
				panel, "checkHddStatusCallback"));
	}

	static void exportPressed(SettingsPanel panel, ActionEvent event) {
		ExportSettingsDialog dialog = new ExportSettingsDialog(panel.appContext, null);
		panel.appContext.dialogManager.showDialog(dialog);
	}

	static void applyPressed(SettingsPanel panel, ActionEvent event) {
		panel.applyChanges();
	}

	/**
	 * Passes the applied event to every pending callback.
	 */
	static void notifySettingsApplied(SettingsPanel panel, int status) {
		// One event object is passed to every pending callback in list order. A callback must not
		// add to or remove from pendingCallbacks during this loop, or the iterator fails. The
		// status argument is not read.
		SettingsAppliedEvent appliedEvent = new SettingsAppliedEvent(panel);
		for (BackgroundTask callback : (List<BackgroundTask>) panel.pendingCallbacks) {
			callback.invoke(panel, appliedEvent);
		}
	}

}
