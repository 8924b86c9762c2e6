/*
 * Button bar for the settings screens with Reload, Import, Export and Apply; Import and Export are
 * shown only in admin mode. Apply offers the event to each registered listener Command with a
 * fresh FlagHolder, and then asks the current page to accept its values. Only after both checks
 * pass does it call MainControl.applySettings with a PageChangeCallback. Reload proceeds only when
 * ChangeTracker finds no unsaved changes; otherwise it asks for confirmation through
 * ReloadConfirmCallback. Two lists are kept: listeners can block an apply, and panels receive the
 * ReloadNotice sent by notifyPanels.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.LayoutStyle;

public final class SettingsPanel extends BasePanel
{
	private JButton applyButton;
	private JButton exportButton;
	private JButton importButton;
	private JButton reloadButton;
	ResourceBundle strings;
	/**
	 * ArrayList allows duplicates, so a command added twice is invoked twice, and removeListener
	 * drops only its first occurrence.
	 */
	private List listeners = new ArrayList();
	List panels = new ArrayList();
	int pendingCount = 0;
	com.aldaza.data.DeviceState deviceState;
	com.aldaza.data.DeviceSettings deviceSettings;
	com.aldaza.control.MainControl mainControl;

	public SettingsPanel(com.aldaza.codec.AppContext session)
	{
		super(session);
		SettingsPanel settingsPanel = this;
		reloadButton = new JButton();
		importButton = new JButton();
		exportButton = new JButton();
		applyButton = new JButton();
		ResourceBundle resourcebundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		reloadButton.setText(resourcebundle.getString("reload"));
		reloadButton.addActionListener(new ReloadButtonListener(this));
		importButton.setText(resourcebundle.getString("import"));
		importButton.addActionListener(new ImportButtonListener(settingsPanel));
		exportButton.setText(resourcebundle.getString("export"));
		exportButton.addActionListener(new ExportButtonListener(settingsPanel));
		applyButton.setText(resourcebundle.getString("apply"));
		applyButton.addActionListener(new ApplyButtonListener(settingsPanel));
		GroupLayout layout = new GroupLayout(settingsPanel);
		settingsPanel.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout
			.createSequentialGroup()
			.addContainerGap()
			.addComponent(reloadButton)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(importButton)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(exportButton)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 266, 32767)
			.addComponent(applyButton).addContainerGap()));
		layout.setVerticalGroup(layout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				layout
					.createSequentialGroup()
					.addContainerGap()
					.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(reloadButton)
							.addComponent(importButton).addComponent(exportButton).addComponent(applyButton))
					.addContainerGap(-1, 32767)));
		strings = this.session.getStrings();
		deviceState = this.session.getDeviceState();
		deviceSettings = this.session.getDeviceSettings();
		mainControl = this.session.getMainControl();
		// Visibility is set only here; setTransferEnabled changes the enabled state of these
		// buttons, not whether they show.
		importButton.setVisible(this.session.adminMode);
		exportButton.setVisible(this.session.adminMode);
	}

	final void confirmImport()
	{
		// Import reaches this path only when cameraCount has channel 262161 set, and it continues
		// only through CreateInfoCallback after the user confirms.
		com.aldaza.ui.ConfirmDialog confirmdialog = new com.aldaza.ui.ConfirmDialog(session, strings
			.getString("the_server_will_restart_after_the_setting_is_import_are_you_sure_to_import_setting"),
			new CreateInfoCallback(this, this));
		session.dialogs.show(confirmdialog);
	}

	public final void setTransferEnabled(boolean flag)
	{
		importButton.setEnabled(flag);
		exportButton.setEnabled(flag);
	}

	public final void setApplyEnabled(boolean flag)
	{
		applyButton.setEnabled(flag);
	}

	public final void addListener(com.aldaza.codec.Command command)
	{
		listeners.add(command);
	}

	public final void removeListener(com.aldaza.codec.Command command)
	{
		listeners.remove(command);
	}

	public final boolean applySettings()
	{
		SettingsPanel settingspanel = this;
		// Each call makes a new FlagHolder so an earlier veto cannot carry over.
		FlagHolder flagholder = new FlagHolder(settingspanel);
		boolean flag = true;
		// The loop stops at the first listener that raises the flag, and later listeners are not
		// invoked. A listener that adds or removes listeners during this loop makes the iterator
		// throw ConcurrentModificationException.
		Iterator iterator = settingspanel.listeners.iterator();
		// any listener may veto the apply by raising the holder's flag
		while (iterator.hasNext())
		{
			com.aldaza.codec.Command command;
			(command = ((com.aldaza.codec.Command) iterator.next())).invoke(settingspanel, flagholder);
			if (flagholder.flag)
			{
				flag = false;
				break;
			}
		}
		if (!flag)
			return false;
		// A page whose values are not accepted blocks the apply without any message.
		if (session.currentPage != null && !session.currentPage.onHide())
			return false;
		// A true return means only that the request was handed to MainControl; the outcome arrives
		// later through PageChangeCallback.
		com.aldaza.control.MainControl maincontrol;
		(maincontrol = session.getMainControl()).applySettings(new PageChangeCallback(settingspanel,
			settingspanel));
		return true;
	}

	static void reload(SettingsPanel panel, ActionEvent actionevent)
	{
		// Unlike applySettings, reload ignores the result of onHide.
		if (panel.session.currentPage != null)
			panel.session.currentPage.onHide();
		com.aldaza.data.ChangeTracker tracker = new com.aldaza.data.ChangeTracker(panel.session);
		panel.session.collectChanges(tracker);
		// The channel check is evaluated here but used only on the no-changes path. With channel
		// 589894 set, showFullMenu true requests 0 and false requests 27; without the channel the
		// request is always 0.
		boolean supported = panel.deviceSettings.cameraCount.isChannelSet(589894);
		// With unsaved changes the reload is deferred to ReloadConfirmCallback, and no loading
		// message is shown.
		if (tracker.hasChanges())
		{
			com.aldaza.ui.ConfirmDialog confirmdialog = new com.aldaza.ui.ConfirmDialog(panel.session,
				panel.strings.getString("setting_change_is_not_saved_reload"), new ReloadConfirmCallback(panel, panel));
			panel.session.dialogs.show(confirmdialog);
			return;
		}
		panel.session.showMessage(panel.strings.getString("information"), panel.strings.getString("loading"));
		if (supported)
		{
			panel.session.dialogs.resetAndRequest(panel.deviceSettings.showFullMenu ? 0 : 27);
			return;
		}
		panel.session.dialogs.resetAndRequest(0);
	}

	static void importSettings(SettingsPanel panel, ActionEvent actionevent)
	{
		// Without channel 262161, a wait dialog using deviceState.waitTimeout is shown, and the
		// flow continues in HddStatusCheckCallback after the HDD status reply.
		if (panel.deviceSettings.cameraCount.isChannelSet(262161))
		{
			panel.confirmImport();
			return;
		}
		com.aldaza.ui.WaitDialog waitdialog = new com.aldaza.ui.WaitDialog(panel.session,
			panel.strings.getString("information"), panel.strings.getString("connecting_to_server"),
			panel.deviceState.waitTimeout);
		panel.session.dialogs.show(waitdialog);
		panel.mainControl.requestHddStatus(new HddStatusCheckCallback(panel, panel, "checkHddStatusCallback"));
	}

	static void exportSettings(SettingsPanel panel, ActionEvent actionevent)
	{
		com.aldaza.ui.ExportSettingsDialog exportdialog = new com.aldaza.ui.ExportSettingsDialog(panel.session, null);
		panel.session.dialogs.show(exportdialog);
	}

	static void apply(SettingsPanel panel, ActionEvent actionevent)
	{
		// The result is discarded, so a vetoed or rejected apply from the button gives no feedback
		// here.
		panel.applySettings();
	}

	static void notifyPanels(SettingsPanel panel, int value)
	{
		// One ReloadNotice instance is shared by every command in panels, and they are invoked in
		// list order.
		ReloadNotice notice = new ReloadNotice(panel);
		for (com.aldaza.codec.Command command : (List<com.aldaza.codec.Command>) panel.panels)
			command.invoke(panel, notice);
	}
}
