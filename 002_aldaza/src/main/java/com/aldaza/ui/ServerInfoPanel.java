/*
 * Settings page that shows a device's name, model, serial number and firmware version along with a
 * few server switches. Its buttons open dialogs for firmware upgrade, maintenance-log backup,
 * external keyboard, restart and factory restore. The constructor builds and lays out the Swing
 * components, labelling them from a locale bundle. At its end it takes the device settings, device
 * state, request manager and string bundle from the application context. refresh copies
 * DeviceSettings values into the components and sets visibility from feature-support codes,
 * serial-number text, access rights and advanced mode; save writes the name and checkbox states
 * back. The static handlers receive the panel and show a dialog on the context's dialog layer; all
 * but the maintenance-log handler pass that dialog a task built with this panel.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

public final class ServerInfoPanel extends BasePanel
{





	/**
	 * Every value refresh shows is read from this object's value fields, and every value save
	 * writes goes through its set methods.
	 */
	com.aldaza.settings.DeviceSettings session;
	/**
	 * Used here only for connectTimeout, which is passed to the connecting progress dialog.
	 */
	com.aldaza.settings.DeviceState serverInfo;
	com.aldaza.stream.CommandQueue settings;
	/**
	 * Receives the disk-status check started by upgradeFirmwarePressed.
	 */
	com.aldaza.request.RequestManager backgroundTasks;

	/**
	 * Stays null until the constructor's last lines fill it from the application context. The
	 * static handlers take their dialog texts from this field, not from the locale bundle used for
	 * the labels.
	 */
	ResourceBundle bundle = null;
	/**
	 * Holds the progress dialog most recently opened by upgradeFirmwarePressed. Each press on that
	 * path replaces it, and it stays null until the first such press.
	 */
	com.aldaza.dialog.ProgressPanel connectingDialog = null;

	private javax.swing.JCheckBox builtInTimeServerBox;
	private javax.swing.JButton externalKeyboardButton;
	private javax.swing.JButton maintenanceLogButton;
	private javax.swing.JTextField modelField;
	private javax.swing.JLabel nameLabel;
	private com.aldaza.listeners.IntegerField nameField;
	private javax.swing.JCheckBox registrationCheckBox;
	private javax.swing.JButton restartServerButton;
	private javax.swing.JButton restoreFactoryButton;
	private javax.swing.JLabel serialNumberLabel;
	private javax.swing.JLabel modelLabel;
	private javax.swing.JLabel versionLabel;
	private javax.swing.JTextField serialNumberField;
	private javax.swing.JPanel serverPanel;
	private javax.swing.JLabel titleLabel;
	private javax.swing.JButton upgradeFirmwareButton;
	private javax.swing.JTextField firmwareFileField;
	private javax.swing.JLabel softwareVersionLabel;
	private javax.swing.JLabel versionTagLabel;
	private javax.swing.JCheckBox webServerCheckBox;

	/**
	 * Every component is created before any is configured, because the layouts below place each of
	 * them. The context references come last, after layout.
	 */
	public ServerInfoPanel(AppContext context) {
		super(context);
        titleLabel = new javax.swing.JLabel();
        softwareVersionLabel = new javax.swing.JLabel();
        versionTagLabel = new javax.swing.JLabel();
        serverPanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        serialNumberLabel = new javax.swing.JLabel();
        serialNumberField = new javax.swing.JTextField();
        modelLabel = new javax.swing.JLabel();
        modelField = new javax.swing.JTextField();
        versionLabel = new javax.swing.JLabel();
        firmwareFileField = new javax.swing.JTextField();
        upgradeFirmwareButton = new javax.swing.JButton();
        registrationCheckBox = new javax.swing.JCheckBox();
        webServerCheckBox = new javax.swing.JCheckBox();
        maintenanceLogButton = new javax.swing.JButton();
        externalKeyboardButton = new javax.swing.JButton();
        nameField = new com.aldaza.listeners.IntegerField();
        builtInTimeServerBox = new javax.swing.JCheckBox();
        restartServerButton = new javax.swing.JButton();
        restoreFactoryButton = new javax.swing.JButton();

        // The title font is six points larger than the label's default; deriveFont keeps the
        // family and style.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
        // This local shadows the bundle field, so the label texts come from getPanelLocale's
        // locale while the field is still null.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        titleLabel.setText(bundle.getString("server_information"));

        softwareVersionLabel.setText(bundle.getString("software_version"));

        // Placeholder text; every refresh replaces it with the fixed version string, even before
        // settings are loaded.
        versionTagLabel.setText("Ver.");
        versionTagLabel.addMouseListener(new TableMouseClickAdapter(this));

        serverPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("server")));

        nameLabel.setFont(nameLabel.getFont());
        nameLabel.setText(bundle.getString("name_"));

        serialNumberLabel.setText(bundle.getString("serial_number_"));

        serialNumberField.setMinimumSize(new java.awt.Dimension(640, 480));
        serialNumberField.addActionListener(new TableEmptyActionListener(this));

        modelLabel.setText(bundle.getString("model_"));

        modelField.setMinimumSize(new java.awt.Dimension(640, 480));

        versionLabel.setText(bundle.getString("version_"));

        firmwareFileField.setMinimumSize(new java.awt.Dimension(640, 480));

        upgradeFirmwareButton.setText(bundle.getString("upgrade_firmware"));
        upgradeFirmwareButton.addActionListener(new TableActionListenerA(this));

        registrationCheckBox.setText(bundle.getString("registration_checking"));

        webServerCheckBox.setText(bundle.getString("enable_build_in_web_server"));

        maintenanceLogButton.setText(bundle.getString("maintenance_log_backup"));
        maintenanceLogButton.addActionListener(new TableActionListenerB(this));

        externalKeyboardButton.setText(bundle.getString("external_keyboard"));
        externalKeyboardButton.addActionListener(new TableActionListenerC(this));

        builtInTimeServerBox.setText(bundle.getString("built_in_time_server"));

        // Horizontally, the four labels share a leading column, followed by an 18-pixel gap and a
        // field column. The false argument makes that column non-resizable, so it keeps its
        // preferred width. Model and serial prefer 341 pixels. The firmware field is fixed at 132,
        // with the upgrade button pushed to its right by a flexible gap. The checkboxes are
        // indented 10 pixels.
        javax.swing.GroupLayout serverPanelLayout = new javax.swing.GroupLayout(serverPanel);
        serverPanel.setLayout(serverPanelLayout);
        serverPanelLayout.setHorizontalGroup(
            serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(serverPanelLayout.createSequentialGroup()
                .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(serverPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(versionLabel)
                            .addComponent(modelLabel)
                            .addComponent(serialNumberLabel)
                            .addComponent(nameLabel))
                        .addGap(18, 18, 18)
                        .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(modelField, javax.swing.GroupLayout.PREFERRED_SIZE, 341, Short.MAX_VALUE)
                            .addComponent(serialNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, 341, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, serverPanelLayout.createSequentialGroup()
                                .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(externalKeyboardButton)
                                    .addGroup(serverPanelLayout.createSequentialGroup()
                                        .addComponent(firmwareFileField, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(upgradeFirmwareButton)))
                                .addGap(2, 2, 2))))
                    .addGroup(serverPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(builtInTimeServerBox)
                            .addComponent(webServerCheckBox)))
                    .addGroup(serverPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(registrationCheckBox))
                    .addGroup(serverPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(maintenanceLogButton)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Vertically, the name, serial, model and version rows are baseline-aligned in that order,
        // and the version row also holds the firmware field and upgrade button. After a 26-pixel
        // gap come the three checkboxes. The maintenance-log and external-keyboard buttons share
        // the last row.
        serverPanelLayout.setVerticalGroup(
            serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(serverPanelLayout.createSequentialGroup()
                .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addGap(7, 7, 7)
                .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(serialNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(serialNumberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(modelField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(modelLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(versionLabel)
                    .addComponent(firmwareFileField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(upgradeFirmwareButton))
                .addGap(26, 26, 26)
                .addComponent(registrationCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(webServerCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(builtInTimeServerBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(serverPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(maintenanceLogButton)
                    .addComponent(externalKeyboardButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        restartServerButton.setText(bundle.getString("restart_server"));
        restartServerButton.addActionListener(new TableActionListenerD(this));

        restoreFactoryButton.setText(bundle.getString("restore_to_factory_setting_except_ip"));
        restoreFactoryButton.addActionListener(new TableActionListenerE(this));

        // In the outer layout, the software-version label and tag are right-aligned over
        // serverPanel and share the title's baseline. The restart and restore buttons share the
        // bottom row, with restore pushed to the right. The title prefers 308 pixels plus a fixed
        // 161-pixel trailing gap.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(restartServerButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(restoreFactoryButton))
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(softwareVersionLabel)
                                    .addGap(18, 18, 18)
                                    .addComponent(versionTagLabel))
                                .addComponent(serverPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(titleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
                        .addGap(161, 161, 161))))
        );
        // softwareVersionLabel is held to a 15-pixel height. At least 16 pixels stay below the
        // button row and grow with spare space.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(titleLabel)
                    .addComponent(softwareVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(versionTagLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(serverPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(restartServerButton)
                    .addComponent(restoreFactoryButton))
                .addContainerGap(16, Short.MAX_VALUE))
        );





        // refresh and save read session, and the handlers use serverInfo, backgroundTasks and
        // bundle, so none of them may run before these assignments.
        this.session = context.getDeviceSettings();
        this.serverInfo = appContext.getDeviceState();
        this.settings = appContext.getStream().getCommandQueue();
        this.backgroundTasks = appContext.getRequestManager();
        this.bundle = appContext.getStrings();


        appContext.updateStatus();


        // save copies nameField's text into txName unchanged, so this cap is the only length limit
        // this class puts on the name.
        nameField.setMaxLength(10);
	}


    /**
     * Shows a FirmwareUpgradePanel built with a FirmwareUpgradeNoticeTask for this panel.
     * upgradeFirmwarePressed calls this in place of the connection check when feature code 589849
     * is supported.
     */
    final void showPasswordPrompt()
    {
        com.aldaza.dialog.FirmwareUpgradePanel dialogPane =
        	new com.aldaza.dialog.FirmwareUpgradePanel(appContext, new FirmwareUpgradeNoticeTask(this, this));
        appContext.dialogLayer.showDialog(dialogPane);
    }


    /**
     * Later visibility rules here overwrite earlier ones, so order matters. The version tag is set
     * first so it updates even when the method returns early.
     */
    @Override
    public final void refresh()
    {
        versionTagLabel.setText("3.00.01");

        // Without a serial number, every other component keeps its text, selection, visibility and
        // editability from before.
        if (session.serialNumber.value == null)
        {
            return;
        }

        nameField.setText(session.txName.value);

        modelField.setText(session.modelNumber.value);
        serialNumberField.setText(session.serialNumber.value);
        firmwareFileField.setText(AppContext.formatVersion(session.firmwareVersion.value));
        registrationCheckBox.setSelected(session.regCheckEnable.value);
        webServerCheckBox.setSelected(session.webEnable.value);

        // A serial containing RAS hides the keyboard button and both the registration and
        // web-server checkboxes. The rules below can still hide the web box and can show or hide
        // the keyboard button.
        boolean visible = !session.serialNumber.value.contains("RAS");
        externalKeyboardButton.setVisible(visible);
        registrationCheckBox.setVisible(visible);
        webServerCheckBox.setVisible(visible);

        if (session.featureSupport.supports(589873))
        {
            webServerCheckBox.setVisible(false);
        }

        // The time-server box is shown, and its state loaded, only for feature code 589876.
        visible = session.featureSupport.supports(589876);
        builtInTimeServerBox.setVisible(visible);
        if (visible)
        {
            // Only the value 1 checks the box; 0 or any other value leaves it unchecked.
            builtInTimeServerBox.setSelected(session.ntpSyncServer.value == 1);
        }

        // This replaces the RAS result for this button. With code 589836 supported, even a RAS
        // serial shows the button; without that code it is hidden for every serial.
        visible = session.featureSupport.supports(589836);
        externalKeyboardButton.setVisible(visible);

        visible = session.featureSupport.supports(655369);
        maintenanceLogButton.setVisible(visible);

        // Only these three are made read-only; nameField's editability is left as it is.
        modelField.setEditable(false);
        serialNumberField.setEditable(false);
        firmwareFileField.setEditable(false);

        // Restore is enabled when access control is off, or when it is on and the rights include
        // right 7. For example, accessGranted false gives true whatever the rights are.
        visible = !session.accessGranted.value || session.accessRightArr.hasRight(session.accessRightArr.rights, (byte) 7);
        restoreFactoryButton.setEnabled(visible);

        // Visibility follows advanced mode alone, separately from the enabled state computed
        // above, so a visible button can still be disabled.
        restoreFactoryButton.setVisible(appContext.advancedMode);
    }


    /**
     * Writes the editable values back without validation and always reports success. Hidden
     * checkboxes are still read and hold whatever refresh last loaded into them.
     */
    @Override
    public final boolean save()
    {
        session.txName.set(nameField.getText());
        session.regCheckEnable.set(registrationCheckBox.isSelected());
        session.webEnable.set(webServerCheckBox.isSelected());

        // This is the same code refresh uses to show the box, so ntpSyncServer is left untouched
        // on devices where the box is hidden.
        if (session.featureSupport.supports(589876))
        {
            if (builtInTimeServerBox.isSelected())
            {
                // Stored as byte 1 or 0, matching refresh, which checks the box only for 1.
                session.ntpSyncServer.set((byte) 1);
            }
            else
            {
                session.ntpSyncServer.set((byte) 0);
            }
        }

        return true;
    }


    // five clicks on the version label open the information dialog
    static void versionTagClicked(ServerInfoPanel panel, MouseEvent event)
    {
        // Because the test is >= rather than ==, once a rapid series reaches five, each further
        // click whose count keeps rising opens another dialog.
        if (event.getClickCount() >= 5)
        {
            // Reads the bundle field, which the constructor fills at its end. Like the other tasks
            // here, VersionInfoTask is given this panel twice.
            com.aldaza.dialog.InfoPanel infoPanel =
            	new com.aldaza.dialog.InfoPanel(panel.appContext, panel.bundle.getString("information"), new VersionInfoTask(panel, panel));
            panel.appContext.dialogLayer.showDialog(infoPanel);
        }
    }


    /**
     * Feature code 589849 chooses between two paths. With it, the upgrade dialog opens at once.
     * Without it, a connecting dialog is shown and a disk-status check is handed to
     * HddStatusCheckTask.
     */
    static void upgradeFirmwarePressed(ServerInfoPanel panel, ActionEvent event)
    {
        if (panel.session.featureSupport.supports(589849))
        {
            panel.showPasswordPrompt();
            return;
        }

        // ConnectingCancelTask receives this panel. The dialog is kept in connectingDialog so
        // later code holding the panel can reach it.
        panel.connectingDialog = new com.aldaza.dialog.ProgressPanel(panel.appContext, panel.bundle.getString("information"),
        	panel.bundle.getString("connecting_to_server"), panel.serverInfo.connectTimeout, new ConnectingCancelTask(panel, panel));
        panel.appContext.dialogLayer.showDialog(panel.connectingDialog);
        // Requested only after the dialog is shown, so connectingDialog is already set before the
        // check starts.
        panel.backgroundTasks.checkHddStatus(new HddStatusCheckTask(panel, panel, "checkHddStatusCallback"));
    }


    /**
     * This is the only dialog here built with null where the others take a task.
     */
    static void maintenanceLogPressed(ServerInfoPanel panel, ActionEvent event)
    {
        com.aldaza.dialog.MaintenanceLogPanel logPanel = new com.aldaza.dialog.MaintenanceLogPanel(panel.appContext, null);
        panel.appContext.dialogLayer.showDialog(logPanel);
    }


    /**
     * The button that leads here is visible only under the rules in refresh; ExternalKeyboardTask
     * receives this panel.
     */
    static void externalKeyboardPressed(ServerInfoPanel panel, ActionEvent event)
    {
        com.aldaza.dialog.ExternalKeyboardPanel keyboardPanel =
        	new com.aldaza.dialog.ExternalKeyboardPanel(panel.appContext, new ExternalKeyboardTask(panel, panel));
        panel.appContext.dialogLayer.showDialog(keyboardPanel);
    }


    /**
     * The restart itself is left to RestartServerTask, which the confirmation dialog holds.
     */
    static void restartServerPressed(ServerInfoPanel panel, ActionEvent event)
    {
        com.aldaza.dialog.ConfirmPanel confirmPanel = new com.aldaza.dialog.ConfirmPanel(panel.appContext,
        	panel.bundle.getString("are_you_sure_to_restart_the_server"), new RestartServerTask(panel, panel));
        panel.appContext.dialogLayer.showDialog(confirmPanel);
    }


    /**
     * First step of a factory restore: a password check whose length argument depends on
     * accessGranted.
     */
    static void restoreFactoryPressed(ServerInfoPanel panel, ActionEvent event)
    {
        // the password may be longer when access rights are in use
        int passwordLength = panel.session.accessGranted.value ? 16 : 6;
        // With accessGranted true the dialog gets 16, otherwise 6; PasswordVerifyTask receives
        // this panel.
        com.aldaza.dialog.PasswordVerifyPanel verifyPanel = new com.aldaza.dialog.PasswordVerifyPanel(panel.appContext,
        	panel.bundle.getString("password_verify"), passwordLength, new PasswordVerifyTask(panel, panel));
        panel.appContext.dialogLayer.showDialog(verifyPanel);
    }


    /**
     * A second, warning-titled confirmation stating that the server restarts after the restore;
     * the restore itself is left to RestoreServerTask.
     */
    static void confirmFactoryRestore(ServerInfoPanel panel)
    {
        com.aldaza.dialog.ConfirmPanel confirmPanel = new com.aldaza.dialog.ConfirmPanel(panel.appContext, panel.bundle.getString("warning"),
        	panel.bundle.getString("server_will_be_restarted_after_restore_are_you_sure_to_restore_the_server"),
        	new RestoreServerTask(panel, panel));
        panel.appContext.dialogLayer.showDialog(confirmPanel);
    }
}
