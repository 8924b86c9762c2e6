/*
 * Shows and edits the settings of one camera slot: its address or URL, port, camera type, sub
 * type, view layout, username and password. The constructor builds and lays out the form, then
 * copies the slot's record twice: camConfig takes the edits and origConfig keeps the loaded
 * values. The type listener works out the slot span that a multi-slot type would cover. It also
 * stores where the old span began, in fields that saveSettings, sendCameraUpdate and validateInput
 * read later. OK, or Enter in the password field, runs validateInput and then saveSettings.
 * saveSettings writes the form into camConfig and calls sendCameraUpdate, which clears the old
 * span and any linked neighbours and writes one setting packet per new slot through the session's
 * connection.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.control.MainControl;
import com.aldaza.core.Ipv4Subnet;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.CameraInfo;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.SettingsRecord;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.IntegerField;
import com.aldaza.ui4.IpAddressField;
import com.aldaza.ui4.SecurePasswordField;

/**
 * Extends CallbackPanel, which supplies the session, label and done members used throughout.
 */
public final class InputPanel extends CallbackPanel {

  private JPanel buttonPanel;
  private JPanel formPanel;
  JComboBox subTypeCombo;
  private JLabel subTypeLabel;
  JComboBox typeCombo;
  private JButton cancelButton;
  private JButton deleteButton;
  JRadioButton allRadio;
  private JLabel fisheyeLabel;
  private ButtonGroup viewModeGroup;
  JRadioButton singleRadio;
  IpAddressField ipField;
  private JLabel addressLabel;
  private JButton okButton;
  private JLabel passwordLabel;
  SecurePasswordField passwordField;
  private JLabel portLabel;
  IntegerField portField;
  private JButton searchButton;
  JRadioButton views12Radio;
  JRadioButton views16Radio;
  JRadioButton views4Radio;
  JRadioButton views8Radio;
  private JLabel exViewLabel;
  private ButtonGroup viewCountGroup;
  private JLabel typeLabel;
  JTextField urlField;
  JComboBox usernameCombo;
  private JLabel usernameLabel;
  /**
   * Shown in the password field when both the slot's subTypeCode and the camera type are 0.
   * saveSettings turns this exact text back into an empty password before sending.
   */
  static String PLACEHOLDER_PASSWORD = "!@#$%^";
  /**
   * Text bundle from the session, used for dialog messages, button captions and the address label
   * that applyCameraType switches between IP and URL.
   */
  final ResourceBundle strings;
  /**
   * Device settings shared through the session: the slot records in settingBlocks.blocks,
   * cameraCount, viewModes, viewStarts, modelInfoList and the capability flags tested below.
   */
  DeviceSettings systemState;
  private DeviceState systemInfo;
  private SocketConnection packetSender = null;
  private MainControl packetBuilder = null;
  /**
   * Slot being edited. It indexes settingBlocks.blocks and viewModes and is the base for every
   * span start computed by the type listener.
   */
  int selectedIndex = -1;
  /**
   * Working copy of the slot's record. Form values are written into it only by saveSettings, so
   * validateInput still sees the loaded values.
   */
  SettingsRecord camConfig = null;
  /**
   * Span of the type 6 "all" mode. allViewStart is the start of the aligned block that holds
   * selectedIndex, and allViewFirst is that start counted from 1 for the radio label.
   */
  int allViewCount = 4;
  int allViewStart = -1;
  int allViewFirst = 0;
  /**
   * Unchanged copy of the record as loaded. sendCameraUpdate uses its type to work out which old
   * slots to clear.
   */
  SettingsRecord origConfig = null;
  /**
   * Slot counts for the four type 7 view modes, matching viewMode values 0 to 3 and the 4, 8, 12
   * and 16 view radios.
   */
  int quadCount = 4;
  int octCount = 8;
  int twelveCount = 12;
  int sixteenCount = 16;
  /**
   * Span starts for each type 7 view mode. They stay -1 until the type listener computes them for
   * type 7.
   */
  int quadStart = -1;
  int octStart = -1;
  int twelveStart = -1;
  int sixteenStart = -1;
  /**
   * Span starts of the setting as it was before editing, recorded by the type listener from
   * allViewStart or systemState.viewStarts and used by sendCameraUpdate to clear the old slots.
   */
  int oldAllStart = -1;
  int oldQuadPos = -1;
  int oldOctPos = -1;
  int oldTwelvePos = -1;
  int oldSixteenPos = -1;
  /**
   * Type 7 view mode chosen in saveSettings, 0 to 3. sendCameraUpdate uses it to pick the span
   * size and stores it in viewModes for each written slot.
   */
  private int viewMode = 0;
  /**
   * Type 8 pairs without sub types cover pairCount slots from pairStart. oldPairStart keeps the
   * start that was in force before editing.
   */
  int pairCount = 2;
  int pairStart = -1;
  int oldPairStart = -1;
  /**
   * Both flags are set false in the constructor. With both false, usesSharedSlot goes straight to
   * AppContext.isSharedSlot.
   */
  boolean multiViewEnabled;
  boolean multiViewAllowed;
  boolean unusedFlag1;
  boolean unusedFlag2;
  boolean unusedFlag3;
  boolean unusedFlag4;
  boolean unusedFlag5;
  private boolean unusedFlag6;
  private boolean unusedFlag7;

