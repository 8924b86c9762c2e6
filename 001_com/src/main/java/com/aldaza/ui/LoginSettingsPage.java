/*
 * Builds the login page, whose labels, fields and buttons come from the "Strings" bundle in the
 * panel's locale, and lays them out with GroupLayout. The constructor then reads the session's
 * device settings to decide whether advanced security mode is on. That mode shows or hides the
 * user name row and limits the password to 10 or 6 characters, and the user may change it later
 * with the check box. Connect, or Enter in the password field, stores the user name, password and
 * selected connection type in the session's SettingsForm, sets done and hides the page. Five
 * clicks on the title open an information dialog.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.SettingsForm;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.SecurePasswordField;

/**
 * Listener objects are created with this page and call back into the static handlers at the end of
 * the class, which take the page as their first argument.
 */
public final class LoginSettingsPage extends com.aldaza.ui2.CallbackPanel {
   private JLabel titleLabel;
   private JSeparator separator;
   JCheckBox advancedModeCheckBox;
   private JButton connectButton;
   private JComboBox connectionTypeCombo;
   private JLabel connectionTypeLabel;
   private JLabel messageLabel;
   private JLabel passwordLabel;
   SecurePasswordField secureInput;
   private JButton registerButton;
   JLabel userNameLabel;
   JTextField userNameField;
   final ResourceBundle bundle;
   private DeviceSettings settings;
   /**
    * Receives the user name, password and stream mode when login runs.
    */
   private SettingsForm services;
   /**
    * Starts from hasCamSettings and is forced true by advancedOnly. It is read only in the
    * constructor: toggling the check box changes the visible fields and the length limit, but not
    * this field.
    */
   private boolean advancedSecurity = false;

