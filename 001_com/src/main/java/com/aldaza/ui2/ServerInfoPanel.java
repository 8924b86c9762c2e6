/*
 * Builds the server information settings page and moves values between its controls and the shared
 * DeviceSettings: load copies the name, serial, model, firmware version and flags into the
 * controls, and save writes the name, the registration flag and the time-server byte back. Several
 * controls are shown only when config.cameraCount.isChannelSet reports a feature key. The
 * constructor stores config, the session strings and the task objects only at its end, so load and
 * the static dialog helpers depend on construction having finished. The static helpers take the
 * panel as their first argument, so listener objects can route events into it, and each helper
 * opens its dialog through session.dialogs.
 */
package com.aldaza.ui2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.PeripheralSettingsDialog;
import com.aldaza.dialog.FirmwareUpgradePanel;
import com.aldaza.ui.InfoDialog;
import com.aldaza.ui.LogBackupDialog;
import com.aldaza.ui.PasswordDialog2;
import com.aldaza.ui.ScheduleSystemRestartView;
import com.aldaza.ui.WaitDialog;
import com.aldaza.ui4.LimitedTextField;

public final class ServerInfoPanel extends BaseSettingsPanel {

	private JCheckBox registrationCheckBox;
	private JLabel verLabel;
	private JPanel serverPanel;
	private LimitedTextField nameField;
	private JLabel nameLabel;
	private JTextField serialNumberField;
	private JLabel serialNumberLabel;
	private JLabel softwareVersionLabel;
	private JLabel titleLabel;
	private JTextField modelField;
	private JLabel modelLabel;
	private JTextField versionField;
	private JLabel versionLabel;
	private JButton upgradeFirmwareButton;
	private JButton maintenanceLogBackupButton;
	private JCheckBox builtInTimeServerBox;
	private JButton externalKeyboardButton;
	private JCheckBox webServerCheckBox;
	private JButton scheduleRestartButton;
	private JButton restartServerButton;
	private JButton restoreFactoryButton;

	DeviceSettings config;
	DeviceState serverInfo;
	SocketConnection serverCommands;
	MainControl serverTasks;
	/**
	 * Stays null until the end of the constructor, when it takes the session strings; the static
	 * helpers read dialog text from here.
	 */
	ResourceBundle rb = null;

	/**
	 * Holds the wait dialog opened by startFirmwareUpgrade while the disk status check runs; null until
	 * then.
	 */
	WaitDialog pendingDialog;

