/*
 * Builds a login and connection settings form: label texts come from a locale bundle, a
 * GroupLayout places the parts, and a stored access flag picks basic mode (password only, up to 6
 * characters) or advanced mode (user name plus password, up to 10). Static handlers take the page
 * as their first argument and reach its package-private fields. connectPressed and
 * passwordKeyPressed both end in saveSettings, which writes user name, password and connection
 * type into the record store, marks the dialog confirmed and hides it. Five quick clicks on the
 * title open an information dialog with a version string.
 */
package com.aldaza.dialog;

import com.aldaza.listeners.ChoiceModel;
import com.aldaza.listeners.PasswordField;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.RecordStore;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public final class ConnectionSettingsPage extends BaseDialog
{
  private JLabel titleLabel;
  private JSeparator separator;
  /**
   * Package-private, like the other unmarked fields, so the static handlers below can read and
   * change it through the page argument.
   */
  JCheckBox advancedSecurityCheckBox;
  private JButton connectButton;
  private JComboBox typeComboBox;
  private JLabel connectionTypeLabel;
  private JLabel statusLabel;
  private JLabel passwordLabel;
  PasswordField passwordInput;
  private JButton registerButton;
  JLabel userNameLabel;
  JTextField userNameField;
  /**
   * Strings from the application context, used for the dialog title and the information dialog;
   * the form labels use a separate bundle loaded in the constructor.
   */
  final ResourceBundle bundle;
  private DeviceSettings settings;
  private RecordStore store;
  /**
   * Set once in the constructor from the stored access flag; securityModeToggled reads the check
   * box directly instead of this field.
   */
  boolean advancedMode = false;

  public ConnectionSettingsPage(AppContext context, String message, BackgroundTask task)
  {
    super(context, task);

    passwordLabel = new JLabel();
    userNameLabel = new JLabel();
    connectButton = new JButton();
    connectionTypeLabel = new JLabel();
    typeComboBox = new JComboBox();
    statusLabel = new JLabel();
    titleLabel = new JLabel();
    advancedSecurityCheckBox = new JCheckBox();
    registerButton = new JButton();
    passwordInput = new PasswordField();
    userNameField = new JTextField();
    separator = new JSeparator();

    // Label texts come from this bundle for the UI locale, not from the application context's
    // bundle read later in the constructor.
    ResourceBundle res = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());
    
    passwordLabel.setText(res.getString("password")); 
    userNameLabel.setText(res.getString("user_name")); 
    connectButton.setText(res.getString("connect")); 
    connectButton.addActionListener(new FocusActionListener(this));

    connectionTypeLabel.setText(res.getString("connection_type")); 

    // This four-entry model is replaced later in the constructor by a ChoiceModel of connection
    // types.
    typeComboBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

    // Red text, because this label shows the message passed to the constructor.
    statusLabel.setForeground(new Color(255, 0, 0));

    titleLabel.setFont(new Font("新細明體", Font.BOLD, 18));
    titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    titleLabel.setText(res.getString("welcome_to_setting_page")); 
    titleLabel.addMouseListener(new DialogMouseListener(this));

    advancedSecurityCheckBox.setText(res.getString("advanced_security_mode")); 
    advancedSecurityCheckBox.addActionListener(new DialogOkListener(this));

    registerButton.setText(res.getString("tx_reg")); 
    registerButton.addActionListener(new DialogNoOpListener(this));

    passwordInput.addKeyListener(new DialogKeyListener(this));

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    // In these layout calls -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
    // Short.MAX_VALUE, so a size such as (-1, 221, 32767) lets a field start at 221 pixels and
    // stretch with the dialog.
    GroupLayout.ParallelGroup p1 = layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
    .addGap(24, 24, 24).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addComponent(advancedSecurityCheckBox).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(userNameLabel).addComponent(passwordLabel).addComponent(connectionTypeLabel))
    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addComponent(typeComboBox, 0, 221, 32767).addComponent(passwordInput, -1, 221, 32767)
    .addComponent(userNameField, -1, 221, 32767))
    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
    .addComponent(connectButton, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(registerButton, GroupLayout.Alignment.LEADING, -2, 128, -2)))
    .addComponent(statusLabel, GroupLayout.Alignment.TRAILING, -1, 436, 32767).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
    .addGap(20, 20, 20).addComponent(separator, -1, 404, 32767).addGap(12, 12, 12)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
    .addGap(42, 42, 42).addComponent(titleLabel, -1, 350, 32767).addGap(44, 44, 44)))
    .addGap(14, 14, 14));

    layout.setHorizontalGroup(p1);

    // Rows run top to bottom: title, separator, check box, user name, password with the connect
    // button, connection type with the register button, then the status label; the connect button
    // may grow to fill its row's height.
    GroupLayout.ParallelGroup p2 = layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
    .addComponent(titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    .addComponent(separator, -2, 14, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    .addComponent(advancedSecurityCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
    .addComponent(userNameLabel).addComponent(userNameField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
    .addComponent(passwordLabel).addComponent(connectButton, -1, -1, 32767).addComponent(passwordInput, -2, -1, -2))
    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
    .addComponent(connectionTypeLabel).addComponent(typeComboBox, -2, -1, -2).addComponent(registerButton))
    .addGap(10, 10, 10).addComponent(statusLabel, -2, 28, -2).addGap(35, 35, 35));

    layout.setVerticalGroup(p2);

    bundle = appContext.getStrings();
    settings = appContext.getDeviceSettings();
    store = appContext.getRecordStore();
    appContext.prepareStore();
    
    String title = bundle.getString("user_login_page");
    this.title = title;

    ChoiceModel model = new ChoiceModel(context);
    // The combo shows CONNECTION_TYPE_NAMES, paired with CONNECTION_TYPE_VALUES, and saveSettings
    // reads the paired value back with getSelectedValue.
    model.setChoices(DeviceState.CONNECTION_TYPE_NAMES, DeviceState.CONNECTION_TYPE_VALUES);
    typeComboBox.setModel(model);
    // The connection type choice and register button stay hidden, so the saved type is the model's
    // current selection rather than a user pick.
    typeComboBox.setVisible(false);

    connectionTypeLabel.setVisible(false);
    registerButton.setVisible(false);

    statusLabel.setText(message);

    // A true stored flag opens the form in advanced mode, with the user name row visible and a
    // password limit of 10 instead of 6.
    advancedMode = settings.accessGranted.value;

    advancedSecurityCheckBox.setSelected(advancedMode);
    userNameField.setVisible(advancedMode);
    userNameLabel.setVisible(advancedMode);

    if(advancedMode)
      passwordInput.setMaxLength(10);
    else
      passwordInput.setMaxLength(6);

    // invokeLater queues the runnable on the event thread, so it runs only after the constructor
    // has returned.
    SwingUtilities.invokeLater(new FocusTargetRunnable(this));
  }

  /**
   * Stores the user name even when its field is hidden, so in basic mode it is whatever text the
   * field holds, which is empty after a mode toggle. confirmed is set before setVisible(false), so
   * it already holds true when the dialog is hidden.
   */
  final void saveSettings()
  {
    store.userName.set(userNameField.getText());
    store.password.set(passwordInput.getSecret());

    ChoiceModel model = (ChoiceModel) typeComboBox.getModel();
    store.connectionType.set(model.getSelectedValue());

    confirmed = true;
    setVisible(false);
  }

  static void connectPressed(ConnectionSettingsPage page, ActionEvent event)
  {
    page.saveSettings();
  }

  // five clicks on the title show the program version
  static void titleClicked(ConnectionSettingsPage page, MouseEvent event)
  {
    // getClickCount counts rapid consecutive clicks, so the fifth click of a run opens the dialog,
    // and a sixth or seventh quick click opens another one each.
    if(event.getClickCount() >= 5)
    {
      String version = "" + "3.00.01";
      InfoDialog info = new InfoDialog(page.appContext, page.bundle.getString("information"), version, null);
      page.appContext.dialogs.show(info);
    }
  }

  /**
   * Switching mode clears both fields so input typed for one mode is not kept in the other, then
   * sets the password limit to 10 when checked or 6 when not, and shows the user name row only
   * when checked.
   */
  static void securityModeToggled(ConnectionSettingsPage page, ActionEvent event)
  {
    boolean selected = page.advancedSecurityCheckBox.isSelected();
    page.userNameField.setText("");
    page.passwordInput.setText("");

    if(!selected)
      page.passwordInput.setMaxLength(6);
    else
      page.passwordInput.setMaxLength(10);

    page.userNameField.setVisible(selected);
    page.userNameLabel.setVisible(selected);
    page.userNameField.requestFocus();
  }

  static void passwordKeyPressed(ConnectionSettingsPage page, KeyEvent event)
  {
    // Only Enter saves; any other key code does nothing here.
    if(event.getKeyCode() == KeyEvent.VK_ENTER)
    {
      page.saveSettings();
    }
  }
}