   public LoginSettingsPage(AppContext appContext, String message, Command command) {
      super(appContext, command);
      new UsernameFocusListener(this);
      this.passwordLabel = new JLabel();
      this.userNameLabel = new JLabel();
      this.connectButton = new JButton();
      this.connectionTypeLabel = new JLabel();
      this.connectionTypeCombo = new JComboBox();
      this.messageLabel = new JLabel();
      this.titleLabel = new JLabel();
      this.advancedModeCheckBox = new JCheckBox();
      this.registerButton = new JButton();
      this.secureInput = new SecurePasswordField();
      this.userNameField = new JTextField();
      this.separator = new JSeparator();
      ResourceBundle strings;
      // Component texts come from this bundle, loaded with the panel locale. The bundle field, set
      // later from the session, is used for the page label and the dialog title.
      this.passwordLabel.setText((strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale())).getString("password"));
      this.userNameLabel.setText(strings.getString("user_name"));
      this.connectButton.setText(strings.getString("connect"));
      this.connectButton.addActionListener(new ConnectActionForwarder(this));
      this.connectionTypeLabel.setText(strings.getString("connection_type"));
      this.connectionTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      this.messageLabel.setForeground(new Color(255, 0, 0));
      this.titleLabel.setFont(new Font("新細明體", Font.BOLD, 18));
      this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      this.titleLabel.setText(strings.getString("welcome_to_setting_page"));
      this.titleLabel.addMouseListener(new FormClickForwarder(this));
      this.advancedModeCheckBox.setText(strings.getString("advanced_security_mode"));
      this.advancedModeCheckBox.addActionListener(new FormActionForwarder(this));
      this.registerButton.setText(strings.getString("tx_reg"));
      this.registerButton.addActionListener(new NoOpActionListener(this));
      this.secureInput.addKeyListener(new FormKeyForwarder(this));
      GroupLayout layout;
      this.setLayout(layout = new GroupLayout(this));
      // Left to right: a column of labels, a column of input fields, then the connect and register
      // buttons. The title, separator and check box span the width above them, and the message
      // label sits under the fields.
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addGap(24, 24, 24).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.advancedModeCheckBox).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addGap(20, 20, 20).addComponent(this.separator, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE).addGap(12, 12, 12)).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addGap(42, 42, 42).addComponent(this.titleLabel, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE).addGap(44, 44, 44)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.userNameLabel).addComponent(this.passwordLabel).addComponent(this.connectionTypeLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.messageLabel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.connectionTypeCombo, 0, 221, Short.MAX_VALUE).addComponent(this.secureInput, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE).addComponent(this.userNameField, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.TRAILING, false).addComponent(this.connectButton, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.registerButton, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))))).addGap(14, 14, 14)));
      // Rows are aligned on baseline: the connect button shares the password row, and the register
      // button shares the connection type row.
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.separator, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.advancedModeCheckBox).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.userNameLabel).addComponent(this.userNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.passwordLabel).addComponent(this.connectButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.secureInput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.connectionTypeLabel).addComponent(this.connectionTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.registerButton)).addGap(10, 10, 10).addComponent(this.messageLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).addGap(35, 35, 35)));
      this.bundle = this.session.getStrings();
      this.settings = this.session.getDeviceSettings();
      this.services = this.session.getSettingsForm();
      // Runs before any settings flag is read below.
      this.session.loadSettings();
      this.label = this.bundle.getString("user_login_page");
      ChoiceComboModel typeModel;
      (typeModel = new ChoiceComboModel(appContext)).setLocalizedLabels(DeviceState.NETWORK_TYPES, DeviceState.FLOW_CONTROL_CODES);
      this.connectionTypeCombo.setModel(typeModel);
      // The connection type row and the register button are hidden. Login still sends whatever
      // value the model has selected.
      this.connectionTypeCombo.setVisible(false);
      this.connectionTypeLabel.setVisible(false);
      this.registerButton.setVisible(false);
      this.messageLabel.setText(message);
      this.advancedSecurity = this.settings.hasCamSettings.value;
      this.advancedModeCheckBox.setSelected(this.advancedSecurity);
      // the settings may force advanced security, then the choice is hidden
      if (this.settings.advancedOnly.value) {
         this.advancedSecurity = true;
         this.advancedModeCheckBox.setVisible(false);
      }

      this.userNameField.setVisible(this.advancedSecurity);
      this.userNameLabel.setVisible(this.advancedSecurity);
      // An empty result means no saved name, and the field stays blank. When advanced security is
      // off, no saved name is looked up at all.
      String savedUserName = "";
      if (this.advancedSecurity) {
         savedUserName = this.session.rememberedUserName();
      }

      if (!savedUserName.equals("")) {
         this.userNameField.setText(savedUserName);
      }

      // The password length limit follows the mode: 10 characters in advanced security mode, 6
      // otherwise. The check box handler applies the same pair of values.
      if (this.advancedSecurity) {
         this.secureInput.setMaxLength(10);
      } else {
         this.secureInput.setMaxLength(6);
      }

      // Queued on the event thread, so it runs after the constructor returns and the page can be
      // shown.
      SwingUtilities.invokeLater(new FormFocusRunnable(this));
   }

   /**
    * When the user name row is hidden, its text is empty: nothing fills it unless advanced mode is
    * on, and toggling clears it. An empty name is then set and remembered.
    */
   final void login() {
      String userName = this.userNameField.getText();
      this.services.user.setValue(userName);
      this.session.rememberUserName(userName);
      this.services.password.setValue(this.secureInput.getPasswordText());
      this.services.streamMode.setValue(((ChoiceComboModel)this.connectionTypeCombo.getModel()).getSelectedValue());
      // The done flag is set before the page is hidden, so it is already true when visibility
      // changes.
      this.done = true;
      this.setVisible(false);
   }

   /**
    * Same effect as pressing Enter in the password field.
    */
   static void connectActionPerformed(LoginSettingsPage page, ActionEvent event) {
      page.login();
   }

   // five clicks on the title show the version
   static void titleMouseClicked(LoginSettingsPage page, MouseEvent event) {
      // The click count grows with each quick consecutive click. The fifth click opens a dialog,
      // and a sixth or seventh in the same run opens another each time, since both counts are 5 or
      // more.
      if (event.getClickCount() >= 5) {
         String version = "4.02.66";
         InfoDialog dialog = new InfoDialog(page.session, page.bundle.getString("information"), version, null);
         page.session.dialogs.show(dialog);
      }
   }

   static void advancedModeActionPerformed(LoginSettingsPage page, ActionEvent event) {
      boolean selected = page.advancedModeCheckBox.isSelected();
      // Both fields are cleared, so no text typed under the other mode's length limit remains.
      page.userNameField.setText("");
      page.secureInput.setText("");
      if (!selected) {
         page.secureInput.setMaxLength(6);
      } else {
         page.secureInput.setMaxLength(10);
      }

      page.userNameField.setVisible(selected);
      page.userNameLabel.setVisible(selected);
      // Focus goes to the user name field even when it has just been hidden.
      page.userNameField.requestFocus();
   }

   static void secureInputKeyEvent(LoginSettingsPage page, KeyEvent event) {
      // Only Enter triggers login; other keys are ignored here.
      if (event.getKeyCode() == KeyEvent.VK_ENTER) {
         page.login();
      }
   }

}
