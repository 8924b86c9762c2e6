/*
 * Shows and edits the device's user security settings: a basic mode with administrator and user
 * password changes, and an advanced mode with a table of user accounts that can be added, edited
 * and removed. loadSettings derives changeMode and securityFlag from the device configuration and
 * copies them into storedValues, where sendUserCommand later reads them. A password change runs in
 * a fixed order: a change button picks the account and opens the password panel, then OK validates
 * the fields. It then either sends an encoded password (changeMode 0 or 1) or updates the stored
 * password and sends it in plain form (changeMode -1). Every account or password command sent to
 * the device is followed by a save command on the same queue.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import com.aldaza.control.MainControl;
import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.dialog.MessageDialog;
import com.aldaza.dialog.UserDialog;
import com.aldaza.listeners.PasswordField;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.RecordStore;
import com.aldaza.settings.UserAccounts;
import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;
import com.aldaza.ui.table.TablePanel;
import com.aldaza.ui.table.UserTableModel;

public final class UserSettingsPanel extends BasePanel
{
  private JPanel contentPanel;
  private JScrollPane scrollPane;
  private JButton addButton;
  private JButton adminChangePasswordButton;
  JLabel adminPasswordLabel;
  private JPanel advancedPanel;
  JRadioButton advancedModeRadio;
  private JCheckBox autoLoginCheckBox;
  private JPanel basicPanel;
  JRadioButton basicModeRadio;
  private JButton cancelButton;
  private JButton okButton;
  private JPanel changePasswordPanel;
  JLabel errorLabel;
  private JButton editButton;
  private ButtonGroup modeGroup;
  private JLabel newPasswordLabel;
  private JLabel oldPasswordLabel;
  private JButton changePowerOnDefaultButton;
  PasswordField newPasswordField;
  PasswordField oldPasswordField;
  PasswordField retypePasswordField;
  private JLabel retypePasswordLabel;
  private JButton removeButton;
  JCheckBox showPasswordCheckBox;
  private JLabel titleLabel;
  TablePanel userTable;
  private JButton userChangePasswordButton;
  private JLabel userPasswordLabel;
  DeviceSettings config;
  DeviceState storedValues;
  ResourceBundle strings;
  RecordStore connection;
  CommandQueue messageSender;
  MainControl protocol;
  JobQueue taskRunner;
  /**
   * 1 when the configuration has advanced security on, otherwise 0; set by loadSettings and passed
   * into password encoding and the user commands.
   */
  byte securityFlag = 0;

  /**
   * Which password the open change panel targets: 0 for administrator and 1 for user, set by the
   * two change buttons; -1 until one is pressed, and okPressed treats any value other than 0 as
   * the user account.
   */
  byte accountType = -1;

  /**
   * Selects the password path in okPressed and validatePasswords: 1 when capability 589855 is
   * present, 0 when it is absent but advanced security is on, and -1 otherwise.
   */
  byte changeMode = -1;

  /**
   * Table row last read by the remove or edit action; -1 until one of them runs.
   */
  int selectedRow = -1;

  /**
   * Account slot index for the pending remove, edit or add, set before the matching dialog is
   * shown.
   */
  int selectedUserIndex = -1;

  /**
   * True from pressing a change-password button until OK passes validation or Cancel is pressed;
   * checkPasswordChanging reports it.
   */
  boolean passwordChanging = false;

  /**
   * New password kept by sendEncryptedPassword after the encoded change is queued and
   * PasswordChangedTask is scheduled.
   */
  String pendingPassword = "";

  /**
   * Slot id of the most recent add request, stored just before UserAddedTask is scheduled; the two
   * task fields that follow are registered in loadSettings and unregistered in removeListeners.
   */
  int pendingAddUserId = -1; private BackgroundTask applyPasswordListener;
  private BackgroundTask treeChangeListener;
  BackgroundTask changeListener;

  /**
   * Builds the listener tasks, takes the shared services from the context, creates and lays out
   * every widget, and ends with the password panel hidden and empty.
   */
  public UserSettingsPanel(AppContext context) {
    super(context);
    this.applyPasswordListener = new ApplyOnChangingPasswordTask(this, this, "ApplyOnChangingPassword");

    this.treeChangeListener = new TreeChangeOnChangingPasswordTask(this, this, "TreeChangeOnChangingPassword");
    // Kept package-visible and not registered with any notifier in this class.
    this.changeListener = new PasswordChangeCheckTask(this, this);

    this.config = context.getDeviceSettings();
    this.storedValues = context.getDeviceState();
    this.strings = context.getStrings();
    this.connection = context.getRecordStore();
    this.messageSender = context.getStreamService().getCommandQueue();
    this.protocol = context.getMainControl();
    // May be null; sendEncryptedPassword creates a JobQueue when it is.
    this.taskRunner = context.getRequestScheduler();

    this.modeGroup = new ButtonGroup();
    this.scrollPane = new JScrollPane();
    this.contentPanel = new JPanel();
    this.titleLabel = new JLabel();
    this.basicPanel = new JPanel();
    this.adminPasswordLabel = new JLabel();
    this.adminChangePasswordButton = new JButton();
    this.userChangePasswordButton = new JButton();
    this.userPasswordLabel = new JLabel();
    this.changePasswordPanel = new JPanel();
    this.oldPasswordLabel = new JLabel();
    this.newPasswordLabel = new JLabel();
    this.retypePasswordLabel = new JLabel();
    this.okButton = new JButton();
    this.errorLabel = new JLabel();
    this.cancelButton = new JButton();
    this.oldPasswordField = new PasswordField();
    this.newPasswordField = new PasswordField();
    this.retypePasswordField = new PasswordField();
    this.showPasswordCheckBox = new JCheckBox();
    this.autoLoginCheckBox = new JCheckBox();
    this.basicModeRadio = new JRadioButton();
    this.advancedPanel = new JPanel();
    this.userTable = new TablePanel();
    this.removeButton = new JButton();
    this.editButton = new JButton();
    this.addButton = new JButton();
    this.changePowerOnDefaultButton = new JButton();
    this.advancedModeRadio = new JRadioButton();

    setAutoscrolls(true);

    // Title font is the label's default size plus 6 points.
    this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));
    ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getBundleLocale());

    this.titleLabel.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getBundleLocale()).getString("user_setting"));

    this.basicPanel.setBorder(BorderFactory.createTitledBorder(""));

    this.adminPasswordLabel.setText(bundle.getString("administrator_password"));

    this.adminChangePasswordButton.setText(bundle.getString("change_password"));
    this.adminChangePasswordButton.addActionListener(new AdminChangePasswordAction(this));

    this.userChangePasswordButton.setText(bundle.getString("change_password"));
    this.userChangePasswordButton.addActionListener(new UserChangePasswordAction(this));

    this.userPasswordLabel.setText(bundle.getString("user_password_"));

    this.changePasswordPanel.setBorder(BorderFactory.createTitledBorder(""));
    ResourceBundle localResourceBundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getBundleLocale());

    this.oldPasswordLabel.setText(localResourceBundle.getString("old_password"));

    this.newPasswordLabel.setText(localResourceBundle.getString("new_password"));

    this.retypePasswordLabel.setText(localResourceBundle.getString("retype_password"));

    this.okButton.setText(localResourceBundle.getString("ok"));
    this.okButton.addActionListener(new ConfirmPasswordAction(this));

    // Error text is drawn small and red beneath the password fields.
    this.errorLabel.setFont(new Font("新細明體", 0, 10));
    this.errorLabel.setForeground(new Color(255, 0, 51));

    this.cancelButton.setText(localResourceBundle.getString("cancel"));
    this.cancelButton.addActionListener(new CancelPasswordAction(this));

    this.showPasswordCheckBox.setText(bundle.getString("show_password"));
    this.showPasswordCheckBox.addActionListener(new ShowPasswordAction(this));

    // In GroupLayout sizes, -2 is PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is Short.MAX_VALUE,
    // so the three password fields are fixed at 154 pixels wide and the error label at 128, with
    // an 18 pixel gap between the label column and the field column.
    GroupLayout localGroupLayout1 = new GroupLayout(this.changePasswordPanel);
    this.changePasswordPanel.setLayout(localGroupLayout1);
    localGroupLayout1.setHorizontalGroup(localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout1
      .createSequentialGroup()
      .addContainerGap()
      .addGroup(
      localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.TRAILING)
      .addComponent(this.showPasswordCheckBox)
      .addGroup(
      localGroupLayout1
      .createSequentialGroup()
      .addGroup(
      localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.retypePasswordLabel)
      .addComponent(this.oldPasswordLabel)
      .addComponent(this.newPasswordLabel)
      .addComponent(this.errorLabel, -2, 128, -2))
      .addGap(18, 18, 18)
      .addGroup(
      localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.TRAILING)
      .addGroup(
      localGroupLayout1
      .createParallelGroup(
      GroupLayout.Alignment.LEADING)
      .addComponent(
      this.oldPasswordField, -2, 154, -2)
      .addComponent(
      this.newPasswordField, -2, 154, -2)
      .addComponent(
      this.retypePasswordField, -2, 154, -2))
      .addGroup(
      localGroupLayout1
      .createSequentialGroup()
      .addComponent(
      this.okButton, -2, 69, -2)
      .addGap(18, 18, 18)
      .addComponent(this.cancelButton)))))
      .addContainerGap(-1, 32767)));

    // Rows stack as old, new and retype password, then the checkbox, then the error label beside
    // the OK and Cancel buttons; the error label may grow from 23 pixels up to the maximum height.
    localGroupLayout1.setVerticalGroup(localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout1
      .createSequentialGroup()
      .addGroup(
      localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(this.oldPasswordLabel)
      .addComponent(this.oldPasswordField, -2, -1,
      -2)).addGap(5, 5, 5)
      .addGroup(
      localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(this.newPasswordLabel)
      .addComponent(this.newPasswordField, -2, -1,
      -2))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(
      localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(this.retypePasswordLabel)
      .addComponent(this.retypePasswordField, -2,
      -1, -2))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(this.showPasswordCheckBox)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(
      localGroupLayout1
      .createParallelGroup(GroupLayout.Alignment.TRAILING)
      .addGroup(
      localGroupLayout1
      .createSequentialGroup()
      .addComponent(this.errorLabel, -1, 23,
      32767).addContainerGap())
      .addGroup(
      localGroupLayout1
      .createParallelGroup(
      GroupLayout.Alignment.BASELINE)
      .addComponent(this.cancelButton, -1,
      26, 32767)
      .addComponent(this.okButton, -1, -1,
      32767)))));

    this.autoLoginCheckBox.setText(bundle.getString("enable_web_browser_auto_login"));

    // The password labels and change buttons sit in two columns, the change-password panel to
    // their right, and a flexible vertical gap pushes the auto-login checkbox to the bottom.
    GroupLayout localGroupLayout2 = new GroupLayout(this.basicPanel);
    this.basicPanel.setLayout(localGroupLayout2);
    localGroupLayout2.setHorizontalGroup(localGroupLayout2
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout2
      .createSequentialGroup()
      .addGroup(
      localGroupLayout2
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.autoLoginCheckBox)
      .addGroup(
      localGroupLayout2
      .createSequentialGroup()
      .addGroup(
      localGroupLayout2
      .createParallelGroup(
      GroupLayout.Alignment.LEADING)
      .addComponent(this.adminPasswordLabel)
      .addComponent(this.userPasswordLabel))
      .addPreferredGap(
      LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(
      localGroupLayout2
      .createParallelGroup(
      GroupLayout.Alignment.LEADING)
      .addComponent(
      this.userChangePasswordButton)
      .addComponent(
      this.adminChangePasswordButton))))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(this.changePasswordPanel, -2, -1, -2)
      .addContainerGap(37, 32767)));

    localGroupLayout2.setVerticalGroup(localGroupLayout2
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout2
      .createSequentialGroup()
      .addGroup(
      localGroupLayout2
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout2
      .createSequentialGroup()
      .addGroup(
      localGroupLayout2
      .createParallelGroup(
      GroupLayout.Alignment.BASELINE)
      .addComponent(this.adminPasswordLabel)
      .addComponent(
      this.adminChangePasswordButton))
      .addGap(18, 18, 18)
      .addGroup(
      localGroupLayout2
      .createParallelGroup(
      GroupLayout.Alignment.BASELINE)
      .addComponent(this.userPasswordLabel)
      .addComponent(
      this.userChangePasswordButton)))
      .addComponent(this.changePasswordPanel, -2, -1,
      -2))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1,
      32767).addComponent(this.autoLoginCheckBox)));

    // Basic mode starts selected here, but refreshSecurityMode resets both radios from the
    // configuration each time settings load.
    this.modeGroup.add(this.basicModeRadio);
    this.basicModeRadio.setSelected(true);

    this.basicModeRadio.setText(bundle.getString("basic_security_mode"));
    this.basicModeRadio.addActionListener(new BasicModeAction(this));

    this.advancedPanel.setBorder(BorderFactory.createTitledBorder(""));

    this.removeButton.setText(bundle.getString("remove"));
    this.removeButton.addActionListener(new RemoveUserAction(this));

    this.editButton.setText(bundle.getString("edit"));
    this.editButton.addActionListener(new EditUserAction(this));

    this.addButton.setText(bundle.getString("add"));
    this.addButton.addActionListener(new AddUserAction(this));

    this.changePowerOnDefaultButton.setText(bundle.getString("change_power_on_default_setting"));
    this.changePowerOnDefaultButton.addActionListener(new PowerOnDefaultAction(this));

    // The user table is 208 pixels high and at least 628 wide; Add, Edit and Remove are
    // right-aligned under it with the power-on default button below.
    GroupLayout localGroupLayout3 = new GroupLayout(this.advancedPanel);
    this.advancedPanel.setLayout(localGroupLayout3);
    localGroupLayout3.setHorizontalGroup(localGroupLayout3
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout3
      .createSequentialGroup()
      .addContainerGap()
      .addGroup(
      localGroupLayout3
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      GroupLayout.Alignment.TRAILING,
      localGroupLayout3
      .createSequentialGroup()
      .addComponent(this.addButton)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(this.editButton)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(this.removeButton))
      .addComponent(this.changePowerOnDefaultButton,
      GroupLayout.Alignment.TRAILING)
      .addComponent(this.userTable, -1, 628, 32767))
      .addContainerGap()));

    localGroupLayout3.setVerticalGroup(localGroupLayout3
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout3
      .createSequentialGroup()
      .addContainerGap(-1, 32767)
      .addComponent(this.userTable, -2, 208, -2)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(
      localGroupLayout3
      .createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(this.removeButton)
      .addComponent(this.editButton)
      .addComponent(this.addButton)).addGap(18, 18, 18)
      .addComponent(this.changePowerOnDefaultButton)));

    this.modeGroup.add(this.advancedModeRadio);
    this.advancedModeRadio.setText(bundle.getString("advanced_security_mode"));
    this.advancedModeRadio.addActionListener(new AdvancedModeAction(this));

    // Title, basic radio, basic panel, advanced radio and advanced panel are stacked; the
    // non-resizable parallel group stretches both panels to one shared width.
    GroupLayout localGroupLayout4 = new GroupLayout(this.contentPanel);
    this.contentPanel.setLayout(localGroupLayout4);
    localGroupLayout4.setHorizontalGroup(localGroupLayout4
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout4
      .createSequentialGroup()
      .addContainerGap()
      .addGroup(
      localGroupLayout4
      .createParallelGroup(
      GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout4
      .createParallelGroup(
      GroupLayout.Alignment.TRAILING,
      false)
      .addComponent(this.advancedPanel,
      GroupLayout.Alignment.LEADING,
      -1, -1, 32767)
      .addComponent(this.basicPanel,
      GroupLayout.Alignment.LEADING, -1,
      -1, 32767)
      .addComponent(this.advancedModeRadio,
      GroupLayout.Alignment.LEADING))
      .addComponent(this.basicModeRadio)
      .addComponent(this.titleLabel))
      .addContainerGap(62, 32767)));

    localGroupLayout4.setVerticalGroup(localGroupLayout4
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      localGroupLayout4
      .createSequentialGroup()
      .addComponent(this.titleLabel)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(this.basicModeRadio)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(this.basicPanel, -2, -1, -2)
      .addPreferredGap(
      LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(this.advancedModeRadio).addGap(6, 6, 6)
      .addComponent(this.advancedPanel, -2, -1, -2)
      .addContainerGap(27, 32767)));

    // The whole content sits in a scroll pane whose preferred size is 673 by 585, so the panel
    // scrolls when given less room.
    this.scrollPane.setViewportView(this.contentPanel);

    GroupLayout localGroupLayout5 = new GroupLayout(this);
    setLayout(localGroupLayout5);
    localGroupLayout5.setHorizontalGroup(localGroupLayout5
      .createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
      this.scrollPane, -1, 673, 32767));

    localGroupLayout5.setVerticalGroup(localGroupLayout5
      .createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
      this.scrollPane, -1, 585, 32767));

    // Starts with the password panel hidden; each field gets 6 through setMaxLength, and the new
    // and retype fields are passed true through setLocked.
    resetPasswordPanel(false);
    this.oldPasswordField.setMaxLength(6);
    this.newPasswordField.setMaxLength(6);
    this.retypePasswordField.setMaxLength(6);
    this.newPasswordField.setLocked(true);
    this.retypePasswordField.setLocked(true);

    this.showPasswordCheckBox.setVisible(false);
  }

  /**
   * Clears all three password fields on every call, so opening the panel with true always presents
   * empty fields and closing it with false discards whatever was typed.
   */
  final void resetPasswordPanel(boolean visibility) {
    this.oldPasswordField.setText("");
    this.newPasswordField.setText("");
    this.retypePasswordField.setText("");
    this.changePasswordPanel.setVisible(visibility);
  }

  /**
   * Resets both derived values first so a repeated load never keeps those from an earlier one.
   * Traced cases: capability 589855 present with advanced security on gives changeMode 1 and
   * securityFlag 1; absent with it on gives 0 and 1; absent with it off gives -1 and 0; present
   * with it off gives 1 and 0.
   */
  @Override
  protected final void loadSettings() {
    this.changeMode = -1;
    this.securityFlag = 0;

    if (this.config.capabilities.contains(589855)) {
      this.changeMode = 1;
    }

    if (this.config.advancedSecurity.value) {
      this.securityFlag = 1;

      if (this.changeMode == -1) {
        this.changeMode = 0;
      }
    }

    // Copied into storedValues because sendUserCommand reads the mode and level from there rather
    // than from these fields.
    this.storedValues.securityChangeMode.value = this.changeMode;
    this.storedValues.securityLevel.value = this.securityFlag;
    // A fresh table model is installed on each load, followed by the header and column fitting for
    // it.
    this.userTable.getTable().setModel(new UserTableModel(this.appContext));
    this.userTable.installColumnHeader();
    this.userTable.fitColumns(0);
    refreshSecurityMode();
    // Each notifier may be null, and registration is skipped for any that is; removeListeners
    // mirrors these two checks.
    if (this.appContext.applyNotifier != null)
      this.appContext.applyNotifier.addListener(this.applyPasswordListener);
    if (this.appContext.treeChangeNotifier != null)
      this.appContext.treeChangeNotifier.addListener(this.treeChangeListener);
    // The power-on default button is hidden when capability 589874 is present.
    this.changePowerOnDefaultButton.setVisible(!this.config.capabilities.contains(589874));
  }

  /**
   * Makes the radios mirror the configured security mode and enables only the panel for the
   * selected mode, so the other panel's controls are disabled but still shown.
   */
  final void refreshSecurityMode()
  {
    this.advancedModeRadio.setSelected(this.config.advancedSecurity.value);
    this.basicModeRadio.setSelected(!this.config.advancedSecurity.value);

    AppContext.setPanelEnabled(this.basicPanel, this.basicModeRadio.isSelected());

    AppContext.setPanelEnabled(this.advancedPanel, this.advancedModeRadio.isSelected());

    // Advanced controls are hidden when the model lacks this feature; nothing in this method shows
    // them again.
    if (!this.storedValues.modelFeatures.isSupported(this.storedValues.modelName.value, "UserAdvnceSecurityModeSupport")) {
      this.advancedPanel.setVisible(false);
      this.advancedModeRadio.setVisible(false);
    }

    // The auto-login checkbox appears only with capability 589877, and then starts from the
    // configured value.
    if (this.config.capabilities.contains(589877)) {
      this.autoLoginCheckBox.setVisible(true);
      this.autoLoginCheckBox.setSelected(this.config.autoLogin.value);
    } else {
      this.autoLoginCheckBox.setVisible(false);
    }
  }

  /**
   * Writes back only the auto-login choice, under the same capability check refreshSecurityMode
   * uses; passwords and accounts are sent to the device immediately by their own actions, and the
   * method always returns true.
   */
  @Override
  protected final boolean applySettings()
  {
    if (this.config.capabilities.contains(589877)) {
      this.config.autoLogin.value = this.autoLoginCheckBox.isSelected();
    }

    return true;
  }

  @Override
  protected final void removeListeners()
  {
    // Unregisters the two tasks that loadSettings added, after the base class's own cleanup.
    super.removeListeners();

    if (this.appContext.applyNotifier != null)
      this.appContext.applyNotifier.removeListener(this.applyPasswordListener);
    if (this.appContext.treeChangeNotifier != null)
      this.appContext.treeChangeNotifier.removeListener(this.treeChangeListener);
  }

  /**
   * Targets the administrator password: the user label is dimmed to show which account is being
   * changed, and the panel opens with empty fields.
   */
  void adminChangePasswordPressed(ActionEvent event)
  {
    this.accountType = 0;
    this.userPasswordLabel.setEnabled(false);
    this.adminPasswordLabel.setEnabled(true);
    resetPasswordPanel(true);
    this.passwordChanging = true;
  }

  /**
   * Targets the user password, dimming the administrator label in the same way.
   */
  void userChangePasswordPressed(ActionEvent event)
  {
    this.accountType = 1;
    this.userPasswordLabel.setEnabled(true);
    this.adminPasswordLabel.setEnabled(false);
    resetPasswordPanel(true);
    this.passwordChanging = true;
  }

  /**
   * Both labels are re-enabled before validation, so they stay enabled even when validation fails
   * and the panel remains open.
   */
  void okPressed(ActionEvent event)
  {
    this.userPasswordLabel.setEnabled(true);
    this.adminPasswordLabel.setEnabled(true);
    // Read before validation because validatePasswords may clear the fields on failure.
    String oldPassword = this.oldPasswordField.getPasswordText();
    String newPassword = this.newPasswordField.getPasswordText();

    if (validatePasswords()) {
      // Modes 0 and 1 send the encoded change; mode -1 takes the plain path below.
      if (this.changeMode == 1 || this.changeMode == 0) {
        sendEncryptedPassword(oldPassword, newPassword);
      } else if (this.changeMode == -1) {
        // Without encrypted password support the password is kept locally and sent as plain text
        if (this.accountType == 0) {
          this.storedValues.adminPassword.value = newPassword;
        } else {
          this.storedValues.userPassword.value = newPassword;
        }
        // Sends the user command twice, first with old and new passwords and then after
        // prepareConfirm, and only then the save command; the order of the three sends is kept.
        this.protocol.userCommand.setPassword(oldPassword, newPassword, newPassword);
        this.messageSender.send(this.protocol.userCommand);
        this.protocol.userCommand.prepareConfirm();
        this.messageSender.send(this.protocol.userCommand);
        this.protocol.saveCommand.prepare();
        this.messageSender.send(this.protocol.saveCommand);
        MessageDialog dialog = new MessageDialog(this.appContext, this.strings.getString("information"),
          this.strings.getString("password_changed"), null);
        this.appContext.dialogs.show(dialog);
      }
      // Reached only when validation passes; on failure the panel stays open with the message in
      // errorLabel and passwordChanging stays true.
      resetPasswordPanel(false);
      this.oldPasswordField.setText("");
      this.newPasswordField.setText("");
      this.retypePasswordField.setText("");
      this.passwordChanging = false;
    }
  }

  /**
   * Checks run in a fixed order and stop at the first failure, which sets errorLabel and moves
   * focus: old empty, new empty, retype empty, new differs from retype, and in mode -1 a wrong old
   * password. For example, new "1234" with retype "1243" shows the mismatch message and clears
   * both new fields but keeps the old one.
   */
  private boolean validatePasswords()
  {
    String oldPassword = this.oldPasswordField.getPasswordText();
    String newPassword = this.newPasswordField.getPasswordText();
    String retypePassword = this.retypePasswordField.getPasswordText();

    if (oldPassword.equals("")) {
      this.errorLabel.setText(this.strings.getString("please_enter_the_old_password"));
      this.newPasswordField.transferFocusBackward();
      return false;
    }
    if (newPassword.equals("")) {
      this.errorLabel.setText(this.strings.getString("please_enter_the_new_password"));
      this.oldPasswordField.transferFocus();
      return false;
    }
    if (retypePassword.equals("")) {
      this.errorLabel.setText(this.strings.getString("please_enter_the_retype_password"));
      this.newPasswordField.transferFocus();
      return false;
    }
    if (!(newPassword.equals(retypePassword) && retypePassword.equals(newPassword))) {
      this.errorLabel.setText(this.strings.getString("retype_password_does_not_match"));
      this.newPasswordField.setText("");
      this.retypePasswordField.setText("");
      this.oldPasswordField.transferFocus();
      return false;
    }
    // The old password can only be checked locally when the device does not handle it
    if (this.changeMode == -1) {
      String currentPassword;
      if (this.accountType == 0) {
        currentPassword = this.storedValues.adminPassword.value;
      } else {
        currentPassword = this.storedValues.userPassword.value;
      }
      // Compared with the value held in storedValues for the chosen account, which okPressed
      // updates after each plain-path change; a wrong old password clears all three fields.
      if (!oldPassword.equals(currentPassword)) {
        this.errorLabel.setText(this.strings.getString("incorrect_old_password"));
        this.oldPasswordField.setText("");
        this.newPasswordField.setText("");
        this.retypePasswordField.setText("");
        this.newPasswordField.transferFocusBackward();
        return false;
      }
    }
    // Clears any earlier message once every check passes.
    this.errorLabel.setText("");
    return true;
  }

  /**
   * Encodes the old and new passwords with the login name, device key and securityFlag; the last
   * argument is 48 in mode 1 and 46 in mode 0, and any other mode returns without sending.
   */
  private void sendEncryptedPassword(String oldPassword, String newPassword)
  {
    this.pendingPassword = newPassword;
    byte[] encoded;
    if (this.changeMode == 1) {
      encoded = AppContext.encodePassword(oldPassword, newPassword, this.connection.loginName.value, "",
        this.storedValues.deviceKey.value, this.securityFlag, 48);
    } else if (this.changeMode == 0) {
      encoded = AppContext.encodePassword(oldPassword, newPassword, this.connection.loginName.value, "",
        this.storedValues.deviceKey.value, this.securityFlag, 46);
    } else {
      return;
    }
    // Creates a queue on first use when the context supplied none.
    if (this.taskRunner == null) {
      this.taskRunner = new JobQueue(this.appContext);
    }
    // The wait for passwordChangedEvent is scheduled before the command is queued, so
    // PasswordChangedTask is already waiting when the device responds.
    this.taskRunner.schedule(new PasswordChangedTask(this, this), this.storedValues.passwordChangedEvent, 9999999, null, null);
    // The account type and changeMode go with the encoded bytes, so the device receives which
    // password to change and how it was encoded.
    this.protocol.userCommand.setEncryptedPassword(this.accountType, (byte) 0, encoded, this.securityFlag, this.changeMode);
    this.messageSender.send(this.protocol.userCommand);
    this.protocol.saveCommand.prepare();
    this.messageSender.send(this.protocol.saveCommand);
  }

  /**
   * Abandons the change: ends the in-progress state and hides and clears the panel without sending
   * anything.
   */
  void cancelPressed(ActionEvent event)
  {
    this.passwordChanging = false;
    resetPasswordPanel(false);
  }

  void showPasswordPressed(ActionEvent event)
  {
    this.showPasswordCheckBox.isSelected();
  }

  /**
   * Only asks for confirmation; nothing changes here, and any mode change is left to
   * SecurityModeConfirmHandler.
   */
  void securityModePressed(ActionEvent event)
  {
    ConfirmDialog dialog = new ConfirmDialog(this.appContext,
      this.strings.getString("change_secuity_mode_need_to_restart_server_are_you_sure_to_continuos"),
      new SecurityModeConfirmHandler(this, this));
    this.appContext.dialogs.show(dialog);
  }

  /**
   * Does nothing without a selected row. The view row is mapped to an account slot through the
   * table model, and an account named administrator in any letter case is refused with a warning
   * before the confirmation dialog is shown.
   */
  void removeUserPressed(ActionEvent event)
  {
    this.selectedRow = this.userTable.getTable().getSelectedRow();
    if (this.selectedRow >= 0) {
      this.selectedUserIndex = ((UserTableModel) this.userTable.getTable().getModel()).getUserIndex(this.selectedRow);
      if (this.config.userAccounts.names[this.selectedUserIndex].equalsIgnoreCase("administrator")) {
        MessageDialog dialog = new MessageDialog(this.appContext, this.strings.getString("warning"),
          this.strings.getString("administrator_account_cannot_be_remove"), null);
        this.appContext.dialogs.show(dialog);
        return;
      }
      ConfirmDialog dialog = new ConfirmDialog(this.appContext,
        this.strings.getString("are_you_sure_to_remove_user") + " \"" + this.config.userAccounts.names[this.selectedUserIndex] + "\"?",
        new RemoveUserConfirmHandler(this, this));
      this.appContext.dialogs.show(dialog);
    }
  }

  /**
   * Unlike remove, a missing selection shows a prompt; the dialog opens in mode 2 on the slot
   * mapped from the selected row.
   */
  void editUserPressed(ActionEvent event)
  {
    this.selectedRow = this.userTable.getTable().getSelectedRow();
    if (this.selectedRow < 0) {
      MessageDialog dialog = new MessageDialog(this.appContext, this.strings.getString("information"),
        this.strings.getString("please_selecte_a_user"), null);
      this.appContext.dialogs.show(dialog);
      return;
    }
    UserTableModel model = (UserTableModel) this.userTable.getTable().getModel();
    this.selectedUserIndex = model.getUserIndex(this.selectedRow);
    UserDialog dialog = new UserDialog(this.appContext, new EditUserHandler(this, this), 2, model.getUserIndex(this.selectedRow));
    this.appContext.dialogs.show(dialog);
  }

  /**
   * Scans slots 0 to 18, 19 in all, and takes the first unused one: with slots 0 to 2 used, slot 3
   * is chosen and the dialog opens in mode 1 for it. When all 19 are used, the full message is
   * shown instead.
   */
  void addUserPressed(ActionEvent event)
  {
    // Look for the first free account slot
    int freeIndex = -1;
    for (int index = 0; index <= 18; index++) {
      if (!this.config.userAccounts.used[index]) {
        freeIndex = index;
        break;
      }
    }
    if (freeIndex > -1) {
      this.selectedUserIndex = freeIndex;
      UserDialog dialog = new UserDialog(this.appContext, new AddUserHandler(this, this), 1, freeIndex);
      this.appContext.dialogs.show(dialog);
      return;
    }
    MessageDialog dialog = new MessageDialog(this.appContext, this.strings.getString("information"),
      this.strings.getString("user_account_fulled"), null);
    this.appContext.dialogs.show(dialog);
  }

  void powerOnDefaultPressed(ActionEvent event)
  {
    // Opens the user dialog in mode 2 on index 19, one past the last slot addUserPressed scans.
    UserDialog dialog = new UserDialog(this.appContext, new PowerOnDefaultHandler(this, this), 2, 19);
    this.appContext.dialogs.show(dialog);
  }

  // action: 1 adds, 2 edits and 3 removes the account at userId
  void sendUserCommand(int action, int userId)
  {
    // A negative userId sends nothing, not even the save command; for any action, including an
    // action value other than 1, 2 or 3, the save command follows.
    if (userId >= 0) {
      if (action == 3) {
        System.out.println("Remove Id: " + userId);
        // Removal needs only the slot id plus the login, key and security values, not the
        // account's own fields.
        this.protocol.userCommand.setRemoveUser((byte) userId, this.storedValues.securityChangeMode.value,
          this.appContext.getRecordStore().loginName.value, this.appContext.getRecordStore().loginPassword.value,
          this.storedValues.deviceKey.value, this.storedValues.securityLevel.value);
        this.messageSender.send(this.protocol.userCommand);
      } else {
        UserAccounts accounts = this.config.userAccounts;
        // Bit 7 and bit 6 carry the two account flags, the lower bits the flag bits value
        byte flags = (byte) (AppContext.setBit(AppContext.setBit((byte) 0, 7, accounts.bit7Flags[userId]), 6,
          accounts.bit6Flags[userId]) | accounts.flagBits[userId]);
        // The 16-bit rights mask is split into two bytes: 0x1234 gives low 0x34 and high 0x12.
        byte rightsLow = (byte) accounts.rightsMask[userId];
        byte rightsHigh = (byte) (accounts.rightsMask[userId] >> 8);
        byte[] channelBytes = new byte[2];
        // Fills the two-byte array from the channel mask; both bytes go into the edit and add
        // commands.
        AppContext.intToBytes(channelBytes, accounts.channelMask[userId]);
        // Only the low byte of the extra mask is sent.
        byte extra = (byte) accounts.extraMask[userId];
        if (action == 2) {
          System.out.println("Edit Id: " + userId);
          this.protocol.userCommand.setEditUser((byte) userId, this.storedValues.securityChangeMode.value,
            this.connection.loginName.value, this.connection.loginPassword.value, this.storedValues.deviceKey.value,
            this.storedValues.securityLevel.value, flags, rightsLow, rightsHigh, channelBytes[0], channelBytes[1], extra);
          this.messageSender.send(this.protocol.userCommand);
        } else if (action == 1) {
          System.out.println("Add Id: " + userId);
          // The slot id is recorded and the wait for userAddedEvent is scheduled before the add
          // command is queued, so UserAddedTask is in place for the device's answer.
          this.pendingAddUserId = userId;
          this.taskRunner.schedule(new UserAddedTask(this, this), this.storedValues.userAddedEvent, 9999999, null, null);
          // Unlike edit, the add command also carries the account's name, password and description
          // from the configuration.
          this.protocol.userCommand.setAddUser((byte) userId, this.storedValues.securityChangeMode.value,
            this.appContext.getRecordStore().loginName.value, this.appContext.getRecordStore().loginPassword.value,
            accounts.names[userId], accounts.passwords[userId], accounts.descriptions[userId],
            this.storedValues.deviceKey.value, this.storedValues.securityLevel.value, flags, rightsLow, rightsHigh,
            channelBytes[0], channelBytes[1], extra);
          this.messageSender.send(this.protocol.userCommand);
        }
      }
      this.protocol.saveCommand.prepare();
      this.messageSender.send(this.protocol.saveCommand);
    }
  }

  /**
   * Resets every field of the slot and marks it unused, so the addUserPressed scan can offer it
   * again.
   */
  void clearUser(int userId)
  {
    this.config.userAccounts.extraMask[userId] = 0;
    this.config.userAccounts.channelMask[userId] = 0;
    this.config.userAccounts.rightsMask[userId] = 0;
    this.config.userAccounts.descriptions[userId] = "";
    this.config.userAccounts.names[userId] = "";
    this.config.userAccounts.passwords[userId] = "";
    this.config.userAccounts.flagBits[userId] = 0;
    this.config.userAccounts.bit6Flags[userId] = false;
    this.config.userAccounts.bit7Flags[userId] = false;
    this.config.userAccounts.used[userId] = false;
  }

  /**
   * While a password change is open, warns the user to finish or cancel it and returns true;
   * otherwise it returns false without showing anything.
   */
  boolean checkPasswordChanging()
  {
    if (this.passwordChanging) {
      MessageDialog dialog = new MessageDialog(this.appContext, this.strings.getString("warning"),
        this.strings.getString("you_are_changing_password_please_press_ok_to_change_password_or_cancel_it"), null);
      this.appContext.dialogs.show(dialog);
    }
    return this.passwordChanging;
  }
}