  /**
   * Builds every component and both layouts first. It then reads the session's shared state and
   * loads the record at camIndex, so camIndex must be a valid index into settingBlocks.blocks.
   * labelKey is looked up in the session strings to give the panel label.
   */
  public InputPanel(AppContext appCtx, String labelKey, int camIndex,
      Command actionCmd) {
    super(appCtx, actionCmd);
    int[] viewCounts = { quadCount, octCount, twelveCount, sixteenCount };
    multiViewEnabled = false;
    multiViewAllowed = false;
    unusedFlag1 = false;
    unusedFlag2 = false;
    unusedFlag3 = false;
    unusedFlag4 = false;
    unusedFlag5 = false;
    unusedFlag6 = false;
    unusedFlag7 = false;
    viewModeGroup = new ButtonGroup();
    viewCountGroup = new ButtonGroup();
    formPanel = new JPanel();
    portLabel = new JLabel();
    typeLabel = new JLabel();
    usernameLabel = new JLabel();
    passwordLabel = new JLabel();
    urlField = new JTextField();
    usernameCombo = new JComboBox();
    passwordField = new SecurePasswordField();
    ipField = new IpAddressField();
    portField = new IntegerField();
    typeCombo = new JComboBox();
    fisheyeLabel = new JLabel();
    allRadio = new JRadioButton();
    singleRadio = new JRadioButton();
    addressLabel = new JLabel();
    exViewLabel = new JLabel();
    views4Radio = new JRadioButton();
    views8Radio = new JRadioButton();
    views16Radio = new JRadioButton();
    views12Radio = new JRadioButton();
    subTypeCombo = new JComboBox();
    subTypeLabel = new JLabel();
    searchButton = new JButton();
    buttonPanel = new JPanel();
    cancelButton = new JButton();
    okButton = new JButton();
    deleteButton = new JButton();
    setAutoscrolls(true);
    setRequestFocusEnabled(false);
    // The same base name and locale are loaded again at 177. Both bundles give the captions for
    // the form.
    ResourceBundle res = ResourceBundle.getBundle(
        "com/aldaza/resources/Strings", getPanelLocale());
    portLabel.setText(res.getString("port"));
    typeLabel.setText(res.getString("type"));
    usernameLabel.setText(res.getString("username"));
    passwordLabel.setText(res.getString("password"));
    urlField.setHorizontalAlignment(SwingConstants.LEFT);
    urlField.setToolTipText(res.getString("rtsp_url_hint"));
    urlField.setMaximumSize(new Dimension(200, 22));
    urlField.setMinimumSize(new Dimension(115, 22));
    urlField.setNextFocusableComponent(portField);
    urlField.setPreferredSize(new Dimension(115, 22));
    // Stops typing into the URL field once it holds 128 characters.
    urlField.addKeyListener(new UrlKeyListener(this));
    usernameCombo.setEditable(true);
    // The "<no username>" item is a marker, not a name. saveSettings and updatePasswordLimit
    // compare the combo's text with it to mean that no username is set.
    usernameCombo.setModel(new DefaultComboBoxModel(new String[] {
        "<no username>", "admin" }));
    usernameCombo.addActionListener(new UsernameActionListener(this));
    passwordField.addKeyListener(new PasswordKeyListener(this));
    portField.setText("numberTextField1");
    typeCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1",
        "Item 2", "Item 3", "Item 4" }));
    typeCombo.addActionListener(new TypeActionListener(this));
    ResourceBundle bundle = ResourceBundle.getBundle(
        "com/aldaza/resources/Strings", getPanelLocale());
    fisheyeLabel.setText(bundle.getString("fisheye_view"));
    viewModeGroup.add(allRadio);
    allRadio.setText(bundle.getString("all"));
    allRadio.setActionCommand(bundle.getString("all"));
    viewModeGroup.add(singleRadio);
    singleRadio.setText(bundle.getString("single"));
    addressLabel.setText(res.getString("ip"));
    exViewLabel.setText(bundle.getString("aldaza_ex_view"));
    viewCountGroup.add(views4Radio);
    views4Radio.setText(bundle.getString("4_views"));
    viewCountGroup.add(views8Radio);
    views8Radio.setText(bundle.getString("8_views"));
    viewCountGroup.add(views16Radio);
    views16Radio.setText(bundle.getString("16_views"));
    views16Radio.setActionCommand("16");
    viewCountGroup.add(views12Radio);
    views12Radio.setText(bundle.getString("12_views"));
    subTypeCombo.addActionListener(new SubTypeActionListener(this));
    subTypeLabel.setText(bundle.getString("sub_type"));
    // Form grid: labels in the left column and input fields in the right, 36 pixels apart.
    GroupLayout formLayout = new GroupLayout(formPanel);
    formPanel.setLayout(formLayout);
    // In the addComponent size triples, -2 is GroupLayout.PREFERRED_SIZE and -1 is DEFAULT_SIZE,
    // so -2, 64, -2 fixes the port field at 64 pixels. A gap maximum of 32767 lets that gap take
    // up any spare space.
    formLayout
        .setHorizontalGroup(formLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formLayout
                .createSequentialGroup()
                .addContainerGap()
                .addGroup(
                    formLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(fisheyeLabel)
                        .addComponent(exViewLabel)
                        .addComponent(usernameLabel)
                        .addComponent(passwordLabel)
                        .addComponent(typeLabel)
                        .addComponent(portLabel)
                        .addComponent(addressLabel)
                        .addComponent(subTypeLabel))
                .addGap(36, 36, 36)
                .addGroup(
                    formLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ipField, -2, -1, -2)
                        .addComponent(portField, -2, 64, -2)
                        .addComponent(urlField, -2, 208, -2)
                        .addComponent(typeCombo, -2, 115, -2)
                        .addComponent(usernameCombo, -2, 115, -2)
                        .addGroup(
                            formLayout.createSequentialGroup()
                                .addComponent(allRadio)
                                .addGap(18, 18, 18).addComponent(singleRadio))
                        .addComponent(passwordField, -2, 115, -2)
                        .addGroup(
                            formLayout
                                .createSequentialGroup()
                                .addGroup(
                                    formLayout
                                        .createParallelGroup(
                                            GroupLayout.Alignment.LEADING)
                                        .addComponent(views4Radio)
                                        .addComponent(views12Radio))
                                .addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                    formLayout
                                        .createParallelGroup(
                                            GroupLayout.Alignment.LEADING)
                                        .addComponent(views16Radio)
                                        .addComponent(views8Radio)))
                        .addComponent(subTypeCombo, -2, -1, -2))
                .addContainerGap(-1, 32767)));
    // Gives the sub type combo and the type combo the same width, so the two rows line up.
    formLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { subTypeCombo, typeCombo });
    // Rows from top to bottom: address or URL, port, type, sub type, all/single radios, view count
    // radios, username, password.
    formLayout
        .setVerticalGroup(formLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                formLayout
                    .createSequentialGroup()
                    .addGap(31, 31, 31)
                    .addGroup(
                        formLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(ipField, -2, -1, -2)
                            .addGroup(
                                formLayout
                                    .createParallelGroup(
                                        GroupLayout.Alignment.BASELINE)
                                    .addComponent(urlField, -2, -1, -2)
                                    .addComponent(addressLabel, -2, 11, -2)))
                    .addGap(8, 8, 8)
                    .addGroup(
                        formLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(portField, -2, -1, -2)
                            .addComponent(portLabel, -2, 12, -2))
                    .addGap(8, 8, 8)
                    .addGroup(
                        formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(typeLabel)
                            .addComponent(typeCombo, -2, -1, -2))
                    .addGap(8, 8, 8)
                    .addGroup(
                        formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(subTypeCombo, -2, -1, -2)
                            .addComponent(subTypeLabel))
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(allRadio)
                            .addComponent(singleRadio).addComponent(fisheyeLabel))
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(
                        formLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(exViewLabel)
                            .addComponent(views4Radio)
                            .addComponent(views8Radio))
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(views16Radio)
                            .addComponent(views12Radio))
                    .addGap(8, 8, 8)
                    .addGroup(
                        formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(usernameLabel)
                            .addComponent(usernameCombo, -2, -1, -2))
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(
                        formLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(passwordLabel, -2, 20, -2)
                            .addComponent(passwordField, -2, -1, -2))
                    .addContainerGap(-1, 32767)));
    // The icon is loaded as a class-path resource, relative to the class path root.
    searchButton.setIcon(new ImageIcon(getClass().getResource(
        "/com/Drawable/zoomin.gif")));
    searchButton.setText(res.getString("search"));
    searchButton.addActionListener(new SearchActionListener(this));
    cancelButton.setText(res.getString("cancel"));
    cancelButton.addActionListener(new CancelActionListener(this));
    okButton.setText(res.getString("ok"));
    okButton.addActionListener(new OkActionListener(this));
    deleteButton.setText(res.getString("delete"));
    deleteButton.addActionListener(new DeleteActionListener(this));
    // Button row: delete, OK and cancel, left to right, after a 58 pixel indent.
    GroupLayout buttonLayout = new GroupLayout(buttonPanel);
    buttonPanel.setLayout(buttonLayout);
    buttonLayout.setHorizontalGroup(buttonLayout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addGroup(
        buttonLayout.createSequentialGroup()
            .addGap(58, 58, 58)
            .addComponent(deleteButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(okButton, -2, 64, -2)
            .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cancelButton).addContainerGap(-1, 32767)));
    buttonLayout.setVerticalGroup(buttonLayout
        .createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(
            GroupLayout.Alignment.TRAILING,
            buttonLayout.createSequentialGroup().addContainerGap(-1, 32767)
                .addGroup(buttonLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton)
                .addComponent(okButton).addComponent(deleteButton)).addContainerGap()));
    
    // Outer layout: the form sits at the top left with the search button to its right, and the
    // button panel sits at the bottom right.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addGroup(
        layout.createSequentialGroup()
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(
                        layout.createSequentialGroup()
                            .addComponent(formPanel, -2, -1, -2)
                            .addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED, 225, 32767)
                            .addComponent(searchButton))
                    .addGroup(GroupLayout.Alignment.TRAILING,
                        layout.createSequentialGroup().addGap(258, 258, 258).addComponent(buttonPanel, -2, -1, -2)))
            .addContainerGap()));

    layout.setVerticalGroup(layout
        .createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(
            layout.createSequentialGroup()
                .addGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                            GroupLayout.Alignment.TRAILING,
                            layout.createSequentialGroup().addGap(32, 32, 32)
                                .addComponent(searchButton, -2, 21, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 215, 32767)
                                .addComponent(buttonPanel, -2, -1, -2))
                        .addComponent(formPanel, -2, -1, -2)).addContainerGap()));
    
    // These reads come after the layout code and rely on the session that super(appCtx, actionCmd)
    // made available.
    strings = this.session.getStrings();
    systemState = this.session.getDeviceSettings();
    systemInfo = this.session.getDeviceState();
    packetSender = this.session.getConnection().getConnection();
    packetBuilder = this.session.getMainControl();
    selectedIndex = camIndex;
    String title = strings.getString(labelKey);
    label = title;
    // The working copy and the original copy are separate records, so edits to camConfig never
    // change origConfig or the shared block.
    camConfig = new SettingsRecord();
    SettingsRecord srcConfig = systemState.settingBlocks.blocks[selectedIndex];
    camConfig.copyFrom(srcConfig);
    origConfig = new SettingsRecord();
    origConfig.copyFrom(srcConfig);
    // The slot's subTypeCode decides below where the default address comes from and whether the
    // login fields are enabled.
    byte camType = camConfig.subTypeCode;
    byte[] ipBuf = new byte[4];
    byte[] tmpAddr = new byte[4];
    // The address is kept in ip1, ip2, ip3 and ip4, one octet each. With
    // no address set, the first three octets are prefilled from the network: networkIp for
    // subTypeCode 1, the local address otherwise.
    if (hasCustomAddress()) {
      ipBuf[0] = camConfig.ip1;
      ipBuf[1] = camConfig.ip2;
      ipBuf[2] = camConfig.ip3;
      ipBuf[3] = camConfig.ip4;
    } else {
      if (camType == 1) {
        ipBuf[0] = systemState.networkIp.bytes[0];
        ipBuf[1] = systemState.networkIp.bytes[1];
        ipBuf[2] = systemState.networkIp.bytes[2];
      } else {
        AppContext.writeIpAddress(systemState.videoNetworkIp.value, tmpAddr, 0);
        ipBuf[0] = tmpAddr[0];
        ipBuf[1] = tmpAddr[1];
        ipBuf[2] = tmpAddr[2];
      }
      // The fourth octet keeps the stored ip4. Because Java bytes are signed, a stored 0, or any
      // octet from 128 to 255, is at most 0 here and becomes 1.
      ipBuf[3] = camConfig.ip4;
      if (ipBuf[3] <= 0) {
        ipBuf[3] = 1;
      }
    }
    // The port is stored in port. The field accepts 0 to 9999.
    int port = camConfig.port;
    // Port values go through IntegerField limits of 0 to 9999. validateInput does not check the
    // port range again.
    ipField.setOctets(ipBuf);
    portField.setText(port + "");
    portField.setMinValue(0L);
    portField.setMaxValue(9999L);
    // Listens on the combo's editor component, so Enter typed into the username text moves on to
    // the password.
    usernameCombo.getEditor().getEditorComponent()
        .addKeyListener(new EditorKeyListener(this));
    // For camera type 0, securityMode 1 means a username is set, allowing a 10-character password;
    // otherwise the limit is 6. Other types allow 15. Once the type or username changes,
    // updatePasswordLimit applies its own limits.
    if (camConfig.cameraType == 0) {
      if (camConfig.securityMode == 1) {
        usernameCombo.getEditor().setItem(srcConfig.userName);
        passwordField.setMaxLength(10);
        passwordField.setText(srcConfig.password);
      } else {
        usernameCombo.setSelectedItem("<no username>");
        passwordField.setMaxLength(6);
        passwordField.setText(srcConfig.password);
      }
    } else {
      if (camConfig.userName.equals("")) {
        usernameCombo.setSelectedItem("<no username>");
      } else if (srcConfig.userName.equals("admin")) {
        usernameCombo.setSelectedItem("admin");
      } else {
        usernameCombo.getEditor().setItem(srcConfig.userName);
      }
      passwordField.setMaxLength(15);
      passwordField.setText(srcConfig.password);
    }
    // Login fields are turned off only when both the slot's subTypeCode and its camera type are 0.
    // In that case the password is replaced by the placeholder.
    usernameCombo.setEnabled(camType != 0 || camConfig.cameraType != 0);
    passwordField.setEnabled(camType != 0 || camConfig.cameraType != 0);
    if (camType == 0 && camConfig.cameraType == 0) {
      passwordField.setText(PLACEHOLDER_PASSWORD);
    }
    // Defaults before any type is applied. The view and sub type rows stay hidden until the type
    // listener shows the ones that fit the chosen type.
    allRadio.setSelected(true);
    views4Radio.setSelected(true);
    setViewControlsVisible(false, false);
    setSubTypeVisible(false);
    ChoiceComboModel comboModel = new ChoiceComboModel(session);
    // Model numbers that start with "CL" (indexOf returns 0) get the CL names and descriptions.
    // All other model numbers get the standard lists.
    comboModel.setLocalizedLabels(systemState.modelNumber.value.indexOf("CL") == 0 ? DeviceSettings.CL_TYPE_NAMES : DeviceSettings.TYPE_NAMES,
        systemState.modelNumber.value.indexOf("CL") == 0 ? DeviceSettings.CL_TYPE_DESCRIPTIONS : DeviceSettings.TYPE_DESCRIPTIONS);
    // Entries 4 to 8 are set from capability flags. The flags passed for entries 4, 6, 7 and 8 are
    // the ones saveSettings tests before it handles types 4, 6, 7 and 8.
    comboModel.getChoices().setSelected(4,
        systemState.cameraCount.isChannelSet(65639));
    comboModel.getChoices().setSelected(5,
        systemState.cameraCount.isChannelSet(65641));
    comboModel.getChoices().setSelected(6,
        systemState.cameraCount.isChannelSet(65645));
    comboModel.getChoices().setSelected(7,
        systemState.cameraCount.isChannelSet(65647));
    comboModel.getChoices().setSelected(8,
        systemState.cameraCount.isChannelSet(65649));
    typeCombo.setModel(comboModel);
    // Selects the entry for the stored camera type by its value, not by its list position.
    comboModel.selectByValue(camConfig.cameraType);
    // Fills the sub type combo only on devices that report sub types.
    if (AppContext.hasSubTypes(systemState)) {
      refreshSubTypes();
    }
    boolean searchEnabled = systemState.cameraCount.isChannelSet(65601);
    searchButton.setVisible(searchEnabled);
    // InitTask runs later on the Swing event thread, after the constructor has returned.
    Runnable initThread = new InitTask(this);
    SwingUtilities.invokeLater(initThread);
    // The URL field is given the IP field's spot and then hidden. applyCameraType shows one of the
    // two at a time.
    urlField.setLocation(ipField.getLocation());
    revalidate();
    repaint();
    urlField.setVisible(false);
    applyCameraType(camConfig.cameraType);
  }

  /**
   * Does anything only when the device has the URL flag. Type 4 then shows the URL field with
   * camConfig's url and password, and every other type shows the IP field.
   */
  private void applyCameraType(byte camType) {
    if (systemState.cameraCount.isChannelSet(65639)) {
      if (camType == 4) {
        addressLabel.setText(strings.getString("url"));
        ipField.setVisible(false);
        urlField.setVisible(true);
        urlField.setText(camConfig.url);
        passwordField.setText(camConfig.password);
      } else {
        addressLabel.setText(strings.getString("ip"));
        urlField.setVisible(false);
        ipField.setVisible(true);
      }
    }
  }

  /**
   * Runs only after validateInput has passed, from OK or Enter in the password field. It writes
   * the form into camConfig, calls sendCameraUpdate, marks the panel done and hides it.
   */
  final void saveSettings() {
    byte[] ipBuf = new byte[4];
    ChoiceComboModel camTypeModel = (ChoiceComboModel) typeCombo.getModel();
    byte camType = camTypeModel.getSelectedValue();
    // Capability flags for URL, type 6, type 7 and type 8 cameras. Each special case below applies
    // only when the device has the matching flag.
    boolean supportsStream = systemState.cameraCount.isChannelSet(65639);
    boolean supportsMulti = systemState.cameraCount.isChannelSet(65645);
    boolean supportsFisheye = systemState.cameraCount.isChannelSet(65647);
    boolean supportsNas = systemState.cameraCount.isChannelSet(65649);
    SettingsRecord target = camConfig;
    System.out.println("cp 3" + camConfig.cameraType);
    System.out.println("cp 3" + camConfig.serviceType);
    System.out.println("cp 3" + camTypeModel.getSelectedValue());
    if (supportsStream && camType == 4) {
      target.ip1 = 0;
      target.ip2 = 0;
      target.ip3 = 0;
      target.ip4 = 0;
    } else {
      ipField.getOctets(ipBuf);
      target.ip1 = ipBuf[0];
      target.ip2 = ipBuf[1];
      target.ip3 = ipBuf[2];
      target.ip4 = ipBuf[3];
    }
    if (supportsStream && camType == 4) {
      target.url = urlField.getText();
    }
    // serviceType 0 uses the whole block, with firstSlot set to the block start. serviceType 1
    // uses this slot alone.
    if (supportsMulti && camType == 6) {
      // allViewStart is computed by the type listener for type 6. Before that it is -1, which the
      // cast stores as byte -1.
      if (allRadio.isSelected()) {
        target.serviceType = 0x00;
        target.firstSlot = (byte) allViewStart;
      } else if (singleRadio.isSelected()) {
        target.serviceType = 0x01;
        target.firstSlot = (byte) selectedIndex;
        target.viewIndex = 0;
      }
    }
    // Each view count radio sets viewMode to 0 to 3 and firstSlot to the start of its aligned
    // block. Example: quadStart 4 with the 4 view radio gives viewMode 0 and firstSlot 4.
    if (supportsFisheye && camType == 7) {
      if (views4Radio.isSelected()) {
        viewMode = 0;
        target.firstSlot = (byte) quadStart;
      } else if (views8Radio.isSelected()) {
        viewMode = 1;
        target.firstSlot = (byte) octStart;
      } else if (views12Radio.isSelected()) {
        viewMode = 2;
        target.firstSlot = (byte) twelveStart;
      } else if (views16Radio.isSelected()) {
        viewMode = 3;
        target.firstSlot = (byte) sixteenStart;
      }
    }
    // modelSubType is reset before the type 8 branch, so every other type sends 0.
    target.modelSubType = 0;
    if (supportsNas && camType == 8) {
      // With sub types, the first CameraInfo whose index matches the chosen entry gives
      // modelSubType, and sub type 2 starts at this slot. If no entry matches, modelSubType stays
      // 0.
      if (AppContext.hasSubTypes(systemState)) {
        ChoiceComboModel subTypeModel = (ChoiceComboModel) subTypeCombo.getModel();
        byte selectedSub = subTypeModel.getSelectedValue();
        for (int k = 0; k < systemState.modelInfoList.size(); k++) {
          CameraInfo entry = (CameraInfo) systemState.modelInfoList.get(k);
          if (selectedSub == entry.index) {
            target.modelSubType = ((CameraInfo) systemState.modelInfoList.get(k)).subType;
            if (((CameraInfo) systemState.modelInfoList.get(k)).subType == 2) {
              target.firstSlot = (byte) selectedIndex;
            }
            break;
          }
        }
      } else if (usesSharedSlot(systemState.settingBlocks.blocks[selectedIndex])) {
        target.modelSubType = 1;
      } else {
        target.firstSlot = (byte) pairStart;
      }
    }
    System.out.println("cp 4" + camConfig.cameraType);
    System.out.println("cp 4" + camConfig.serviceType);
    target.port = portField.getValue();
    // Reads the editor text rather than the selected item, so a typed name is kept even if it is
    // not in the list.
    String username = (String) usernameCombo.getEditor().getItem();
    // For type 0, securityMode records whether a username is set. All other types always store 1.
    if (camType == 0) {
      byte startType = username.equals("<no username>")
          ? (byte) 0
          : (byte) 1;
      target.securityMode = startType;
      if (target.securityMode == 1) {
        target.userName = username;
      } else {
        target.userName = "";
      }
    } else {
      target.userName = username.equals("<no username>")
          ? ""
          : username;
      target.securityMode = 1;
    }
    target.cameraType = camType;
    // The placeholder is never sent as a password.
    String password = passwordField.getPasswordText();
    if (password.equals(PLACEHOLDER_PASSWORD)) {
      target.password = "";
    } else {
      target.password = password;
    }
    // The packets are sent before the panel is hidden.
    sendCameraUpdate();
    done = true;
    setVisible(false);
  }

  /**
   * Works out the new span (newStart, newCount) from camConfig and the old span from origConfig.
   * It clears the old slots and any linked neighbours that the new span would split, then writes
   * the record to every new slot. Types with no span write one packet to this slot.
   */
  private void sendCameraUpdate() {
    int slotIndex = selectedIndex;
    // Packet type 24 is also the one clearSlot uses, so a slot is cleared by sending it an emptied
    // record.
    byte packetType = (byte) 24;
    byte typeCode = camConfig.typeCode;
    byte subTypeCode = camConfig.subTypeCode;
    String modelLabel = camConfig.label;
    byte ip1 = camConfig.ip1;
    byte ip2 = camConfig.ip2;
    byte ip3 = camConfig.ip3;
    byte ip4 = camConfig.ip4;
    int port = camConfig.port;
    byte securityMode = camConfig.securityMode;
    byte cameraType = camConfig.cameraType;
    String password = camConfig.password;
    String username = camConfig.userName;
    int timeUpdate = systemInfo.motionState.value;
    byte[] macAddress = systemInfo.keyBuffer;
    byte chosenChannel = (byte) 1;
    String url = camConfig.url;
    byte serviceType = camConfig.serviceType;
    byte firstSlot = camConfig.firstSlot;
    byte selectedCount = (byte) viewMode;
    byte subType = camConfig.modelSubType;
    int unusedProgramNo = 0;
    // low nibble: security mode, high nibble: camera type
    byte securityModeAndType = (byte) ((securityMode & 0x0F) | ((cameraType << 4) & 0xF0));
    System.out.println("cp 5" + origConfig.cameraType);
    System.out.println("cp 5" + camConfig.cameraType);
    System.out.println("cp 5" + serviceType);
    // newStart stays -1 for any case that covers just one slot. The single-packet branch at the
    // end handles it.
    int newCount = 0;
    int newStart = -1;
    if (cameraType == 6) {
      if (serviceType == 0) {
        newCount = allViewCount;
        newStart = allViewStart;
      }
    } else if (cameraType == 7) {
      if (selectedCount == 0) {
        newCount = quadCount;
        newStart = quadStart;
      } else if (selectedCount == 1) {
        newCount = octCount;
        newStart = octStart;
      } else if (selectedCount == 2) {
        newCount = twelveCount;
        newStart = twelveStart;
      } else if (selectedCount == 3) {
        newCount = sixteenCount;
        newStart = sixteenStart;
      }
    } else if (cameraType == 8) {
      // With sub types, a record that is not a shared slot spans getFirstSupportedView slots of
      // its matching sub type, starting at this slot. If no sub type matches, newCount stays 0.
      if (AppContext.hasSubTypes(systemState)) {
        if (!usesSharedSlot(camConfig)) {
          for (int j = 0; j < systemState.modelInfoList.size(); j++) {
            CameraInfo entry = (CameraInfo) systemState.modelInfoList.get(j);
            if (entry.subType == subType) {
              newCount = ((CameraInfo) systemState.modelInfoList.get(j)).getFirstSupportedView();
              break;
            }
          }
          newStart = slotIndex;
        }
      } else if (!usesSharedSlot(camConfig)) {
        newCount = pairCount;
        newStart = pairStart;
      }
    }
    int selectedCount2;
    // The span is cut off at the camera count. Example: 10 cameras, newStart 8 and newCount 4 give
    // an end of 10, so newEnd is 9 and totalViews is 2.
    if ((newStart + newCount) > systemState.cameraCount.getCount()) {
      selectedCount2 = systemState.cameraCount.getCount();
    } else {
      selectedCount2 = newStart + newCount;
    }
    int newEnd = selectedCount2 - 1;
    int totalViews = newEnd - newStart + 1;
    int oldCount = 0;
    int oldStart = -1;
    int oldNew = 0;
    int oldEnd = 0;
    // The old span follows the original type. Type 6 "all" uses oldAllStart. Type 7 uses the
    // stored position for the mode in viewModes. Type 8 pairs use oldPairStart. Anything else
    // covers just this slot. A type 6 record in single mode leaves oldStart at -1, so none of its
    // old slots are cleared here.
    if (origConfig.cameraType == 6) {
      if (origConfig.serviceType == 0) {
        oldCount = allViewCount;
        oldStart = oldAllStart;
        if ((oldStart + oldCount) > systemState.cameraCount.getCount()) {
          oldEnd = systemState.cameraCount.getCount();
        } else {
          oldEnd = oldStart + oldCount;
        }
        // Counts the old slots after clipping. Example: oldStart 12, count 4 and 14 cameras give
        // oldEnd 14 and oldNew 2.
        oldNew = (oldEnd - 1) - oldStart + 1;
      }
    } else if (origConfig.cameraType == 7) {
      // The old mode is read from viewModes of this slot, which the loop below changes only after
      // the old slots are cleared.
      if (systemState.viewModes[selectedIndex] == 0) {
        oldCount = quadCount;
        oldStart = oldQuadPos;
      } else if (systemState.viewModes[selectedIndex] == 1) {
        oldCount = octCount;
        oldStart = oldOctPos;
      } else if (systemState.viewModes[selectedIndex] == 2) {
        oldCount = twelveCount;
        oldStart = oldTwelvePos;
      } else if (systemState.viewModes[selectedIndex] == 3) {
        oldCount = sixteenCount;
        oldStart = oldSixteenPos;
      }
      if ((oldStart + oldCount) > systemState.cameraCount.getCount()) {
        oldEnd = systemState.cameraCount.getCount();
      } else {
        oldEnd = oldStart + oldCount;
      }
      oldNew = (oldEnd - 1) - oldStart + 1;
    } else if (origConfig.cameraType == 8) {
      // With sub types, a type 8 setting is treated as covering only this slot, whatever its sub
      // type.
      if (AppContext.hasSubTypes(systemState)) {
        oldStart = slotIndex;
        oldNew = 1;
      } else if (usesSharedSlot(origConfig)) {
        oldStart = slotIndex;
        oldNew = 1;
      } else {
        oldCount = pairCount;
        oldStart = oldPairStart;
        if ((oldStart + oldCount) > systemState.cameraCount.getCount()) {
          oldEnd = systemState.cameraCount.getCount();
        } else {
          oldEnd = oldStart + oldCount;
        }
        oldNew = (oldEnd - 1) - oldStart + 1;
      }
    } else {
      oldStart = slotIndex;
      oldNew = 1;
    }
    // Nothing is cleared when the old start is unknown (-1).
    if (oldStart >= 0) {
      for (int j = 0; j < oldNew; j++) {
        clearSlot((byte) (oldStart + j));
      }
      // A linked record shares a pair with one neighbour, and its partner is cleared as well. At
      // slot 0 the partner is the next slot and at the last slot it is the previous one. Elsewhere
      // it is the previous slot if that slot is linked with viewIndex 0, and the next slot
      // otherwise.
      if (AppContext.isLinked(origConfig)) {
        if (slotIndex == 0) {
          clearSlot((byte) (slotIndex + 1));
        } else if (slotIndex == (systemState.cameraCount.getCount() - 1)) {
          clearSlot((byte) (slotIndex - 1));
        } else if (AppContext.isLinked(systemState.settingBlocks.blocks[slotIndex - 1])
            && systemState.settingBlocks.blocks[slotIndex - 1].viewIndex == 0) {
          clearSlot((byte) (slotIndex - 1));
        } else {
          clearSlot((byte) (slotIndex + 1));
        }
      }
    }
    // A linked slot just before the new span with viewIndex 0 would pair with newStart, and a
    // linked slot just after it with viewIndex 1 would pair with newEnd. Both are cleared so that
    // no pair is left half inside the span.
    if (newStart >= 0) {
      if (newStart > 0 && AppContext.isLinked(systemState.settingBlocks.blocks[newStart - 1])) {
        if (systemState.settingBlocks.blocks[newStart - 1].viewIndex == 0) {
          clearSlot((byte) (newStart - 1));
        }
      }
      if (newEnd < (systemState.cameraCount.getCount() - 1)
          && AppContext.isLinked(systemState.settingBlocks.blocks[newEnd + 1])) {
        if (systemState.settingBlocks.blocks[newEnd + 1].viewIndex == 1) {
          clearSlot((byte) (newEnd + 1));
        }
      }
      // Sub type 2 also takes the next slot. If that slot starts a multi-slot setting
      // (viewIndex 0), its whole span is cleared. refreshSubTypes disables sub type 2 on the
      // last slot, which keeps slotIndex + 1 inside the array.
      if (cameraType == 8 && subType == 2) {
        if (systemState.settingBlocks.blocks[slotIndex + 1].cameraType == 6
            && systemState.settingBlocks.blocks[slotIndex + 1].viewIndex == 0) {
          if (systemState.settingBlocks.blocks[slotIndex + 1].serviceType == 0) {
            for (int m = slotIndex + 1; m < (slotIndex + 1 + allViewCount); m++) {
              clearSlot((byte) m);
            }
          }
        } else if (systemState.settingBlocks.blocks[slotIndex + 1].cameraType == 7
            && systemState.settingBlocks.blocks[slotIndex + 1].viewIndex == 0) {
          if (systemState.viewModes[slotIndex + 1] == 0) {
            for (int m = slotIndex + 1; m < (slotIndex + 1 + quadCount); m++) {
              clearSlot((byte) m);
            }
          } else if (systemState.viewModes[slotIndex + 1] == 1) {
            for (int m = slotIndex + 1; m < (slotIndex + 1 + octCount); m++) {
              clearSlot((byte) m);
            }
          } else if (systemState.viewModes[slotIndex + 1] == 2) {
            for (int m = slotIndex + 1; m < (slotIndex + 1 + twelveCount); m++) {
              clearSlot((byte) m);
            }
          } else if (systemState.viewModes[slotIndex + 1] == 3) {
            for (int m = slotIndex + 1; m < (slotIndex + 1 + sixteenCount); m++) {
              clearSlot((byte) m);
            }
          }
        } else if (systemState.settingBlocks.blocks[slotIndex + 1].cameraType == 8
            && systemState.settingBlocks.blocks[slotIndex + 1].viewIndex == 0) {
          if (AppContext.hasSubTypes(systemState)) {
            if (AppContext.isLinked(systemState.settingBlocks.blocks[slotIndex + 1])) {
              for (int m = slotIndex + 1; m < (slotIndex + 1 + 2); m++) {
                clearSlot((byte) m);
              }
            }
          } else if (!usesSharedSlot(systemState.settingBlocks.blocks[slotIndex + 1])) {
            for (int m = slotIndex + 1; m < (slotIndex + 1 + pairCount); m++) {
              clearSlot((byte) m);
            }
          }
        }
      }
      // Every slot in the span gets the same record with its position k in the index field.
      // Example: newStart 4 and totalViews 4 write slots 4 to 7 with indexes 0 to 3. For type 7
      // the mode and start are also saved in systemState, where later edits read the old span.
      for (int k = 0; k < totalViews; k++) {
        byte targetIndex = (byte) (newStart + k);
        byte timezoneFlag3 = (byte) k;
        packetBuilder.settingPacket.setFields(targetIndex,
            packetType,
            camConfig.typeCode,
            camConfig.subTypeCode,
            camConfig.label,
            camConfig.ip1,
            camConfig.ip2,
            camConfig.ip3,
            camConfig.ip4,
            camConfig.port,
            securityModeAndType,
            camConfig.password,
            camConfig.userName,
            systemInfo.motionState.value,
            systemInfo.keyBuffer,
            (byte) 1,
            camConfig.url,
            camConfig.serviceType,
            camConfig.firstSlot,
            timezoneFlag3,
            camConfig.modelSubType);
        packetSender.write(packetBuilder.settingPacket);
        if (cameraType == 7) {
          systemState.viewModes[newStart + k] = selectedCount;
          systemState.viewStarts[newStart + k] = firstSlot;
        }
      }
    } else {
      byte packetSubType = subType;
      byte packetSlot = (byte) slotIndex;
      // The locals captured at the top equal the camConfig fields. The two writes differ only in
      // the index field: type 6 sends viewIndex, and every other type sends 0.
      if (cameraType != 6) {
        packetBuilder.settingPacket.setFields(packetSlot,
            packetType,
            typeCode,
            subTypeCode,
            modelLabel,
            ip1,
            ip2,
            ip3,
            ip4,
            port,
            securityModeAndType,
            password,
            username,
            timeUpdate,
            macAddress,
            chosenChannel,
            url,
            serviceType,
            firstSlot,
            (byte) unusedProgramNo,
            packetSubType);
        packetSender.write(packetBuilder.settingPacket);
      } else {
        packetBuilder.settingPacket.setFields(packetSlot,
            packetType,
            camConfig.typeCode,
            camConfig.subTypeCode,
            camConfig.label,
            camConfig.ip1,
            camConfig.ip2,
            camConfig.ip3,
            camConfig.ip4,
            camConfig.port,
            securityModeAndType,
            camConfig.password,
            camConfig.userName,
            systemInfo.motionState.value,
            systemInfo.keyBuffer,
            (byte) 1,
            camConfig.url,
            camConfig.serviceType,
            camConfig.firstSlot,
            camConfig.viewIndex,
            camConfig.modelSubType);
        packetSender.write(packetBuilder.settingPacket);
      }
    }
  }

  /**
   * Keyed on the list position of the type combo, not on the type value. Position 0 allows 6
   * characters with "<no username>" and 10 with a username, and every other position allows 20.
   */
  final void updatePasswordLimit() {
    if (typeCombo.getSelectedIndex() == 0) {
      if (usernameCombo.getSelectedItem().equals("<no username>")) {
        passwordField.setMaxLength(6);
      } else {
        passwordField.setMaxLength(10);
      }
    } else {
      passwordField.setMaxLength(20);
    }
  }

  /**
   * Runs the checks in order. The first failure shows a dialog and returns false, so later checks
   * are skipped and nothing is saved.
   */
  final boolean validateInput() {
    ChoiceComboModel camTypeModel;
    camTypeModel = (ChoiceComboModel) typeCombo.getModel();
    byte camType = camTypeModel.getSelectedValue();
    // Choosing list position 1 for a slot whose stored type is not 1 is refused once the device
    // reports its maximum. A slot that is already type 1 can still be saved.
    if ((camConfig.cameraType != 1) && (typeCombo.getSelectedIndex() == 1)
        && systemState.hasMaxResolution()) {
      MessageDialog dialog = new MessageDialog(session,
          strings.getString("warning"),
          strings.getString("you_have_reach_the_max_num_of_onvif_cam"),
          null);
      session.dialogs.show(dialog);
      return false;
    }
    // Type 5 needs the supportAx8Cam licence flag.
    if ((camType == 5) && !systemState.supportAx8Cam.value) {
      MessageDialog dialog = new MessageDialog(session,
          strings.getString("warning"),
          strings.getString("no_license_for_ax8_cam"),
          null);
      session.dialogs.show(dialog);
      return false;
    }
    boolean valid = true;
    // URL cameras only need a non-empty URL. Other types need a first and a last octet from 1 to
    // 255, so 0.x.x.x and x.x.x.0 are refused.
    if (camType == 4) {
      valid = urlField.getText().length() != 0;
      if (!valid) {
        MessageDialog dialog = new MessageDialog(session,
            strings.getString("error"),
            strings.getString("url_is_invalid"),
            null);
        session.dialogs.show(dialog);
        return false;
      }
    } else {
      valid = true;
      int[] ipOctets = new int[4];
      ipField.getOctetInts(ipOctets);
      valid = valid && (ipOctets[3] > 0 && ipOctets[3] <= 255);
      valid = valid && (ipOctets[0] > 0 && ipOctets[0] <= 255);
      if (!valid) {
        MessageDialog dialog = new MessageDialog(session,
            strings.getString("error"),
            strings.getString("ip_address_is_invalid"),
            null);
        session.dialogs.show(dialog);
        return false;
      }
    }
    // The address must lie inside the video network subnet unless the slot's subTypeCode is 1.
    // subTypeCode 1 is also the case whose default address comes from networkIp instead.
    Ipv4Subnet networkCfg;
    networkCfg = new Ipv4Subnet(systemState.videoNetworkIp.value, systemState.videoNetworkMask.value);
    valid = networkCfg.getInfo().isInRange(ipField.getAddress());
    if (!valid && camConfig.subTypeCode != 1) {
      MessageDialog dialog = new MessageDialog(session,
          strings.getString("error"),
          strings.getString("invalid_subnet"),
          null);
      session.dialogs.show(dialog);
      return false;
    }
    System.out.println("cp10********");
    System.out.println(origConfig.cameraType);
    System.out.println(origConfig.serviceType);
    System.out.println(camType);
    System.out.println(camConfig.serviceType);
    // Address and port must not match any other slot. Duplicate checks are skipped for URL cameras
    // and when the first octet is 0.
    if (camType != 4) {
      boolean duplicate = false;
      int newPort = portField.getValue();
      byte[] addrBuf = new byte[4];
      ipField.getOctets(addrBuf);
      if (addrBuf[0] != 0) {
        int totalCameras = systemState.cameraCount.getCount();
        for (int idx = 0; idx < totalCameras; idx++) {
          // slots that belong to the camera being edited are not compared
          boolean skipEntry = false;
          // camConfig still holds the loaded type here, so the skipped range is the span the slot
          // covers now, not the one being chosen.
          if (camConfig.cameraType == 6
              && camConfig.serviceType == 0) {
            if (idx >= allViewStart && idx < (allViewStart + allViewCount)) {
              skipEntry = true;
            }
          } else if (camConfig.cameraType == 7) {
            if (systemState.viewModes[selectedIndex] == 0) {
              if (idx >= quadStart && idx < (quadStart + quadCount)) {
                skipEntry = true;
              }
            } else if (systemState.viewModes[selectedIndex] == 1) {
              if (idx >= octStart && idx < (octStart + octCount)) {
                skipEntry = true;
              }
            } else if (systemState.viewModes[selectedIndex] == 2) {
              if (idx >= twelveStart && idx < (twelveStart + twelveCount)) {
                skipEntry = true;
              }
            } else if (systemState.viewModes[selectedIndex] == 3) {
              if (idx >= sixteenStart && idx < (sixteenStart + sixteenCount)) {
                skipEntry = true;
              }
            }
          } else if (camConfig.cameraType == 8) {
            if (!AppContext.hasSubTypes(systemState)) {
              if (!usesSharedSlot(camConfig)
                  && idx >= pairStart && idx < (pairStart + pairCount)) {
                skipEntry = true;
              }
            } else if (AppContext.isLinked(camConfig)) {
              if (idx == selectedIndex) {
                skipEntry = true;
              } else if (selectedIndex == 0) {
                skipEntry = idx == selectedIndex + 1;
              } else if (selectedIndex == (systemState.cameraCount.getCount() - 1)) {
                skipEntry = idx == selectedIndex - 1;
              } else if (AppContext.isLinked(systemState.settingBlocks.blocks[selectedIndex - 1])
                  && systemState.settingBlocks.blocks[selectedIndex - 1].viewIndex == 0) {
                skipEntry = idx == selectedIndex - 1;
              } else {
                skipEntry = idx == selectedIndex + 1;
              }
            }
          } else if (idx == selectedIndex) {
            skipEntry = true;
          }
          if (skipEntry) {
            continue;
          }
          SettingsRecord slotConfig;
          slotConfig = systemState.settingBlocks.blocks[idx];
          // A slot counts as a duplicate only if all four octets and the port match.
          boolean addrMatch = true;
          addrMatch = addrMatch && (slotConfig.ip1 == addrBuf[0]);
          addrMatch = addrMatch && (slotConfig.ip2 == addrBuf[1]);
          addrMatch = addrMatch && (slotConfig.ip3 == addrBuf[2]);
          addrMatch = addrMatch && (slotConfig.ip4 == addrBuf[3]);
          addrMatch = addrMatch && (slotConfig.port == newPort);
          if (addrMatch) {
            duplicate = true;
            break;
          }
        }
      }
      valid = !duplicate;
      if (!valid) {
        MessageDialog dialog = new MessageDialog(session,
            strings.getString("error"),
            strings.getString("ip_address_is_duplicated"),
            null);
        session.dialogs.show(dialog);
        return false;
      }
    }
    return true;
  }

  private void clearSlot(byte slot) {
    packetBuilder.settingPacket.setFields(slot,
        (byte) 24,
        camConfig.typeCode,
        camConfig.subTypeCode,
        camConfig.label,
        (byte) 0,
        (byte) 0,
        (byte) 0,
        (byte) 0,
        1024,
        (byte) 0,
        "000000",
        "",
        systemInfo.motionState.value,
        systemInfo.keyBuffer,
        (byte) 1,
        camConfig.url,
        (byte) -1,
        (byte) 0,
        (byte) 0,
        (byte) 0);
    packetSender.write(packetBuilder.settingPacket);
  }

  /**
   * The first flag shows the all/single row used for type 6, and the second shows the view count
   * row used for type 7. Example: with 8 cameras only the 4 and 8 view radios can appear.
   */
  private void setViewControlsVisible(boolean showFish, boolean showMulti) {
    fisheyeLabel.setVisible(showFish);
    allRadio.setVisible(showFish);
    singleRadio.setVisible(showFish);
    exViewLabel.setVisible(showMulti);
    views4Radio.setVisible(showMulti);
    views8Radio.setVisible(showMulti && systemState.cameraCount.getCount() >= octCount);
    views12Radio.setVisible(showMulti && systemState.cameraCount.getCount() >= twelveCount);
    views16Radio.setVisible(showMulti && (systemState.cameraCount.getCount() >= sixteenCount));
  }

  /**
   * Returns the end of the span, one past its last slot, cut off at the camera count. Example:
   * base 12, span 4 and 14 cameras give 14. The type listener uses this value as the last slot
   * counted from 1.
   */
  private int endIndexFor(int base, int span) {
    if ((base + span) > systemState.cameraCount.getCount()) {
      return systemState.cameraCount.getCount();
    }
    return base + span;
  }

  /**
   * ip1 holds the first octet, and a nonzero value means an address was set.
   */
  final boolean hasCustomAddress() {
    if (camConfig.ip1 != 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The two flags take priority. When neither decides, the answer comes from
   * AppContext.isSharedSlot for the given record.
   */
  private boolean usesSharedSlot(SettingsRecord cfg) {
    if (multiViewEnabled && multiViewAllowed) {
      return true;
    }
    if (multiViewEnabled) {
      return false;
    }
    if (AppContext.isSharedSlot(cfg)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Labels are placed by each CameraInfo's index, so every index must lie from 0 to size - 1. A
   * repeated index overwrites the earlier label. The selection is the entry whose subType matches
   * the record's modelSubType, or 0 when none matches.
   */
  private void refreshSubTypes() {
    int subCount = systemState.modelInfoList.size();
    String[] subLabels = new String[subCount];
    byte selectedSub = 0;
    for (int m = 0; m < subCount; m++) {
      subLabels[((CameraInfo) systemState.modelInfoList.get(m)).index] = ((CameraInfo) systemState.modelInfoList.get(m)).modelName;
      if (((CameraInfo) systemState.modelInfoList.get(m)).subType == camConfig.modelSubType) {
        selectedSub = ((CameraInfo) systemState.modelInfoList.get(m)).index;
      }
    }
    ChoiceComboModel subTypeModel = new ChoiceComboModel(session);
    subTypeModel.setLocalizedLabels(subLabels, null);
    // On the last slot, sub type 2 entries are turned off, because sub type 2 also takes the next
    // slot. A linked record there goes back to entry 0.
    if (selectedIndex == systemState.cameraCount.getCount() - 1) {
      for (int m = 0; m < subCount; m++) {
        if ((((CameraInfo) systemState.modelInfoList.get(m)).subType) == 2) {
          subTypeModel.getChoices().setSelected(
              ((CameraInfo) systemState.modelInfoList.get(m)).index, false);
        }
      }
      if (AppContext.isLinked(camConfig)) {
        selectedSub = 0;
      }
    }
    subTypeModel.selectByValue(selectedSub);
    subTypeCombo.setModel(subTypeModel);
  }

  private void setSubTypeVisible(boolean visible) {
    subTypeLabel.setVisible(visible);
    subTypeCombo.setVisible(visible);
  }

  private class UrlKeyListener extends KeyAdapter {
    private InputPanel parent;

    UrlKeyListener(InputPanel parent) {
      this.parent = parent;
    }

    /**
     * Runs before the typed character is inserted, so the text stops growing at 128 characters.
     */
    public void keyTyped(KeyEvent e) {
      if (parent.urlField.getText().length() >= 128) {
        e.consume();
      }
    }
  }

  private class CancelActionListener implements ActionListener {
    private InputPanel parent;

    CancelActionListener(InputPanel parent) {
      this.parent = parent;
    }

    /**
     * Marks the panel as not accepted and hides it without sending anything.
     */
    public void actionPerformed(ActionEvent e) {
      parent.done = false;
      parent.setVisible(false);
    }
  }

  private class SearchActionListener implements ActionListener {
    private InputPanel parent;

    SearchActionListener(InputPanel parent) {
      this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
      // Opens the camera search dialog, whose callback is tied to this panel.
      NetworkCameraListDialog ui = new NetworkCameraListDialog(parent.session,
          parent.strings.getString("add_cam"),
          new SearchCallback(parent, parent, "OnSearchCallback"));
      parent.session.dialogs.show(ui);
    }
  }

  private class OkActionListener implements ActionListener {
    private InputPanel parent;

    OkActionListener(InputPanel parent) {
      this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
      boolean valid = parent.validateInput();
      if (!valid) {
        return;
      }
      parent.saveSettings();
    }
  }

  private class DeleteActionListener implements ActionListener {
    private InputPanel parent;

    DeleteActionListener(InputPanel parent) {
      this.parent = parent;
    }

    /**
     * Nothing is deleted here. The confirm dialog's DeleteCallback acts on this panel only after
     * the user confirms.
     */
    public void actionPerformed(ActionEvent e) {
      ConfirmDialog confirm = new ConfirmDialog(parent.session,
          parent.strings.getString("warning"),
          parent.strings.getString("are_you_sure_to_delete_it_"),
          new DeleteCallback(parent, parent, "confirm box delete "));
      parent.session.dialogs.show(confirm);
    }
  }

  private class UsernameActionListener implements ActionListener {
    private InputPanel parent;

    UsernameActionListener(InputPanel parent) {
      this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
      // Runs on every username change, so the password limit follows the chosen or typed name.
      parent.updatePasswordLimit();
    }
  }

  private class TypeActionListener implements ActionListener {
    private InputPanel parent;

    TypeActionListener(InputPanel parent) {
      this.parent = parent;
    }

    /**
     * Runs when the camera type changes. It resets the login fields, switches between IP and URL,
     * computes the span start for the chosen type, shows the matching view or sub type rows, and
     * records where the original setting's span began.
     */
    public void actionPerformed(ActionEvent e) {
      ChoiceComboModel camTypeModel = (ChoiceComboModel) parent.typeCombo.getModel();
      // The shared block record is read here. It holds the same values as camConfig until
      // saveSettings runs.
      SettingsRecord slotConfig = parent.systemState.settingBlocks.blocks[parent.selectedIndex];
      byte camType = camTypeModel.getSelectedValue();
      byte subTypeCode = slotConfig.subTypeCode;
      parent.usernameCombo.setEnabled(subTypeCode != 0 || camType != 0);
      parent.passwordField.setEnabled(subTypeCode != 0 || camType != 0);
      if (subTypeCode == 0 && camType == 0) {
        parent.passwordField.setText(PLACEHOLDER_PASSWORD);
      } else {
        parent.passwordField.setText(slotConfig.password);
      }
      parent.applyCameraType(camType);
      parent.updatePasswordLimit();
      boolean showFisheye = false;
      boolean showExView = false;
      boolean showSubType = false;
      if (camType == 6) {
        // Aligns the start down to a multiple of allViewCount. Example: slot 5 with 4 views gives
        // start 4, first 5 and last 8, and the label reads 4 views from 5 to 8. Near the last
        // camera the end is cut off, so fewer views are shown.
        parent.allViewStart = parent.selectedIndex / parent.allViewCount * parent.allViewCount;
        parent.allViewFirst = parent.allViewStart + 1;
        int lastView = parent.endIndexFor(parent.allViewStart, parent.allViewCount);
        int viewTotal = lastView - parent.allViewFirst + 1;
        parent.allRadio.setText(parent.strings.getString("all") + " (" + viewTotal + " "
            + parent.strings.getString("views_in_cam") + " " + parent.allViewFirst + " "
            + parent.strings.getString("to") + " " + lastView + ")");
        showFisheye = true;
        if (parent.camConfig.serviceType == 0) {
          parent.allRadio.setSelected(true);
        } else if (parent.camConfig.serviceType == 1) {
          parent.singleRadio.setSelected(true);
        }
      } else if (camType == 7) {
        // Only a slot with a set address has its type 7 starts aligned to the block of each mode.
        // Without one, every mode starts at this slot.
        if (parent.hasCustomAddress()) {
          parent.quadStart = parent.selectedIndex / parent.quadCount * parent.quadCount;
          parent.octStart = parent.selectedIndex / parent.octCount * parent.octCount;
          parent.twelveStart = parent.selectedIndex / parent.twelveCount * parent.twelveCount;
          parent.sixteenStart = parent.selectedIndex / parent.sixteenCount * parent.sixteenCount;
        } else {
          parent.quadStart = parent.selectedIndex;
          parent.octStart = parent.selectedIndex;
          parent.twelveStart = parent.selectedIndex;
          parent.sixteenStart = parent.selectedIndex;
        }
        showExView = true;
        // The radio follows the mode stored for this slot, not camConfig.
        if (parent.systemState.viewModes[parent.selectedIndex] == 0) {
          parent.views4Radio.setSelected(true);
        } else if (parent.systemState.viewModes[parent.selectedIndex] == 1) {
          parent.views8Radio.setSelected(true);
        } else if (parent.systemState.viewModes[parent.selectedIndex] == 2) {
          parent.views12Radio.setSelected(true);
        } else if (parent.systemState.viewModes[parent.selectedIndex] == 3) {
          parent.views16Radio.setSelected(true);
        }
      } else if (camType == 8) {
        showSubType = true;
        // Pairs start on an even slot. Example: slot 7 gives 6. Shared slot records and devices
        // with sub types leave pairStart unchanged.
        if (!AppContext.hasSubTypes(parent.systemState)) {
          if (!parent.usesSharedSlot(parent.systemState.settingBlocks.blocks[parent.selectedIndex])) {
            parent.pairStart = parent.selectedIndex / parent.pairCount * parent.pairCount;
          }
        }
      }
      // Slots with no address set get a prefilled password: "123456" for every type except 4 and
      // 1, and an empty password for those two.
      if (camType != 4 && camType != 1) {
        if (!parent.hasCustomAddress()) {
          parent.passwordField.setText("123456");
        }
      } else if (!parent.hasCustomAddress()) {
        parent.passwordField.setText("");
      }
      parent.setViewControlsVisible(showFisheye, showExView);
      // The sub type row appears only for type 8 when the device lists at least one model.
      parent.setSubTypeVisible(showSubType && parent.systemState.modelInfoList.size() > 0);
      // remember where the slots of the original setting started
      if (parent.origConfig.cameraType == 6) {
        if (parent.origConfig.serviceType == 0) {
          // oldAllStart copies allViewStart, which is computed above only when the chosen type is
          // 6. Otherwise it keeps the value from an earlier run, or -1. oldPairStart behaves the
          // same way for type 8.
          parent.oldAllStart = parent.allViewStart;
        }
      } else if (parent.origConfig.cameraType == 7) {
        if (parent.systemState.viewModes[parent.selectedIndex] == 0) {
          parent.oldQuadPos = parent.systemState.viewStarts[parent.selectedIndex];
        } else if (parent.systemState.viewModes[parent.selectedIndex] == 1) {
          parent.oldOctPos = parent.systemState.viewStarts[parent.selectedIndex];
        } else if (parent.systemState.viewModes[parent.selectedIndex] == 2) {
          parent.oldTwelvePos = parent.systemState.viewStarts[parent.selectedIndex];
        } else if (parent.systemState.viewModes[parent.selectedIndex] == 3) {
          parent.oldSixteenPos = parent.systemState.viewStarts[parent.selectedIndex];
        }
      } else if (parent.origConfig.cameraType == 8 && !AppContext.hasSubTypes(parent.systemState)) {
        if (!parent.usesSharedSlot(parent.systemState.settingBlocks.blocks[parent.selectedIndex])) {
          parent.oldPairStart = parent.pairStart;
        }
      }
    }
  }

  private class PasswordKeyListener extends KeyAdapter {
    private InputPanel parent;

    PasswordKeyListener(InputPanel parent) {
      this.parent = parent;
    }

    public void keyPressed(KeyEvent e) {
      // Enter in the password field behaves like OK: it validates, then saves only if validation
      // passes.
      if (e.getKeyCode() == KeyEvent.VK_ENTER && parent.validateInput()) {
        parent.saveSettings();
      }
    }
  }

  private class EditorKeyListener extends KeyAdapter {
    private InputPanel parent;

    EditorKeyListener(InputPanel parent) {
      this.parent = parent;
    }

    public void keyTyped(KeyEvent e) {
      // Enter in the username editor closes its popup and selects the password text, ready to be
      // replaced.
      if (e.getKeyChar() == KeyEvent.VK_ENTER) {
        parent.usernameCombo.hidePopup();
        parent.passwordField.requestFocusInWindow();
        parent.passwordField.selectAll();
      }
    }
  }

  private class SubTypeActionListener implements ActionListener {
    private InputPanel parent;

    SubTypeActionListener(InputPanel parent) {
      this.parent = parent;
    }

    /**
     * For slots with no address set, choosing a sub type prefills its password: one text for sub
     * type 2 and "123456" for sub types 1 and 3. Slots with an address keep the current text.
     */
    public void actionPerformed(ActionEvent e) {
      ChoiceComboModel subTypeModel;
      subTypeModel = (ChoiceComboModel) parent.subTypeCombo.getModel();
      byte selectedSub = subTypeModel.getSelectedValue();
      for (int k = 0; k < parent.systemState.modelInfoList.size(); k++) {
        if (((CameraInfo) parent.systemState.modelInfoList.get(k)).index == selectedSub) {
          if (((CameraInfo) parent.systemState.modelInfoList.get(k)).subType == 2) {
            if (!parent.hasCustomAddress()) {
              parent.passwordField.setText("Te123456");
            }
          } else if (((CameraInfo) parent.systemState.modelInfoList.get(k)).subType == 1) {
            if (!parent.hasCustomAddress()) {
              parent.passwordField.setText("123456");
            }
          } else if (((CameraInfo) parent.systemState.modelInfoList.get(k)).subType == 3
              && !parent.hasCustomAddress()) {
            parent.passwordField.setText("123456");
          }
        }
      }
    }
  }
}