	public ServerInfoPanel(AppContext context) {
		super(context);
		
		// Cleared first, so an upgrade that skips the disk check leaves no earlier wait dialog
		// here.
		this.pendingDialog = null;
		
		this.titleLabel = new JLabel();
		this.softwareVersionLabel = new JLabel();
		this.verLabel = new JLabel();
		this.serverPanel = new JPanel();
		this.nameLabel = new JLabel();
		this.serialNumberLabel = new JLabel();
		this.serialNumberField = new JTextField();
		this.modelLabel = new JLabel();
		this.modelField = new JTextField();
		this.versionLabel = new JLabel();
		this.versionField = new JTextField();
		this.upgradeFirmwareButton = new JButton();
		this.registrationCheckBox = new JCheckBox();
		this.webServerCheckBox = new JCheckBox();
		this.maintenanceLogBackupButton = new JButton();
		this.externalKeyboardButton = new JButton();
		this.nameField = new LimitedTextField();
		
		this.builtInTimeServerBox = new JCheckBox();
		this.scheduleRestartButton = new JButton();
		this.restartServerButton = new JButton();
		this.restoreFactoryButton = new JButton();

		// Makes the title six points larger than the label's default font.
		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));

		// This local bundle shadows the rb field, which is still null at this point, so every
		// constructor caption comes from the Strings bundle for the panel locale.
		ResourceBundle rb = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		this.titleLabel.setText(rb.getString("server_information"));
		this.softwareVersionLabel.setText(rb.getString("software_version"));
		this.verLabel.setText("Ver.");
		// The adapter receives this panel, which lets the version label reach versionLabelClicked.
		this.verLabel.addMouseListener(new MaskMouseAdapter(this));
		
		this.serverPanel.setBorder(BorderFactory.createTitledBorder(rb.getString("server")));

		this.nameLabel.setFont(this.nameLabel.getFont());
		this.nameLabel.setText(rb.getString("name_"));

		

		this.serialNumberLabel.setText(rb.getString("serial_number_"));

		this.serialNumberField.setMinimumSize(new Dimension(640, 480));
		
		this.serialNumberField.addActionListener(new NoOpActionListener(this));

		this.modelLabel.setText(rb.getString("model_"));

		this.modelField.setMinimumSize(new Dimension(640, 480));

		this.versionLabel.setText(rb.getString("version_"));

		this.versionField.setMinimumSize(new Dimension(640, 480));

		this.upgradeFirmwareButton.setText(rb.getString("upgrade_firmware"));
		this.upgradeFirmwareButton.addActionListener(new ActionHandler(this));

		this.registrationCheckBox.setText(rb.getString("registration_checking"));

		this.webServerCheckBox.setText(rb.getString("enable_build_in_web_server"));

		this.maintenanceLogBackupButton.setText(rb.getString("maintenance_log_backup"));
		this.maintenanceLogBackupButton.addActionListener(new LogBackupActionListener(this));

		this.externalKeyboardButton.setText(rb.getString("external_keyboard"));
		this.externalKeyboardButton.addActionListener(new KeyboardButtonListener(this));

		
		this.builtInTimeServerBox.setText(rb.getString("built_in_time_server"));
		
		// Loads the same bundle and locale a second time; the caption matches what the local rb
		// would return.
		ResourceBundle rb2 = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		this.scheduleRestartButton.setText(rb2.getString("schedule_system_restart"));
		this.scheduleRestartButton.addActionListener(new ScheduleRestartButtonListener(this));
		
		// Horizontal layout: the label column sits 18 pixels before the field column. The fields
		// take a preferred width of 358 and may stretch to 32767. The version field is fixed at
		// 132 and followed by the upgrade button, and the schedule-restart and external-keyboard
		// buttons share a row offset by 79 pixels.
		GroupLayout serverPanelLayout = new GroupLayout(this.serverPanel);
		this.serverPanel.setLayout(serverPanelLayout);
		serverPanelLayout.setHorizontalGroup(
			serverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(serverPanelLayout.createSequentialGroup()
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(serverPanelLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.versionLabel)
			.addComponent(this.modelLabel)
			.addComponent(this.serialNumberLabel)
			.addComponent(this.nameLabel))
			.addGap(18, 18, 18)
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.modelField, GroupLayout.PREFERRED_SIZE, 358, 32767)
			.addComponent(this.serialNumberField, GroupLayout.PREFERRED_SIZE, 358, 32767)
			.addGroup(GroupLayout.Alignment.TRAILING, serverPanelLayout.createSequentialGroup()
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(serverPanelLayout.createSequentialGroup()
					.addGap(79, 79, 79)
					.addComponent(this.scheduleRestartButton, GroupLayout.DEFAULT_SIZE, 140, 32767)
					.addGap(18, 18, 18)
					.addComponent(this.externalKeyboardButton))
				.addGroup(serverPanelLayout.createSequentialGroup()
			.addComponent(this.versionField, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 107, 32767)
			.addComponent(this.upgradeFirmwareButton))
			)
			.addGap(2, 2, 2))
			.addComponent(this.nameField, GroupLayout.DEFAULT_SIZE, 358, 32767))
			)
			.addGroup(serverPanelLayout.createSequentialGroup()
			.addGap(10, 10, 10)
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.registrationCheckBox)
			.addComponent(this.builtInTimeServerBox)
			.addComponent(this.webServerCheckBox))
			)
			.addGroup(serverPanelLayout.createSequentialGroup()
			.addContainerGap()
			.addComponent(this.maintenanceLogBackupButton)
			)
			)
			.addContainerGap())
			);
		
		// Vertical layout: each label shares a baseline with its field, the checkboxes stack below
		// a 26 pixel gap, and the log backup, keyboard and schedule buttons share the last
		// baseline.
		serverPanelLayout.setVerticalGroup(
			serverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(serverPanelLayout.createSequentialGroup()
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(this.nameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
			.addComponent(this.nameLabel))
			.addGap(7, 7, 7)
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(this.serialNumberField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
			.addComponent(this.serialNumberLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(this.modelField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
			.addComponent(this.modelLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(this.versionLabel)
			.addComponent(this.versionField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
			.addComponent(this.upgradeFirmwareButton))
			.addGap(26, 26, 26)
			.addComponent(this.registrationCheckBox)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(this.builtInTimeServerBox)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(this.webServerCheckBox)
			.addGap(8, 8, 8)
			.addGroup(serverPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(this.maintenanceLogBackupButton)
			.addComponent(this.externalKeyboardButton)
			.addComponent(this.scheduleRestartButton))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, 32767))
			);
		
		this.restartServerButton.setText(rb.getString("restart_server"));
		this.restartServerButton.addActionListener(new RestartServerButtonListener(this));
		
		
		this.restoreFactoryButton.setText(rb.getString("restore_to_factory_setting_except_ip"));
		this.restoreFactoryButton.addActionListener(new RestoreFactoryButtonListener(this));
		
		
		// The outer layout puts the title and version labels above the server panel and the
		// restart and restore buttons below it. Its parallel group is created non-resizable, so
		// these rows take the width of the widest row.
		GroupLayout panelLayout = new GroupLayout(this);
		this.setLayout(panelLayout);
		panelLayout.setHorizontalGroup(
			panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addGroup(panelLayout.createSequentialGroup()
			.addComponent(this.restartServerButton)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 32767)
			.addComponent(this.restoreFactoryButton)
			)
			.addGroup(GroupLayout.Alignment.TRAILING,panelLayout.createSequentialGroup()
			.addComponent(this.titleLabel, GroupLayout.PREFERRED_SIZE, 308, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 32767)
			.addComponent(this.softwareVersionLabel)
			.addGap(18, 18, 18)
			.addComponent(this.verLabel)
			)
			.addComponent(this.serverPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			)
			.addContainerGap(GroupLayout.DEFAULT_SIZE, 32767))
			);

		panelLayout.setVerticalGroup(
			panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(this.titleLabel)
			.addComponent(this.verLabel)
			.addComponent(this.softwareVersionLabel, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(this.serverPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(this.restartServerButton)
			.addComponent(this.restoreFactoryButton))
			.addContainerGap(16, 32767))
			);
		
		// These references are read from the context and session only after the layout is built;
		// nothing earlier in the constructor may use them, because they are still null until these
		// lines run.
		this.config = context.getDeviceSettings();
		this.serverInfo = this.session.getDeviceState();
		this.serverCommands = this.session.getConnection().getConnection();
		this.serverTasks = this.session.getMainControl();
		this.rb = this.session.getStrings();
		
		// Asks the session to refresh its view as the last step of construction, once every field
		// above is set.
		this.session.refreshView();
	}
	
	/**
	 * Opens the upgrade panel directly; startFirmwareUpgrade calls this when feature 589849 is
	 * present, skipping the disk status check.
	 */
	final void showAuthDialog() {
		FirmwareUpgradePanel panel = new FirmwareUpgradePanel(session, new UpgradeCompletedHandler(this, this));
		this.session.dialogs.show(panel);
	}
	
	@Override
	public final void load() {
		// The version label text is set before the null check, so it shows even when no device
		// data has arrived.
		this.verLabel.setText("4.02.66");
			
		// A null serial number means no device values are loaded yet; every other control then
		// keeps its previous contents and visibility.
		if (this.config.serialNum.value == null) return;

		this.nameField.setFixed(this.config.nameFixed.value);
		this.nameField.setText(this.config.txName.value);
		this.modelField.setText(this.config.modelNumber.value);
		this.serialNumberField.setText(this.config.serialNum.value);
		this.versionField.setText(AppContext.formatVersion(this.config.firmwareVersion.value));

		this.registrationCheckBox.setSelected(this.config.restrictedMode.value);
		
		// Checks for the substring "RAS" in the serial; for example "AB-RAS-01" hides the keyboard
		// button and the registration box, while "AB-01" shows them.
		boolean nonRas = !this.config.serialNum.value.contains("RAS");
		this.externalKeyboardButton.setVisible(nonRas);
		this.registrationCheckBox.setVisible(nonRas);
		// The web server box is hidden on every load, whatever the device reports.
		this.webServerCheckBox.setVisible(false);

		boolean buildInTimeServer = this.config.cameraCount.isChannelSet(589876);
		this.builtInTimeServerBox.setVisible(buildInTimeServer);
		if (buildInTimeServer) {
			// The box is ticked only when ntpServer equals 1; any other value leaves it clear.
			this.builtInTimeServerBox.setSelected(this.config.ntpServer.value == 1);
		}
		
		// The keyboard button's visibility is set a second time here, so this feature check, not
		// the serial test above, decides whether the button is finally shown.
		boolean extKeyboardSupport = this.config.cameraCount.isChannelSet(589836);
		this.externalKeyboardButton.setVisible(extKeyboardSupport);
		
		
		// The key evaluates to 655369, that is 10 shifted left by 16 bits and then ORed with 9.
		boolean logBackupSupport = this.config.cameraCount.isChannelSet('\n' << 16 | 0x09);
		this.maintenanceLogBackupButton.setVisible(logBackupSupport);
		
		boolean scheduleRestartSupport = this.config.cameraCount.isChannelSet(589915);
		this.scheduleRestartButton.setVisible(scheduleRestartSupport);
		
		// The model, serial and version fields are display-only, so save never reads them back.
		this.modelField.setEditable(false);
		this.serialNumberField.setEditable(false);
		this.versionField.setEditable(false);

		// Without camera settings the restore button is always enabled. With them, the current
		// access-right entry must hold right 7. For example, hasCamSettings true and right 7
		// missing gives false, which disables the button.
		boolean enable = !this.config.hasCamSettings.value
				|| this.config.accessRightArr.hasAccessRight(this.config.accessRightArr.currentIndex, (byte) 7);
		this.restoreFactoryButton.setEnabled(enable);
		// Visibility depends only on the session's admin mode, separately from the enabled state
		// computed above.
		this.restoreFactoryButton.setVisible(this.session.adminMode);
	}

	@Override
	public final boolean save() {		
		this.config.txName.setValue(this.nameField.getText());

		boolean regValue = this.registrationCheckBox.isSelected();
		this.config.restrictedMode.setValue(regValue);
		
		// Uses the same feature key as load, so the time-server byte is written only for devices
		// that showed the box; without the feature, ntpServer keeps whatever value it had.
		boolean supportBuildInTimeServer = this.config.cameraCount.isChannelSet(589876);
		if(supportBuildInTimeServer) {
			if (this.builtInTimeServerBox.isSelected()) {
				// A ticked box stores 1 and a clear one stores 0, matching the test against 1 in
				// load.
				this.config.ntpServer.setValue(((byte) 1));
			}else {
				this.config.ntpServer.setValue(((byte) 0));
			}
		}
		
		return true;
	}

	// A triple click on the version label opens the information dialog.
	static void versionLabelClicked(ServerInfoPanel panel, MouseEvent event) {
		// getClickCount keeps rising during one rapid click sequence, so the third, fourth and
		// later clicks of that sequence each open another dialog.
		if (event.getClickCount() >= 3) {
			com.aldaza.ui.AboutDialog dialog = new com.aldaza.ui.AboutDialog(panel.session, panel.rb.getString("information"),
					new VersionInfoCallback(panel, panel));
			panel.session.dialogs.show(dialog);
		}
	}

	// Without feature 589849 the disk status is checked before the upgrade starts.
	static void startFirmwareUpgrade(ServerInfoPanel panel, ActionEvent event) {
		if (panel.config.cameraCount.isChannelSet(589849)) {
			panel.showAuthDialog();
			return;
		}
		// The wait dialog uses serverInfo.waitTimeout. It is stored in pendingDialog and shown
		// before the disk status request is sent, so the field is already set by the time any
		// callback needs it.
		panel.pendingDialog = new WaitDialog(panel.session, panel.rb.getString("information"),
				panel.rb.getString("connecting_to_server"), panel.serverInfo.waitTimeout,
				new WaitDialogCallback(panel, panel));
		panel.session.dialogs.show(panel.pendingDialog);
		// The handler method is named by a string, so renaming the handler is not caught by the
		// compiler here.
		panel.serverTasks.requestHddStatus(new HddStatusCommand(panel, panel, "checkHddStatusCallback"));
	}

	static void showLogBackupDialog(ServerInfoPanel panel, ActionEvent event) {
		// The log backup dialog gets a null second argument, as do the peripheral and restart
		// schedule dialogs below.
		LogBackupDialog dialog = new LogBackupDialog(panel.session, null);
		panel.session.dialogs.show(dialog);
	}

	static void showPeripheralSettingsDialog(ServerInfoPanel panel, ActionEvent event) {
		PeripheralSettingsDialog dialog = new PeripheralSettingsDialog(panel.session,
				null);
		panel.session.dialogs.show(dialog);
	}

	static void showScheduleRestartDialog(ServerInfoPanel panel, ActionEvent event) {
		ScheduleSystemRestartView dialog = new ScheduleSystemRestartView(panel.session, null);
		panel.session.dialogs.show(dialog);
	}

	/**
	 * Only asks for confirmation; any restart depends on RestartConfirmCallback, which receives
	 * the panel twice.
	 */
	static void confirmServerRestart(ServerInfoPanel panel, ActionEvent event) {
		ConfirmDialog dialog = new ConfirmDialog(panel.session,
				panel.rb.getString("are_you_sure_to_restart_the_server"), new RestartConfirmCallback(panel, panel));
		panel.session.dialogs.show(dialog);
	}

	static void verifyRestorePassword(ServerInfoPanel panel, ActionEvent event) {
		// The password dialog length depends on the device type: 16 characters when hasCamSettings
		// is true, otherwise 6.
		int passwordLength = panel.config.hasCamSettings.value ? 16 : 6;
		PasswordDialog2 dialog = new PasswordDialog2(panel.session, panel.rb.getString("password_verify"),
				passwordLength, new PasswordVerifiedCallback(panel, panel));
		panel.session.dialogs.show(dialog);
	}

	/**
	 * Unlike the other helpers this takes no event, and it shows a warning-titled confirmation
	 * that states the server restarts after the restore.
	 */
	static void confirmFactoryRestore(ServerInfoPanel panel) {
		ConfirmDialog dialog = new ConfirmDialog(panel.session, panel.rb.getString("warning"),
				panel.rb.getString("server_will_be_restarted_after_restore_are_you_sure_to_restore_the_server"),
				new RestoreConfirmCallback(panel, panel));
		panel.session.dialogs.show(dialog);
	}
}
