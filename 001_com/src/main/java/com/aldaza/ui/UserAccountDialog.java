/*
 * Builds a scrollable Swing form that creates or edits one user account slot in the device
 * settings' access-right record. When OK passes validation, it writes the form back into that
 * slot. The constructor builds the widgets and collects them into indexed arrays. It then hides or
 * disables parts according to device feature checks and the slot number, and in edit mode loads
 * the slot's names, flags, bit masks and timeout indices. Static handlers respond to input:
 * turning on some rights shows a warning and locks dependent rights and cameras, with
 * pendingAction recording the right toggled last. sendPasswordChange encodes a password and writes
 * it to the connection as a settings packet.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.Cursor;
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
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.SettingsForm;
import com.aldaza.data.BitmaskRecord;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.LimitedTextField;

/**
 * Relies on the session, label and done members it gets from CallbackPanel. onOk sets done to true
 * and onCancel sets it to false, each just before the panel hides itself, so whoever reads done
 * afterwards can tell the two outcomes apart.
 */
public final class UserAccountDialog extends CallbackPanel {
  private JRadioButton localTimeout15Min;
  private JRadioButton remoteTimeout15Min;
  private JRadioButton localTimeout1Min;
  private JRadioButton remoteTimeout1Min;
  private JRadioButton localTimeout2Min;
  private JRadioButton remoteTimeout2Min;
  private JRadioButton localTimeout30Sec;
  private JRadioButton remoteTimeout30Sec;
  private JRadioButton localTimeout5Min;
  private JRadioButton remoteTimeout5Min;
  private JButton dayDeselectAll;
  private JPanel accessDayPanel;
  private JButton daySelectAll;
  private JPanel accessRightPanel;
  private JPanel accountInfoPanel;
  JCheckBox audioCheck;
  private JCheckBox camera1Check;
  private JCheckBox camera10Check;
  private JCheckBox camera11Check;
  private JCheckBox camera12Check;
  private JCheckBox camera13Check;
  private JCheckBox camera14Check;
  private JCheckBox camera15Check;
  private JCheckBox camera16Check;
  private JCheckBox camera17Check;
  private JCheckBox camera18Check;
  private JCheckBox camera19Check;
  private JCheckBox camera2Check;
  private JCheckBox camera20Check;
  private JCheckBox camera21Check;
  private JCheckBox camera22Check;
  private JCheckBox camera23Check;
  private JCheckBox camera24Check;
  private JCheckBox camera25Check;
  private JCheckBox camera26Check;
  private JCheckBox camera27Check;
  private JCheckBox camera28Check;
  private JCheckBox camera29Check;
  private JCheckBox camera3Check;
  private JCheckBox camera30Check;
  private JCheckBox camera31Check;
  private JCheckBox camera32Check;
  private JCheckBox camera4Check;
  private JCheckBox camera5Check;
  private JCheckBox camera6Check;
  private JCheckBox camera7Check;
  private JCheckBox camera8Check;
  private JCheckBox camera9Check;
  private JCheckBox cameraControlCheck;
  private JButton cancelButton;
  private JCheckBox eventControlCheck;
  private JCheckBox friCheck;
  JCheckBox localUserTypeCheck;
  JPanel localTimeoutPanel;
  JButton changeLocalPasswordButton;
  private JLabel localPasswordLabel;
  private ButtonGroup localTimeoutGroup;
  private JCheckBox monCheck;
  JCheckBox networkUserTypeCheck;
  JButton changeNetworkPasswordButton;
  private JLabel networkPasswordLabel;
  private JRadioButton remoteNoTimeout;
  private JRadioButton localNoTimeout;
  private JButton okButton;
  JCheckBox logViewCheck;
  private JCheckBox publicHolidayCheck;
  JCheckBox recordingCheck;
  JPanel remoteTimeoutPanel;
  private ButtonGroup remoteTimeoutGroup;
  private JCheckBox satCheck;
  private JCheckBox sunCheck;
  private JCheckBox switch10Check;
  private JCheckBox switch11Check;
  private JCheckBox switch12Check;
  private JCheckBox switch13Check;
  private JCheckBox switch14Check;
  private JCheckBox switch15Check;
  private JCheckBox switch16Check;
  private JCheckBox switch17Check;
  private JCheckBox switch18Check;
  private JCheckBox switch19Check;
  private JCheckBox switch1Check;
  private JCheckBox switch20Check;
  private JCheckBox switch21Check;
  private JCheckBox switch22Check;
  private JCheckBox switch23Check;
  private JCheckBox switch24Check;
  private JCheckBox switch25Check;
  private JCheckBox switch26Check;
  private JCheckBox switch27Check;
  private JCheckBox switch28Check;
  private JCheckBox switch29Check;
  private JCheckBox switch2Check;
  private JCheckBox switch30Check;
  private JCheckBox switch31Check;
  private JCheckBox switch32Check;
  private JCheckBox switch3Check;
  private JCheckBox switch4Check;
  private JCheckBox switch5Check;
  private JCheckBox switch6Check;
  private JCheckBox switch7Check;
  private JCheckBox switch8Check;
  private JCheckBox switch9Check;
  private JButton deselectAllSwitchesButton;
  JPanel switchControlPanel;
  private JButton selectAllSwitchesButton;
  JCheckBox systemSettingsCheck;
  private JCheckBox thuCheck;
  private JCheckBox tueCheck;
  JCheckBox userAccountCheck;
  private JPanel contentPanel;
  private JScrollPane contentScrollPane;
  private JLabel userNameLabel;
  LimitedTextField usernameField;
  private JPanel userTypePanel;
  JCheckBox videoBackupCheck;
  private JButton deselectAllCamerasButton;
  JPanel videoMonitoringPanel;
  private JButton selectAllCamerasButton;
  private JCheckBox wedCheck;
  /**
   * Device settings whose accessRightArr holds the per-slot account data. Edit mode reads that
   * data and onOk overwrites it. Its cameraCount answers every isChannelSet feature check made
   * here and supplies the switch and camera counts.
   */
  DeviceSettings serverInfo;
  /**
   * Session state that supplies the capability lookup keyed by productId and the cipherKey that
   * sendPasswordChange passes to the password encoder.
   */
  DeviceState sessionInfo;
  ResourceBundle strings;
  /**
   * Socket connection that sendPasswordChange writes the filled settings packet to.
   */
  SocketConnection connection;
  /**
   * Supplies the shared settingPacket that sendPasswordChange fills, and startKeepAlive, which
   * onOk calls after the logged-in slot is edited.
   */
  MainControl mainControl;
  RequestScheduler requestScheduler;

  /**
   * The constructor fills this in place in the order of accessRightKeys, so index i is both the
   * key index and bit i of maskC: 0 audio, 1 camera control, 2 log view or playback, 3 event
   * control, 4 video backup, 5 recording, 6 system settings, 7 user account.
   */
  JCheckBox[] accessRightBoxes = new JCheckBox[8];
  /**
   * The constructor replaces this with a 32-element array in switch-number order, so box i maps to
   * bit i of maskB. The array created here is dropped by that assignment.
   */
  JCheckBox[] switchBoxes = new JCheckBox[32];
  /**
   * Replaced in the constructor like switchBoxes, so box i is camera i+1 and maps to bit i of
   * maskA in onOk.
   */
  JCheckBox[] cameraBoxes = new JCheckBox[32];
  /**
   * Button index equals the timeout code stored in valuesI: 0 no timeout, 1 is 30 sec, 2 is 1 min,
   * 3 is 2 min, 4 is 5 min, 5 is 15 min. A stored code outside 0 to 5 makes edit mode throw
   * ArrayIndexOutOfBoundsException when it selects the button.
   */
  JRadioButton[] localTimeoutButtons = new JRadioButton[6];
  /**
   * Same index-to-timeout mapping as localTimeoutButtons, but read from and written to valuesJ,
   * and only touched when feature check 589892 is set.
   */
  JRadioButton[] remoteTimeoutButtons = new JRadioButton[6];
  /**
   * Slot in accessRightArr that is shown and saved. It indexes names and every per-slot flag, mask
   * and value array, so it must be a valid slot: the constructor dereferences names[userIndex]
   * whatever the mode.
   */
  int userIndex = -1;
  /**
   * Copied from the constructor argument. Only the values 1 and 2 change behaviour, and the value
   * is also forwarded as mode to openTimeoutDialog.
   */
  int userMode = -1;
  /**
   * onOk copies this and networkPassword into the slot's localPasswords and networkPasswords as
   * they stand. Nothing in this class assigns either field after initialization.
   */
  String localPassword = "";
  String networkPassword = "";
  /**
   * String-table keys in the same order as accessRightBoxes. The warnings look up entry 0 for
   * audio, and onUserAccountToggled looks up each visible entry except 2 and 7.
   */
  static final String[] accessRightKeys = { "audio", "camera_control", "log_view", "event_control", "video_backup", "recording", "system_setting", "user_account" };
  byte accessLevel = -1;
  /**
   * Capability flag read once in the constructor. Together with the playback feature check, it
   * decides whether logViewCheck is shown and which key labels it.
   */
  private boolean playbackUnsupported = false;
  /**
   * Ends up as "playback" or "log_view" after construction. Besides labelling logViewCheck, it
   * decides whether right 2 is treated as a playback right by applyAccessDefaults, applyFullAccess
   * and the system-settings warning.
   */
  String logViewKey = "";
  /**
   * Access-right index of the dependent right toggled last: 4 video backup, 5 recording, 6 system
   * settings, 7 user account, and -1 until one is toggled. Only applyAccessDefaults reads it, to
   * skip its camera step when it is 4 and feature check 589889 is set.
   */
  int pendingAction = -1;
  /**
   * The constructor replaces this with Monday-first order and public holiday last, so box i maps
   * to bit i of maskN and to dayNames[i]. For example, bit 6 is Sunday and bit 7 is the public
   * holiday.
   */
  JCheckBox[] accessDayBoxes = new JCheckBox[8];
  /**
   * Read only by the diagnostic print in edit mode, with indices matching accessDayBoxes.
   */
  private String[] dayNames = new String[] { "mon", "tue", "wed", "thu", "fri", "sat", "sun", "public holiday" };
  /**
   * Mirrors feature check 589911. It shows the access-day panel, preselects all days, and switches
   * on loading, validating and saving the day mask.
   */
  boolean accessDayEnabled = false;

  /**
   * Creates every widget and lays out the sections with GroupLayout, top to bottom: account info,
   * user type, access day, access right, local timeout, remote timeout, switch control, video
   * monitoring, then OK and Cancel. All of this sits inside a scroll pane that fills the panel.
   * Every visible label is read from the Strings bundle for getPanelLocale(). The constructor must
   * call this before it builds its arrays, because those arrays copy the references created here.
   */
  private void initComponents() {
    // Each timeout row shares one ButtonGroup, so at most one button per row is selected. onOk
    // relies on that when it stores the index of the first selected button.
    localTimeoutGroup = new ButtonGroup();
    remoteTimeoutGroup = new ButtonGroup();
    contentScrollPane = new JScrollPane();
    contentPanel = new JPanel();
    accountInfoPanel = new JPanel();
    userNameLabel = new JLabel();
    networkPasswordLabel = new JLabel();
    localPasswordLabel = new JLabel();
    changeNetworkPasswordButton = new JButton();
    changeLocalPasswordButton = new JButton();
    usernameField = new LimitedTextField();
    userTypePanel = new JPanel();
    networkUserTypeCheck = new JCheckBox();
    localUserTypeCheck = new JCheckBox();
    accessRightPanel = new JPanel();
    audioCheck = new JCheckBox();
    logViewCheck = new JCheckBox();
    cameraControlCheck = new JCheckBox();
    eventControlCheck = new JCheckBox();
    videoBackupCheck = new JCheckBox();
    recordingCheck = new JCheckBox();
    systemSettingsCheck = new JCheckBox();
    userAccountCheck = new JCheckBox();
    localTimeoutPanel = new JPanel();
    localNoTimeout = new JRadioButton();
    localTimeout30Sec = new JRadioButton();
    localTimeout1Min = new JRadioButton();
    localTimeout2Min = new JRadioButton();
    localTimeout5Min = new JRadioButton();
    localTimeout15Min = new JRadioButton();
    switchControlPanel = new JPanel();
    switch1Check = new JCheckBox();
    switch3Check = new JCheckBox();
    switch4Check = new JCheckBox();
    switch2Check = new JCheckBox();
    switch5Check = new JCheckBox();
    switch6Check = new JCheckBox();
    switch7Check = new JCheckBox();
    switch8Check = new JCheckBox();
    switch9Check = new JCheckBox();
    switch10Check = new JCheckBox();
    switch11Check = new JCheckBox();
    switch12Check = new JCheckBox();
    switch13Check = new JCheckBox();
    switch14Check = new JCheckBox();
    switch15Check = new JCheckBox();
    switch16Check = new JCheckBox();
    switch17Check = new JCheckBox();
    switch18Check = new JCheckBox();
    switch19Check = new JCheckBox();
    switch20Check = new JCheckBox();
    switch21Check = new JCheckBox();
    switch22Check = new JCheckBox();
    switch23Check = new JCheckBox();
    switch24Check = new JCheckBox();
    switch25Check = new JCheckBox();
    switch26Check = new JCheckBox();
    switch27Check = new JCheckBox();
    switch28Check = new JCheckBox();
    switch29Check = new JCheckBox();
    switch30Check = new JCheckBox();
    switch31Check = new JCheckBox();
    switch32Check = new JCheckBox();
    selectAllSwitchesButton = new JButton();
    deselectAllSwitchesButton = new JButton();
    okButton = new JButton();
    cancelButton = new JButton();
    remoteTimeoutPanel = new JPanel();
    remoteNoTimeout = new JRadioButton();
    remoteTimeout30Sec = new JRadioButton();
    remoteTimeout1Min = new JRadioButton();
    remoteTimeout2Min = new JRadioButton();
    remoteTimeout5Min = new JRadioButton();
    remoteTimeout15Min = new JRadioButton();
    videoMonitoringPanel = new JPanel();
    camera1Check = new JCheckBox();
    camera3Check = new JCheckBox();
    camera2Check = new JCheckBox();
    camera4Check = new JCheckBox();
    camera5Check = new JCheckBox();
    camera6Check = new JCheckBox();
    camera7Check = new JCheckBox();
    camera8Check = new JCheckBox();
    camera9Check = new JCheckBox();
    camera10Check = new JCheckBox();
    camera11Check = new JCheckBox();
    camera12Check = new JCheckBox();
    camera13Check = new JCheckBox();
    camera14Check = new JCheckBox();
    camera15Check = new JCheckBox();
    selectAllCamerasButton = new JButton();
    deselectAllCamerasButton = new JButton();
    camera17Check = new JCheckBox();
    camera18Check = new JCheckBox();
    camera19Check = new JCheckBox();
    camera20Check = new JCheckBox();
    camera21Check = new JCheckBox();
    camera22Check = new JCheckBox();
    camera23Check = new JCheckBox();
    camera25Check = new JCheckBox();
    camera26Check = new JCheckBox();
    camera27Check = new JCheckBox();
    camera28Check = new JCheckBox();
    camera29Check = new JCheckBox();
    camera30Check = new JCheckBox();
    camera31Check = new JCheckBox();
    camera16Check = new JCheckBox();
    camera24Check = new JCheckBox();
    camera32Check = new JCheckBox();
    accessDayPanel = new JPanel();
    sunCheck = new JCheckBox();
    monCheck = new JCheckBox();
    tueCheck = new JCheckBox();
    wedCheck = new JCheckBox();
    thuCheck = new JCheckBox();
    friCheck = new JCheckBox();
    satCheck = new JCheckBox();
    publicHolidayCheck = new JCheckBox();
    daySelectAll = new JButton();
    dayDeselectAll = new JButton();
    setAutoscrolls(true);
    // The bundle follows getPanelLocale(), so a missing key throws MissingResourceException from
    // getString and aborts construction.
    ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings",
            getPanelLocale());
    accountInfoPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("account_info")));
    userNameLabel.setText(bundle.getString("user_name"));
    networkPasswordLabel.setText(bundle.getString("network_password"));
    localPasswordLabel.setText(bundle.getString("local_password"));
    changeNetworkPasswordButton.setText(bundle.getString("change_password"));
    // Each listener receives this dialog instance, which it needs to reach the dialog's fields and
    // handlers.
    changeNetworkPasswordButton.addActionListener(new DeviceViewConfirmListener(this));
    changeLocalPasswordButton.setText(bundle.getString("change_password"));
    changeLocalPasswordButton.addActionListener(new DeviceViewDeleteListener(this));
    // In these addComponent and addGap calls, -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE
    // and 32767 is Short.MAX_VALUE. So (-2, 153, -2) pins the username field at 153 pixels, and
    // (-1, -1, 32767) lets a component stretch.
    GroupLayout accountLayout = new GroupLayout(accountInfoPanel);
    accountInfoPanel.setLayout(accountLayout);
    // The name label, field and network-password label form one row, and the local-password label
    // aligns to that row's trailing edge. Both change buttons sit in a non-resizable column with
    // maximum size 32767, so they take the width of the wider one.
    accountLayout.setHorizontalGroup(
            accountLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(
                            accountLayout.createSequentialGroup().addContainerGap().addGroup(
                                    accountLayout.createParallelGroup(
                                            GroupLayout.Alignment.LEADING).addComponent(
                                            localPasswordLabel, GroupLayout.Alignment.TRAILING)
                                            .addGroup(
                                                    GroupLayout.Alignment.TRAILING,
                                                    accountLayout.createSequentialGroup().addComponent(userNameLabel).addGap(18, 18, 18).addComponent(usernameField, -2, 153, -2).addGap(18, 18, 18)
                                                            .addComponent(networkPasswordLabel)))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addGroup(
                                            accountLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING, false)
                                                    .addComponent(changeLocalPasswordButton, -1, -1,
                                                            32767).addComponent(
                                                            changeNetworkPasswordButton, -1, -1,
                                                            32767))
                                    .addContainerGap(269, 32767)));
    // Two baseline rows: the name, network password and its button, then the local password and
    // its button. This matches the horizontal order above.
    accountLayout.setVerticalGroup(accountLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            accountLayout.createSequentialGroup().addGroup(
                    accountLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(userNameLabel).addComponent(networkPasswordLabel)
                            .addComponent(changeNetworkPasswordButton).addComponent(usernameField,
                                    -2, -1, -2)).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    accountLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                            localPasswordLabel).addComponent(changeLocalPasswordButton))));
    // The user-type section holds the two check boxes side by side, with a wide trailing gap that
    // keeps them at the left.
    userTypePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("user_type")));
    networkUserTypeCheck.setText(bundle.getString("network"));
    networkUserTypeCheck.addActionListener(new DeviceViewEditListener(this));
    localUserTypeCheck.setText(bundle.getString("local"));
    localUserTypeCheck.addActionListener(new DeviceViewRefreshListener(this));
    GroupLayout userTypeLayout = new GroupLayout(userTypePanel);
    userTypePanel.setLayout(userTypeLayout);
    userTypeLayout.setHorizontalGroup(userTypeLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            userTypeLayout.createSequentialGroup().addContainerGap().addComponent(
                    networkUserTypeCheck)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            localUserTypeCheck).addContainerGap(604, 32767)));
    userTypeLayout.setVerticalGroup(userTypeLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            userTypeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                    networkUserTypeCheck).addComponent(localUserTypeCheck)));
    // All eight access-right boxes sit in one horizontal row. The layout order runs from user
    // account down to audio, the reverse of the index order used by accessRightBoxes.
    accessRightPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("access_right")));
    audioCheck.setText(bundle.getString("audio"));
    audioCheck.setHorizontalAlignment(SwingConstants.TRAILING);
    logViewCheck.setText(bundle.getString("log_view"));
    cameraControlCheck.setText(bundle.getString("camera_control"));
    eventControlCheck.setText(bundle.getString("event_control"));
    videoBackupCheck.setText(bundle.getString("video_backup"));
    videoBackupCheck.addActionListener(new DeviceViewCloseListener(this));
    recordingCheck.setText(bundle.getString("recording"));
    recordingCheck.addActionListener(new DeviceViewHideListener(this));
    systemSettingsCheck.setText(bundle.getString("system_settings"));
    systemSettingsCheck.addActionListener(new DeviceViewUpdateListener(this));
    userAccountCheck.setText(bundle.getString("user_account"));
    userAccountCheck.addActionListener(new DeviceViewResetListener(this));
    GroupLayout accessRightLayout = new GroupLayout(accessRightPanel);
    accessRightPanel.setLayout(accessRightLayout);
    accessRightLayout.setHorizontalGroup(accessRightLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            accessRightLayout.createSequentialGroup().addContainerGap().addComponent(userAccountCheck)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            systemSettingsCheck).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(recordingCheck)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                            videoBackupCheck)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            eventControlCheck).addGap(2, 2, 2).addComponent(cameraControlCheck)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            logViewCheck).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addComponent(audioCheck)
                    .addContainerGap(52, 32767)));
    accessRightLayout.setVerticalGroup(accessRightLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING,
            accessRightLayout.createSequentialGroup().addContainerGap(-1, 32767).addGroup(
                    accessRightLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(userAccountCheck).addComponent(systemSettingsCheck)
                            .addComponent(recordingCheck).addComponent(videoBackupCheck).addComponent(
                                    eventControlCheck).addComponent(cameraControlCheck).addComponent(
                                    logViewCheck).addComponent(audioCheck))));
    // The local-timeout row lists its six buttons left to right in the same order as
    // localTimeoutButtons.
    localTimeoutPanel.setBorder(BorderFactory.createTitledBorder(bundle
            .getString("local_log_in_timeout")));
    localTimeoutGroup.add(localNoTimeout);
    localNoTimeout.setText(bundle.getString("no_timeout"));
    localTimeoutGroup.add(localTimeout30Sec);
    localTimeout30Sec.setText(bundle.getString("30_sec"));
    localTimeoutGroup.add(localTimeout1Min);
    localTimeout1Min.setText(bundle.getString("1_min"));
    localTimeoutGroup.add(localTimeout2Min);
    localTimeout2Min.setText(bundle.getString("2_min"));
    localTimeoutGroup.add(localTimeout5Min);
    localTimeout5Min.setText(bundle.getString("5_min"));
    localTimeoutGroup.add(localTimeout15Min);
    localTimeout15Min.setText(bundle.getString("15_min"));
    GroupLayout localTimeoutLayout = new GroupLayout(localTimeoutPanel);
    localTimeoutPanel.setLayout(localTimeoutLayout);
    localTimeoutLayout.setHorizontalGroup(localTimeoutLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            localTimeoutLayout.createSequentialGroup().addContainerGap().addComponent(localNoTimeout)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            localTimeout30Sec).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addComponent(localTimeout1Min)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            localTimeout2Min).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addComponent(localTimeout5Min)
                    .addGap(2, 2, 2).addComponent(localTimeout15Min).addContainerGap(342, 32767)));
    localTimeoutLayout.setVerticalGroup(localTimeoutLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            localTimeoutLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                    localNoTimeout).addComponent(localTimeout30Sec).addComponent(localTimeout1Min)
                    .addComponent(localTimeout2Min).addComponent(localTimeout5Min).addComponent(
                            localTimeout15Min)));
    // The switch grid places switches 1–8, 9–16, 17–24 and 25–32 in four baseline rows, with the
    // select and deselect buttons below them.
    switchControlPanel.setBorder(BorderFactory.createTitledBorder(bundle
            .getString("switch_control")));
    switch1Check.setText(bundle.getString("switch_1"));
    switch3Check.setText(bundle.getString("switch_3"));
    switch4Check.setText(bundle.getString("switch_4"));
    switch2Check.setText(bundle.getString("switch_2"));
    // Fetches the bundle again with the same name and locale. Every label set from here on reads
    // from this reference.
    bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings",
            getPanelLocale());
    switch5Check.setText(bundle.getString("switch_5"));
    switch6Check.setText(bundle.getString("switch_6"));
    switch7Check.setText(bundle.getString("switch_7"));
    switch8Check.setText(bundle.getString("switch_8"));
    switch9Check.setText(bundle.getString("switch_9"));
    switch10Check.setText(bundle.getString("switch_10"));
    switch11Check.setText(bundle.getString("switch_11"));
    switch12Check.setText(bundle.getString("switch_12"));
    switch13Check.setText(bundle.getString("switch_13"));
    switch14Check.setText(bundle.getString("switch_14"));
    switch15Check.setText(bundle.getString("switch_15"));
    switch16Check.setText(bundle.getString("switch_16"));
    switch17Check.setText(bundle.getString("switch_17"));
    switch18Check.setText(bundle.getString("switch_18"));
    switch19Check.setText(bundle.getString("switch_19"));
    switch20Check.setText(bundle.getString("switch_20"));
    switch21Check.setText(bundle.getString("switch_21"));
    switch22Check.setText(bundle.getString("switch_22"));
    switch23Check.setText(bundle.getString("switch_23"));
    switch24Check.setText(bundle.getString("switch_24"));
    switch25Check.setText(bundle.getString("switch_25"));
    switch26Check.setText(bundle.getString("switch_26"));
    switch27Check.setText(bundle.getString("switch_27"));
    switch28Check.setText(bundle.getString("switch_28"));
    switch29Check.setText(bundle.getString("switch_29"));
    switch30Check.setText(bundle.getString("switch_30"));
    switch31Check.setText(bundle.getString("switch_31"));
    switch32Check.setText(bundle.getString("switch_32"));
    // The select-all and deselect-all buttons act on the whole switchBoxes array, hidden boxes
    // included.
    selectAllSwitchesButton.setText(bundle.getString("select_all"));
    selectAllSwitchesButton.addActionListener(new DeviceViewSelectListener(this));
    deselectAllSwitchesButton.setText(bundle.getString("deselect_all"));
    deselectAllSwitchesButton.addActionListener(new MainPanelActionListener5(this));
    GroupLayout switchLayout = new GroupLayout(switchControlPanel);
    switchControlPanel.setLayout(switchLayout);
    switchLayout.setHorizontalGroup(switchLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            switchLayout.createSequentialGroup().addContainerGap().addGroup(
                    switchLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                            switchLayout
                                    .createSequentialGroup()
                                    .addGroup(
                                            switchLayout
                                                    .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                    .addGroup(
                                                            switchLayout
                                                                    .createSequentialGroup()
                                                                    .addComponent(switch1Check)
                                                                    .addGap(24, 24, 24)
                                                                    .addGroup(
                                                                            switchLayout
                                                                                    .createParallelGroup(
                                                                                            GroupLayout.Alignment.LEADING)
                                                                                    .addComponent(switch2Check)
                                                                                    .addComponent(switch10Check))
                                                                    .addGap(18, 18, 18))
                                                    .addComponent(switch9Check,
                                                            GroupLayout.Alignment.LEADING))
                                    .addGroup(
                                            switchLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING).addGroup(
                                                    GroupLayout.Alignment.TRAILING,
                                                    switchLayout.createSequentialGroup().addComponent(
                                                            switch11Check).addGap(18, 18, 18)).addGroup(
                                                    switchLayout.createSequentialGroup().addComponent(
                                                            switch3Check).addGap(24, 24, 24)))
                                    .addGroup(
                                            switchLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING).addGroup(
                                                    GroupLayout.Alignment.TRAILING,
                                                    switchLayout.createSequentialGroup().addComponent(
                                                            switch12Check).addGap(18, 18, 18)).addGroup(
                                                    switchLayout.createSequentialGroup().addComponent(
                                                            switch4Check).addGap(24, 24, 24)))
                                    .addGroup(
                                            switchLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING).addGroup(
                                                    GroupLayout.Alignment.TRAILING,
                                                    switchLayout.createSequentialGroup().addComponent(
                                                            switch13Check).addGap(18, 18, 18)).addGroup(
                                                    switchLayout.createSequentialGroup().addComponent(
                                                            switch5Check).addGap(24, 24, 24)))
                                    .addGroup(
                                            switchLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING).addGroup(
                                                    GroupLayout.Alignment.TRAILING,
                                                    switchLayout.createSequentialGroup().addComponent(
                                                            switch14Check).addGap(18, 18, 18)).addGroup(
                                                    switchLayout.createSequentialGroup().addComponent(
                                                            switch6Check).addGap(24, 24, 24)))
                                    .addGroup(
                                            switchLayout.createParallelGroup(
                                                    GroupLayout.Alignment.TRAILING).addComponent(
                                                    switch7Check, GroupLayout.Alignment.LEADING)
                                                    .addComponent(switch15Check,
                                                            GroupLayout.Alignment.LEADING))
                                    .addGap(18, 18, 18).addGroup(
                                            switchLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING).addComponent(
                                                    switch8Check).addComponent(switch16Check)))
                            .addGroup(
                                    switchLayout.createSequentialGroup().addComponent(
                                            selectAllSwitchesButton, -2, 114, -2).addPreferredGap(
                                            LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                            deselectAllSwitchesButton, -2, 112, -2))
                            .addGroup(
                                    switchLayout.createParallelGroup(
                                            GroupLayout.Alignment.TRAILING).addGroup(
                                            switchLayout
                                                    .createSequentialGroup()
                                                    .addComponent(switch25Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch26Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch27Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch28Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch29Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch30Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch31Check).addGap(18, 18, 18)
                                                    .addComponent(switch32Check)).addGroup(
                                            switchLayout
                                                    .createSequentialGroup()
                                                    .addComponent(switch17Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch18Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch19Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch20Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch21Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch22Check)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(switch23Check).addGap(18, 18, 18)
                                                    .addComponent(switch24Check)))).addContainerGap(
                    24, 32767)));
    // linkSize gives both switch buttons the larger of their two widths, and the vertical call
    // below does the same for heights.
    switchLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { deselectAllSwitchesButton,
            selectAllSwitchesButton });
    switchLayout.setVerticalGroup(switchLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            switchLayout.createSequentialGroup().addGroup(
                    switchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                            switch1Check).addComponent(switch2Check).addComponent(switch3Check)
                            .addComponent(switch4Check).addComponent(switch5Check).addComponent(
                                    switch6Check).addComponent(switch7Check).addComponent(
                                    switch8Check)).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    switchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                            switch9Check).addComponent(switch16Check).addComponent(switch15Check)
                            .addComponent(switch14Check).addComponent(switch13Check).addComponent(
                                    switch11Check).addComponent(switch10Check).addComponent(
                                    switch12Check)).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    switchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                            switch17Check).addComponent(switch18Check).addComponent(switch19Check)
                            .addComponent(switch20Check).addComponent(switch21Check).addComponent(
                                    switch22Check).addComponent(switch23Check).addComponent(
                                    switch24Check)).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    switchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                            switch25Check).addComponent(switch26Check).addComponent(switch27Check)
                            .addComponent(switch28Check).addComponent(switch29Check).addComponent(
                                    switch30Check).addComponent(switch31Check).addComponent(
                                    switch32Check)).addGap(8, 8, 8).addGroup(
                    switchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                            selectAllSwitchesButton, -2, 23, -2).addComponent(
                            deselectAllSwitchesButton))));
    switchLayout.linkSize(SwingConstants.VERTICAL, new Component[] { deselectAllSwitchesButton,
            selectAllSwitchesButton });
    // OK runs validation and saves to the slot, while Cancel only hides the panel. Both labels use
    // the shared bundle.
    okButton.setText(bundle.getString("ok"));
    okButton.addActionListener(new MainPanelActionListener7(this));
    cancelButton.setText(bundle.getString("cancel"));
    cancelButton.addActionListener(new MainPanelActionListener6(this));
    remoteTimeoutPanel.setBorder(BorderFactory.createTitledBorder(bundle
            .getString("remote_log_in_timeout")));
    // The remote-timeout row copies the local row, with its own ButtonGroup so the two selections
    // stay independent.
    remoteTimeoutGroup.add(remoteNoTimeout);
    remoteNoTimeout.setText(bundle.getString("no_timeout"));
    remoteTimeoutGroup.add(remoteTimeout30Sec);
    remoteTimeout30Sec.setText(bundle.getString("30_sec"));
    remoteTimeoutGroup.add(remoteTimeout1Min);
    remoteTimeout1Min.setText(bundle.getString("1_min"));
    remoteTimeoutGroup.add(remoteTimeout2Min);
    remoteTimeout2Min.setText(bundle.getString("2_min"));
    remoteTimeoutGroup.add(remoteTimeout5Min);
    remoteTimeout5Min.setText(bundle.getString("5_min"));
    remoteTimeoutGroup.add(remoteTimeout15Min);
    remoteTimeout15Min.setText(bundle.getString("15_min"));
    GroupLayout remoteTimeoutLayout = new GroupLayout(remoteTimeoutPanel);
    remoteTimeoutPanel.setLayout(remoteTimeoutLayout);
    remoteTimeoutLayout.setHorizontalGroup(remoteTimeoutLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            remoteTimeoutLayout.createSequentialGroup().addContainerGap().addComponent(
                    remoteNoTimeout).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(remoteTimeout30Sec).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            remoteTimeout1Min).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            remoteTimeout2Min).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            remoteTimeout5Min).addGap(2, 2, 2).addComponent(remoteTimeout15Min)
                    .addContainerGap(342, 32767)));
    remoteTimeoutLayout.setVerticalGroup(remoteTimeoutLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            remoteTimeoutLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                    remoteNoTimeout).addComponent(remoteTimeout30Sec).addComponent(
                    remoteTimeout1Min).addComponent(remoteTimeout2Min).addComponent(
                    remoteTimeout5Min).addComponent(remoteTimeout15Min)));
    // Cameras are laid out in four rows of eight, 1–8 through 25–32. Some gaps differ between
    // columns, so the columns line up only roughly.
    videoMonitoringPanel.setBorder(BorderFactory.createTitledBorder(bundle
            .getString("video_monitoring")));
    camera1Check.setText(bundle.getString("camera_1"));
    camera1Check.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    camera3Check.setText(bundle.getString("camera_3"));
    camera2Check.setText(bundle.getString("camera_2"));
    camera4Check.setText(bundle.getString("camera_4"));
    camera5Check.setText(bundle.getString("camera_5"));
    camera6Check.setText(bundle.getString("camera_6"));
    camera7Check.setText(bundle.getString("camera_7"));
    camera8Check.setText(bundle.getString("camera_8"));
    camera9Check.setText(bundle.getString("camera_9"));
    camera10Check.setText(bundle.getString("camera_10"));
    camera11Check.setText(bundle.getString("camera_11"));
    camera12Check.setText(bundle.getString("camera_12"));
    camera13Check.setText(bundle.getString("camera_13"));
    camera14Check.setText(bundle.getString("camera_14"));
    camera15Check.setText(bundle.getString("camera_15"));
    selectAllCamerasButton.setText(bundle.getString("select_all"));
    selectAllCamerasButton.addActionListener(new MainPanelActionListener2(this));
    deselectAllCamerasButton.setText(bundle.getString("deselect_all"));
    deselectAllCamerasButton.addActionListener(new MainPanelActionListener1(this));
    camera17Check.setText(bundle.getString("camera_17"));
    camera18Check.setText(bundle.getString("camera_18"));
    camera19Check.setText(bundle.getString("camera_19"));
    camera20Check.setText(bundle.getString("camera_20"));
    camera21Check.setText(bundle.getString("camera_21"));
    camera22Check.setText(bundle.getString("camera_22"));
    camera23Check.setText(bundle.getString("camera_23"));
    camera25Check.setText(bundle.getString("camera_25"));
    camera26Check.setText(bundle.getString("camera_26"));
    camera27Check.setText(bundle.getString("camera_27"));
    camera28Check.setText(bundle.getString("camera_28"));
    camera29Check.setText(bundle.getString("camera_29"));
    camera30Check.setText(bundle.getString("camera_30"));
    camera31Check.setText(bundle.getString("camera_31"));
    camera16Check.setText(bundle.getString("camera_16"));
    camera24Check.setText(bundle.getString("camera_24"));
    camera32Check.setText(bundle.getString("camera_32"));
    GroupLayout cameraLayout = new GroupLayout(videoMonitoringPanel);
    videoMonitoringPanel.setLayout(cameraLayout);
    cameraLayout.setHorizontalGroup(cameraLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            cameraLayout.createSequentialGroup().addContainerGap().addGroup(
                    cameraLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                    cameraLayout
                                            .createParallelGroup(GroupLayout.Alignment.TRAILING,
                                                    false)
                                            .addGroup(
                                                    GroupLayout.Alignment.LEADING,
                                                    cameraLayout
                                                            .createSequentialGroup()
                                                            .addComponent(camera25Check)
                                                            .addGap(13, 13, 13)
                                                            .addComponent(camera26Check)
                                                            .addGap(13, 13, 13)
                                                            .addComponent(camera27Check)
                                                            .addGap(10, 10, 10)
                                                            .addComponent(camera28Check)
                                                            .addGap(10, 10, 10)
                                                            .addComponent(camera29Check)
                                                            .addGap(18, 18, 18)
                                                            .addComponent(camera30Check)
                                                            .addGap(12, 12, 12)
                                                            .addComponent(camera31Check)
                                                            .addPreferredGap(
                                                                    LayoutStyle.ComponentPlacement.RELATED,
                                                                    -1, 32767).addComponent(
                                                                    camera32Check))
                                            .addGroup(
                                                    GroupLayout.Alignment.LEADING,
                                                    cameraLayout
                                                            .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                            .addGroup(
                                                                    cameraLayout
                                                                            .createSequentialGroup()
                                                                            .addComponent(
                                                                                    camera17Check)
                                                                            .addGap(13, 13, 13)
                                                                            .addComponent(
                                                                                    camera18Check)
                                                                            .addGap(13, 13, 13)
                                                                            .addComponent(
                                                                                    camera19Check)
                                                                            .addGap(10, 10, 10)
                                                                            .addComponent(
                                                                                    camera20Check)
                                                                            .addGap(10, 10, 10)
                                                                            .addComponent(
                                                                                    camera21Check)
                                                                            .addGap(18, 18, 18)
                                                                            .addComponent(
                                                                                    camera22Check)
                                                                            .addGap(12, 12, 12)
                                                                            .addComponent(
                                                                                    camera23Check)
                                                                            .addGap(10, 10, 10)
                                                                            .addComponent(
                                                                                    camera24Check))
                                                            .addGroup(
                                                                    cameraLayout
                                                                            .createSequentialGroup()
                                                                            .addGroup(
                                                                                    cameraLayout
                                                                                            .createParallelGroup(
                                                                                                    GroupLayout.Alignment.LEADING,
                                                                                                    false)
                                                                                            .addGroup(
                                                                                                    GroupLayout.Alignment.TRAILING,
                                                                                                    cameraLayout
                                                                                                            .createSequentialGroup()
                                                                                                            .addComponent(
                                                                                                                    camera9Check)
                                                                                                            .addGap(
                                                                                                                    19,
                                                                                                                    19,
                                                                                                                    19)
                                                                                                            .addComponent(
                                                                                                                    camera10Check)
                                                                                                            .addGap(
                                                                                                                    13,
                                                                                                                    13,
                                                                                                                    13)
                                                                                                            .addComponent(
                                                                                                                    camera11Check)
                                                                                                            .addGap(
                                                                                                                    10,
                                                                                                                    10,
                                                                                                                    10)
                                                                                                            .addComponent(
                                                                                                                    camera12Check)
                                                                                                            .addGap(
                                                                                                                    10,
                                                                                                                    10,
                                                                                                                    10))
                                                                                            .addGroup(
                                                                                                    cameraLayout
                                                                                                            .createSequentialGroup()
                                                                                                            .addComponent(
                                                                                                                    camera1Check)
                                                                                                            .addGap(
                                                                                                                    18,
                                                                                                                    18,
                                                                                                                    18)
                                                                                                            .addComponent(
                                                                                                                    camera2Check)
                                                                                                            .addGap(
                                                                                                                    19,
                                                                                                                    19,
                                                                                                                    19)
                                                                                                            .addComponent(
                                                                                                                    camera3Check)
                                                                                                            .addPreferredGap(
                                                                                                                    LayoutStyle.ComponentPlacement.RELATED,
                                                                                                                    -1,
                                                                                                                    32767)
                                                                                                            .addComponent(
                                                                                                                    camera4Check)
                                                                                                            .addGap(
                                                                                                                    18,
                                                                                                                    18,
                                                                                                                    18)))
                                                            .addGroup(
                                                                    cameraLayout
                                                                            .createParallelGroup(
                                                                                    GroupLayout.Alignment.LEADING)
                                                                            .addGroup(
                                                                                    GroupLayout.Alignment.TRAILING,
                                                                                    cameraLayout
                                                                                            .createSequentialGroup()
                                                                                            .addComponent(
                                                                                                    camera13Check)
                                                                                            .addGap(
                                                                                                    18,
                                                                                                    18,
                                                                                                    18))
                                                                            .addGroup(
                                                                                    cameraLayout
                                                                                            .createSequentialGroup()
                                                                                            .addComponent(
                                                                                                    camera5Check)
                                                                                            .addGap(
                                                                                                    24,
                                                                                                    24,
                                                                                                    24)))
                                                            .addGroup(
                                                                    cameraLayout
                                                                            .createParallelGroup(
                                                                                    GroupLayout.Alignment.LEADING)
                                                                            .addComponent(
                                                                                    camera6Check)
                                                                            .addComponent(
                                                                                    camera14Check))
                                                            .addGap(12, 12, 12).addGroup(
                                                                    cameraLayout.createParallelGroup(
                                                                            GroupLayout.Alignment.LEADING)
                                                                            .addComponent(
                                                                                    camera15Check)
                                                                            .addComponent(
                                                                                    camera7Check))
                                                            .addGap(10, 10, 10)
                                                            .addGroup(
                                                                    cameraLayout.createParallelGroup(
                                                                            GroupLayout.Alignment.LEADING)
                                                                            .addComponent(
                                                                                    camera8Check)
                                                                            .addComponent(
                                                                                    camera16Check)))))
                            .addGroup(
                                    cameraLayout
                                            .createSequentialGroup()
                                            .addComponent(selectAllCamerasButton, -2, 113, -2)
                                            .addPreferredGap(
                                                    LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(deselectAllCamerasButton, -2, 115, -2)))
                    .addContainerGap(16, 32767)));
    // Links the camera buttons' widths, and the later vertical call links their heights, as in the
    // switch panel.
    cameraLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { deselectAllCamerasButton, selectAllCamerasButton });
    cameraLayout.setVerticalGroup(cameraLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            cameraLayout
                    .createSequentialGroup()
                    .addGroup(
                            cameraLayout
                                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(
                                            cameraLayout
                                                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                    .addComponent(camera5Check)
                                                    .addComponent(camera4Check)
                                                    .addComponent(camera3Check)
                                                    .addComponent(camera6Check)
                                                    .addComponent(camera7Check)
                                                    .addComponent(camera8Check))
                                    .addGroup(
                                            cameraLayout.createParallelGroup(
                                                    GroupLayout.Alignment.BASELINE).addComponent(
                                                    camera2Check).addComponent(camera1Check)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                            cameraLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(camera9Check)
                                    .addComponent(camera10Check)
                                    .addComponent(camera11Check)
                                    .addComponent(camera12Check)
                                    .addComponent(camera13Check)
                                    .addComponent(camera15Check)
                                    .addComponent(camera16Check)
                                    .addComponent(camera14Check))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                            cameraLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(camera17Check)
                                    .addComponent(camera18Check)
                                    .addComponent(camera19Check)
                                    .addComponent(camera20Check)
                                    .addComponent(camera21Check)
                                    .addComponent(camera23Check)
                                    .addComponent(camera24Check)
                                    .addComponent(camera22Check))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                            cameraLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(camera25Check)
                                    .addComponent(camera26Check)
                                    .addComponent(camera27Check)
                                    .addComponent(camera28Check)
                                    .addComponent(camera29Check)
                                    .addComponent(camera30Check)
                                    .addComponent(camera31Check)
                                    .addComponent(camera32Check))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(
                            cameraLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(selectAllCamerasButton)
                                    .addComponent(deselectAllCamerasButton))));
    cameraLayout.linkSize(SwingConstants.VERTICAL, new Component[] { deselectAllCamerasButton, selectAllCamerasButton });
    // The day row is laid out Sunday first, although accessDayBoxes is indexed Monday first. The
    // public-holiday box sits on its own line below the row.
    accessDayPanel.setBorder(BorderFactory
            .createTitledBorder(bundle.getString("access_day")));
    sunCheck.setText(bundle.getString("sun"));
    monCheck.setText(bundle.getString("mon"));
    tueCheck.setText(bundle.getString("tue"));
    wedCheck.setText(bundle.getString("wed"));
    thuCheck.setText(bundle.getString("thu"));
    friCheck.setText(bundle.getString("fri"));
    satCheck.setText(bundle.getString("sat"));
    publicHolidayCheck.setText(bundle.getString("public_holiday"));
    daySelectAll.setText(bundle.getString("select_all"));
    daySelectAll.addActionListener(new MainPanelActionListener4(this));
    dayDeselectAll.setText(bundle.getString("deselect_all"));
    dayDeselectAll.addActionListener(new MainPanelActionListener3(this));
    GroupLayout dayLayout = new GroupLayout(accessDayPanel);
    accessDayPanel.setLayout(dayLayout);
    dayLayout.setHorizontalGroup(dayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                    dayLayout
                            .createSequentialGroup()
                            .addContainerGap()
                            .addGroup(
                                    dayLayout
                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(
                                                    dayLayout
                                                            .createSequentialGroup()
                                                            .addComponent(sunCheck)
                                                            .addGap(18, 18, 18)
                                                            .addComponent(monCheck)
                                                            .addGap(18, 18, 18)
                                                            .addComponent(tueCheck)
                                                            .addGap(18, 18, 18)
                                                            .addComponent(wedCheck)
                                                            .addGap(18, 18, 18)
                                                            .addComponent(thuCheck)
                                                            .addGap(18, 18, 18)
                                                            .addComponent(friCheck)
                                                            .addGap(18, 18, 18)
                                                            .addComponent(satCheck))
                                            .addComponent(publicHolidayCheck)
                                            .addGroup(
                                                    dayLayout.createSequentialGroup().addComponent(
                                                            daySelectAll, -2, 114, -2).addPreferredGap(
                                                            LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(dayDeselectAll)))
                            .addContainerGap(307, 32767)));
    dayLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { dayDeselectAll, daySelectAll });
    dayLayout.setVerticalGroup(dayLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            dayLayout
                    .createSequentialGroup()
                    .addGroup(
                            dayLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(sunCheck).addComponent(monCheck)
                                    .addComponent(tueCheck).addComponent(wedCheck).addComponent(
                                            thuCheck).addComponent(friCheck).addComponent(satCheck))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                            publicHolidayCheck).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                            dayLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(daySelectAll).addComponent(dayDeselectAll))));
    dayLayout.linkSize(SwingConstants.VERTICAL, new Component[] { dayDeselectAll, daySelectAll });
    // The content column stacks every section at its preferred height. The horizontal group is not
    // resizable, so all sections share the widest preferred width, and OK and Cancel are
    // right-aligned at the bottom.
    GroupLayout contentLayout = new GroupLayout(contentPanel);
    contentPanel.setLayout(contentLayout);
    contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            contentLayout.createSequentialGroup().addContainerGap().addGroup(
                    contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(accessDayPanel, -1, -1, 32767).addComponent(
                                    accessRightPanel, -1, -1, 32767).addComponent(localTimeoutPanel,
                                    -1, -1, 32767).addComponent(remoteTimeoutPanel, -1, -1, 32767)
                            .addComponent(switchControlPanel, -1, -1, 32767).addGroup(
                                    GroupLayout.Alignment.TRAILING,
                                    contentLayout.createSequentialGroup()
                                            .addComponent(okButton, -2, 72, -2).addPreferredGap(
                                                    LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(cancelButton)).addComponent(
                                    videoMonitoringPanel, -1, -1, 32767).addComponent(userTypePanel,
                                    -1, -1, 32767).addComponent(accountInfoPanel, -1, -1, 32767))
                            .addContainerGap(-1, 32767)));
    // OK is given a preferred width of 72, and linkSize makes Cancel match whichever is wider.
    contentLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { cancelButton, okButton });
    contentLayout.setVerticalGroup(contentLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING,
            contentLayout.createSequentialGroup().addContainerGap().addComponent(accountInfoPanel,
                    -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                    userTypePanel, -2, -1, -2).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addComponent(accessDayPanel, -2, -1, -2)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                            accessRightPanel, -2, -1, -2).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(localTimeoutPanel,
                            -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(remoteTimeoutPanel, -2, -1, -2).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(
                            switchControlPanel, -2, -1, -2).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(
                            videoMonitoringPanel, -2, -1, -2).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                            contentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(cancelButton, -1, -1, 32767).addComponent(okButton))
                    .addContainerGap()));
    // The whole form scrolls, and the panel's preferred size is 758 by 596 with both axes able to
    // grow.
    contentScrollPane.setViewportView(contentPanel);
    GroupLayout dialogLayout = new GroupLayout(this);
    setLayout(dialogLayout);
    dialogLayout.setHorizontalGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contentScrollPane, -1, 758, 32767));
    dialogLayout.setVerticalGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contentScrollPane, -1, 596, 32767));
  }

  public UserAccountDialog(AppContext context, Command command,
                           int userMode, int userIndex) {
    // The order of steps matters: references first, then widgets, then the arrays that copy them,
    // then the visibility and enabled rules, and last the edit-mode loading. Later steps override
    // earlier ones. For example, both timeout panels are disabled for new accounts and then
    // re-enabled per user type when editing.
    super(context, command);
    this.serverInfo = context.getDeviceSettings();
    this.sessionInfo = context.getDeviceState();
    this.strings = context.getStrings();
    this.mainControl = context.getMainControl();
    // Keeps the inner connection object that sendPasswordChange writes to.
    this.connection = context.getConnection().getConnection();
    this.requestScheduler = context.getRequestScheduler();
    initComponents();
    // Fills the existing eight-slot array in place; the switch, camera and day arrays are instead
    // replaced with literals.
    accessRightBoxes[0] = audioCheck;
    accessRightBoxes[1] = cameraControlCheck;
    accessRightBoxes[2] = logViewCheck;
    accessRightBoxes[3] = eventControlCheck;
    accessRightBoxes[4] = videoBackupCheck;
    accessRightBoxes[5] = recordingCheck;
    accessRightBoxes[6] = systemSettingsCheck;
    accessRightBoxes[7] = userAccountCheck;
    switchBoxes = new JCheckBox[] { switch1Check, switch2Check, switch3Check, switch4Check, switch5Check,
            switch6Check, switch7Check, switch8Check, switch9Check, switch10Check, switch11Check, switch12Check,
            switch13Check, switch14Check, switch15Check, switch16Check, switch17Check, switch18Check,
            switch19Check, switch20Check, switch21Check, switch22Check, switch23Check, switch24Check,
            switch25Check, switch26Check, switch27Check, switch28Check, switch29Check, switch30Check,
            switch31Check, switch32Check };
    cameraBoxes = new JCheckBox[] { camera1Check, camera2Check, camera3Check, camera4Check, camera5Check,
            camera6Check, camera7Check, camera8Check, camera9Check, camera10Check, camera11Check, camera12Check,
            camera13Check, camera14Check, camera15Check, camera16Check, camera17Check, camera18Check,
            camera19Check, camera20Check, camera21Check, camera22Check, camera23Check, camera24Check,
            camera25Check, camera26Check, camera27Check, camera28Check, camera29Check, camera30Check,
            camera31Check, camera32Check };
    localTimeoutButtons[0] = localNoTimeout;
    localTimeoutButtons[1] = localTimeout30Sec;
    localTimeoutButtons[2] = localTimeout1Min;
    localTimeoutButtons[3] = localTimeout2Min;
    localTimeoutButtons[4] = localTimeout5Min;
    localTimeoutButtons[5] = localTimeout15Min;
    remoteTimeoutButtons[0] = remoteNoTimeout;
    remoteTimeoutButtons[1] = remoteTimeout30Sec;
    remoteTimeoutButtons[2] = remoteTimeout1Min;
    remoteTimeoutButtons[3] = remoteTimeout2Min;
    remoteTimeoutButtons[4] = remoteTimeout5Min;
    remoteTimeoutButtons[5] = remoteTimeout15Min;
    accessDayBoxes = new JCheckBox[] { monCheck, tueCheck, wedCheck, thuCheck, friCheck, satCheck, sunCheck,
            publicHolidayCheck };
    usernameField.setMaxLength(4);
    usernameField.setLength(16);
    usernameField.setFixed(true);
    this.userIndex = userIndex;
    this.userMode = userMode;
    this.accessLevel = (byte) this.serverInfo.accessRightArr.currentIndex;
    // Each isChannelSet call asks the device settings about one feature by numeric id. Local-user
    // support is the negation of its check, so the local password, local user type and local
    // timeout controls show only when id 589851 is not set.
    this.accessDayEnabled = this.serverInfo.cameraCount.isChannelSet(589911);
    boolean localUserSupported = !this.serverInfo.cameraCount.isChannelSet(589851);
    boolean audioSupported = this.serverInfo.cameraCount.isChannelSet(65555);
    boolean playbackSupported = this.serverInfo.cameraCount.isChannelSet(262145);
    boolean backupSupported = this.serverInfo.cameraCount.isChannelSet(655361);
    // mode 1 creates a new account, mode 2 edits an existing one
    boolean editing = this.userMode == 2;
    // The name can be typed in for a new account, or for any account when feature check 589893 is
    // set.
    boolean nameEditable = this.serverInfo.cameraCount.isChannelSet(589893) || this.userMode == 1;
    // The account-info panel is enabled only for new accounts. The username field gets its own
    // enabled state from nameEditable right after.
    AppContext.setPanelEnabled(accountInfoPanel, !editing);
    usernameField.setEnabled(nameEditable);
    // The password labels and change buttons appear only when editing; the local ones also need
    // local-user support.
    networkPasswordLabel.setVisible(editing);
    changeNetworkPasswordButton.setVisible(editing);
    changeLocalPasswordButton.setVisible(localUserSupported && editing);
    localPasswordLabel.setVisible(localUserSupported && editing);
    localUserTypeCheck.setVisible(localUserSupported);
    audioCheck.setVisible(audioSupported);
    // The capability is looked up by the session's product id.
    this.playbackUnsupported = this.sessionInfo.capabilities.getBoolean(this.sessionInfo.productId.value,
            "UserAccessRightPlaybackNotSupport");
    // Worked cases: playback supported gives a visible box labelled "playback". Playback
    // unsupported but the capability set gives a visible box labelled "log_view". Both false hides
    // the box and leaves the key "playback".
    logViewCheck.setVisible(playbackSupported || this.playbackUnsupported);
    if (this.playbackUnsupported && !playbackSupported) {
      this.logViewKey = "log_view";
    } else {
      this.logViewKey = "playback";
    }
    logViewCheck.setText(this.strings.getString(this.logViewKey));
    // Recording needs playback, and video backup needs both playback and backup support.
    recordingCheck.setVisible(playbackSupported);
    videoBackupCheck.setVisible(playbackSupported && backupSupported);
    // Both timeout panels start disabled for new accounts. The remote panel is shown only when
    // feature check 589892 is set.
    AppContext.setPanelEnabled(localTimeoutPanel, editing);
    localTimeoutPanel.setVisible(localUserSupported);
    AppContext.setPanelEnabled(remoteTimeoutPanel, editing);
    remoteTimeoutPanel.setVisible(this.serverInfo.cameraCount.isChannelSet(589892));
    // Example: a switch count of 4 hides boxes 4 to 31, leaving switch 1 to switch 4. A count of 0
    // or less hides the whole panel. A count of 32 or more hides nothing, because the loop starts
    // at the count.
    int switchCount = this.serverInfo.cameraCount.getSwitchCount();
    if (switchCount < 1) {
      switchControlPanel.setVisible(false);
    } else {
      for (int i = switchCount; i < 32; i++) {
        switchBoxes[i].setVisible(false);
      }
    }
    // With one switch or none, the select and deselect buttons are hidden.
    if (switchCount <= 1) {
      selectAllSwitchesButton.setVisible(false);
      deselectAllSwitchesButton.setVisible(false);
    }
    // Cameras follow the same rule as switches: a count of 8 hides camera 9 to camera 32, and a
    // count of 1 or less also hides both buttons.
    int cameraTotal = this.serverInfo.cameraCount.getCount();
    if (cameraTotal < 1) {
      videoMonitoringPanel.setVisible(false);
    } else {
      for (int i = cameraTotal; i < 32; i++) {
        cameraBoxes[i].setVisible(false);
      }
    }
    if (cameraTotal <= 1) {
      selectAllCamerasButton.setVisible(false);
      deselectAllCamerasButton.setVisible(false);
    }
    // The panel is shown only when access days are enabled, and then every day starts ticked. In
    // edit mode, the loop over maskN below replaces this default.
    accessDayPanel.setVisible(this.accessDayEnabled);
    if (this.accessDayEnabled) {
      for (int i = 0; i < accessDayBoxes.length; i++) {
        accessDayBoxes[i].setSelected(this.accessDayEnabled);
      }
    }
    // the first account cannot have its rights changed
    if (this.userIndex == 0) {
      AppContext.setPanelEnabled(userTypePanel, false);
      AppContext.setPanelEnabled(accessRightPanel, false);
      AppContext.setPanelEnabled(localTimeoutPanel, false);
      AppContext.setPanelEnabled(remoteTimeoutPanel, false);
      AppContext.setPanelEnabled(switchControlPanel, false);
      AppContext.setPanelEnabled(videoMonitoringPanel, false);
      AppContext.setPanelEnabled(accessDayPanel, false);
      // This call runs after the access-right panel is disabled, so the log-view box stays enabled
      // for slot 0.
      logViewCheck.setEnabled(true);
    }
    // A slot named "power on right" (any letter case) hides account info, user type and both
    // timeout sections. onOk also skips name checks for it and may skip the camera rule.
    if (this.serverInfo.accessRightArr.names[this.userIndex].equalsIgnoreCase("power on right")) {
      accountInfoPanel.setVisible(false);
      userTypePanel.setVisible(false);
      localTimeoutPanel.setVisible(false);
      remoteTimeoutPanel.setVisible(false);
    }
    switch (this.userMode) {
      // Loads the slot into the widgets. Other modes keep the defaults set above.
      case 2: {
        BitmaskRecord accounts = this.serverInfo.accessRightArr;
        usernameField.setText(accounts.names[this.userIndex]);
        networkUserTypeCheck.setSelected(accounts.flagsF[this.userIndex]);
        localUserTypeCheck.setSelected(accounts.flagsG[this.userIndex]);
        // Enables each timeout panel only if the matching user type is set, and each
        // change-password button the same way.
        AppContext.setPanelEnabled(localTimeoutPanel, localUserTypeCheck.isSelected());
        AppContext.setPanelEnabled(remoteTimeoutPanel, networkUserTypeCheck.isSelected());
        changeNetworkPasswordButton.setEnabled(networkUserTypeCheck.isSelected());
        changeLocalPasswordButton.setEnabled(localUserTypeCheck.isSelected());
        // The user type cannot be changed when editing.
        AppContext.setPanelEnabled(userTypePanel, false);
        for (int i = 0; i < 8; i++) {
          // Right i is loaded from the record through hasAccessRight for bits 0 to 7, in
          // accessRightBoxes order.
          accessRightBoxes[i].setSelected(accounts.hasAccessRight(this.userIndex, (byte) i));
        }
        // && binds tighter than ||, so this fires for recording, for system settings, or for video
        // backup when feature check 589889 is not set. applyAccessDefaults(true) then ticks and
        // locks audio, playback and the visible cameras, matching what the toggle handlers
        // require.
        if (recordingCheck.isSelected()
                || videoBackupCheck.isSelected() && !this.serverInfo.cameraCount.isChannelSet(589889)
                || systemSettingsCheck.isSelected()) {
          applyAccessDefaults(true);
        }
        // Selects the stored local timeout code; the remote code is applied only when that row is
        // supported.
        localTimeoutButtons[accounts.valuesI[this.userIndex]].setSelected(true);
        if (this.serverInfo.cameraCount.isChannelSet(589892)) {
          remoteTimeoutButtons[accounts.valuesJ[this.userIndex]].setSelected(true);
        }
        // Loops stop at the shorter of the stored bit array and the 32 boxes, so a shorter array
        // leaves the remaining boxes as they were.
        boolean[] switchRights = accounts.bitsB(this.userIndex);
        for (int i = 0; i < switchRights.length && i < switchBoxes.length; i++) {
          switchBoxes[i].setSelected(switchRights[i]);
        }
        boolean[] cameraRights = accounts.bitsA(this.userIndex);
        for (int i = 0; i < cameraRights.length && i < cameraBoxes.length; i++) {
          cameraBoxes[i].setSelected(cameraRights[i]);
        }
        if (this.accessDayEnabled) {
          for (int i = 0; i < 8; i++) {
            // Day i is bit i of maskN. For example, a mask of 65 (binary 1000001) ticks Monday and
            // Sunday and clears the rest. Each result is also printed to standard output.
            boolean allowed = (accounts.maskN[this.userIndex] >> i & 1) != 0;
            System.out.println("UserAccountInformationViewG, " + dayNames[i] + ": " + allowed);
            accessDayBoxes[i].setSelected(allowed);
          }
        }
        break;
      }
      default:
        break;
    }
    // Runs after loading, so a slot with the user-account right has every other visible right,
    // switch and camera ticked and locked. applyFullAccess also disables the select and deselect
    // buttons.
    if (userAccountCheck.isSelected()) {
      applyFullAccess(true);
    }
    // Sets the inherited label to the localized title.
    this.label = this.strings.getString("user_account_information");
  }

  /**
   * Maps its arguments onto PasswordChangeDialog flags. mode 1 gives newPassword true, and any
   * other mode gives false. passwordType 0 gives notUserNameDuplicated true, and any other type
   * gives false. Example: changing the local password while editing (mode 2, type 0) gives
   * newPassword false and notUserNameDuplicated true.
   */
  final void openTimeoutDialog(Command command, int mode,
                               int passwordType) {
    boolean newPassword = false;
    boolean notUserNameDuplicated = false;
    if (mode == 1)
      newPassword = true;
    else if (mode == 2)
      newPassword = false;
    if (passwordType == 0)
      notUserNameDuplicated = true;
    else if (passwordType == 1)
      notUserNameDuplicated = false;

    // The old password is asked for unless feature check 589895 is set.
    boolean oldPasswordRequired = true;
    if (this.serverInfo.cameraCount.isChannelSet(589895))
      oldPasswordRequired = false;
    // The passed command runs the follow-up when the password dialog completes. The other
    // arguments are passed as literals.
    PasswordChangeDialog passwordDialog = new PasswordChangeDialog(
            this.session, command, "", newPassword, 3,
            10, notUserNameDuplicated, oldPasswordRequired);

    this.session.dialogs.show(passwordDialog);
  }

  /**
   * Shows a warning titled with the "warning" string. Its MainPanelEnableHandler receives this
   * dialog twice, as the other handlers here receive theirs.
   */
  private void showWarning(String message) {
    MessageDialog warningDialog = new MessageDialog(
            this.session, this.strings.getString("warning"),
            message, new MainPanelEnableHandler(this, this));

    this.session.dialogs.show(warningDialog);
  }

  /**
   * Ticks the rights that recording, video backup and system settings depend on. Audio is always
   * included, and right 2 only when it means playback. The locked flag sets the enabled state:
   * true disables the boxes and false re-enables them. Boxes are only ever selected here, never
   * cleared, so unlocking leaves them ticked. Hidden boxes are left untouched.
   */
  private void applyAccessDefaults(boolean locked) {
    for (int i = 0; i < this.accessRightBoxes.length; i++) {
      if ((this.accessRightBoxes[i].isVisible())
              && ((i == 0) || ((i == 2) && (this.logViewKey.equals("playback"))))) {
        this.accessRightBoxes[i].setSelected(true);
        this.accessRightBoxes[i].setEnabled(!locked);
      }

    }

    // The camera step is skipped only when the last toggled right was video backup and feature
    // check 589889 is set. Otherwise every visible camera is ticked and locked the same way.
    if ((this.pendingAction != 4) || (!this.serverInfo.cameraCount.isChannelSet(589889)))
      for (int i = 0; i < this.cameraBoxes.length; i++) {
        if (this.cameraBoxes[i].isVisible()) {
          this.cameraBoxes[i].setSelected(true);
          this.cameraBoxes[i].setEnabled(!locked);
        }
      }
    // The camera select and deselect buttons follow the locked flag even when the camera step was
    // skipped.
    this.deselectAllCamerasButton.setEnabled(!locked);
    this.selectAllCamerasButton.setEnabled(!locked);
  }

  /**
   * Ticks every visible right except user account, and every visible switch and camera. The locked
   * flag sets their enabled state, and both sets of select and deselect buttons follow it.
   */
  final void applyFullAccess(boolean locked)
  {
    for (int i = 0; i < this.accessRightBoxes.length; i++) {
      // Right 2 is skipped only when it is labelled "log_view" and feature check 589889 is not
      // set. Index 7 is always skipped.
      if ((this.accessRightBoxes[i].isVisible()) && 
        (i != 7) && ((i != 2) || (this.serverInfo.cameraCount.isChannelSet(589889)) || (!this.logViewKey.equals("log_view")))) {
        this.accessRightBoxes[i].setSelected(true);
        this.accessRightBoxes[i].setEnabled(!locked);
      }
    }
    for (int i = 0; i < this.switchBoxes.length; i++) {
      if (this.switchBoxes[i].isVisible()) {
        this.switchBoxes[i].setSelected(true);
        this.switchBoxes[i].setEnabled(!locked);
      }
    }
    for (int i = 0; i < this.cameraBoxes.length; i++) {
      if (this.cameraBoxes[i].isVisible()) {
        this.cameraBoxes[i].setSelected(true);
        this.cameraBoxes[i].setEnabled(!locked);
      }
    }
    this.deselectAllCamerasButton.setEnabled(!locked);
    this.selectAllCamerasButton.setEnabled(!locked);
    this.deselectAllSwitchesButton.setEnabled(!locked);
    this.selectAllSwitchesButton.setEnabled(!locked);
  }

  /**
   * Opens the password dialog in the current mode with password type 1, so notUserNameDuplicated
   * is false. The command's result handling is outside this method.
   */
  static void onChangeNetworkPassword(UserAccountDialog dialog, ActionEvent event) {
    dialog.openTimeoutDialog(new ChangeNetworkPasswordCommand(dialog, dialog), dialog.userMode, 1);
  }

  /**
   * Same as the network case but with password type 0, so notUserNameDuplicated is true.
   */
  static void onChangeLocalPassword(UserAccountDialog dialog, ActionEvent event) {
    dialog.openTimeoutDialog(new ChangeLocalPasswordCommand(dialog, dialog), dialog.userMode, 0);
  }

  /**
   * For a new account, ticking the box asks for a new network password (mode 1, type 1). Unticking
   * it disables the change button and, when remote timeouts are supported, the remote timeout
   * panel. When editing, the change button's enabled state follows the box.
   */
  static void onNetworkUserTypeToggled(UserAccountDialog dialog, ActionEvent event) {
    if (dialog.networkUserTypeCheck.isSelected()) {
      if (dialog.userMode == 1) {
        dialog.openTimeoutDialog(new NewNetworkPasswordCommand(dialog, dialog), dialog.userMode, 1);
      }
    } else if (dialog.userMode == 1) {
      dialog.changeNetworkPasswordButton.setEnabled(dialog.networkUserTypeCheck.isSelected());
      if (dialog.serverInfo.cameraCount.isChannelSet(589892)) {
        AppContext.setPanelEnabled(dialog.remoteTimeoutPanel, false);
      }
    }
    if (dialog.userMode == 2) {
      dialog.changeNetworkPasswordButton.setEnabled(dialog.networkUserTypeCheck.isSelected());
    }
  }

  /**
   * Only a new account reacts when the box is ticked: it asks for a new local password with
   * password type 0. Unticking does nothing here.
   */
  static void onLocalUserTypeToggled(UserAccountDialog dialog, ActionEvent event) {
    if (dialog.localUserTypeCheck.isSelected() && dialog.userMode == 1) {
      dialog.openTimeoutDialog(new NewLocalPasswordCommand(dialog, dialog), dialog.userMode, 0);
    }
  }

  /**
   * On ticking, builds a numbered list of the settings that must come with video backup and shows
   * it as a warning. What happens after the warning is left to its handler. On unticking, the
   * dependent rights are unlocked only if neither recording nor system settings still needs them.
   */
  static void onVideoBackupToggled(UserAccountDialog dialog, ActionEvent event) {
    dialog.pendingAction = 4;
    if (dialog.videoBackupCheck.isSelected()) {
      String message = dialog.strings.getString("the_following_setting_must_be_enable_when")
              + dialog.strings.getString("video_backup") + dialog.strings.getString("is_enable") + "\n\n";
      int index = 1;
      if (dialog.audioCheck.isVisible()) {
        message = message + 1 + ". " + dialog.strings.getString(accessRightKeys[0]) + "\n";
        index++;
      }
      if (dialog.logViewCheck.isVisible()) {
        message = message + index + ". " + dialog.strings.getString(dialog.logViewKey) + "\n";
        index++;
      }
      // Video monitoring is listed only when the camera panel is shown and feature check 589889 is
      // not set, which matches the camera skip in applyAccessDefaults.
      if (dialog.videoMonitoringPanel.isVisible() && !dialog.serverInfo.cameraCount.isChannelSet(589889)) {
        message = message + index + ". " + dialog.strings.getString("video_monitoring") + "\n";
      }
      dialog.showWarning(message);
      return;
    }
    if (!dialog.recordingCheck.isSelected() && !dialog.systemSettingsCheck.isSelected()) {
      dialog.applyAccessDefaults(false);
    }
  }

  /**
   * Works like onVideoBackupToggled for recording. Here video monitoring is listed whenever the
   * camera panel is visible, and pendingAction becomes 5, so applyAccessDefaults always handles
   * cameras.
   */
  static void onRecordingToggled(UserAccountDialog dialog, ActionEvent event) {
    dialog.pendingAction = 5;
    if (dialog.recordingCheck.isSelected()) {
      String message = dialog.strings.getString("the_following_setting_must_be_enable_when")
              + dialog.strings.getString("recording") + dialog.strings.getString("is_enable") + "\n\n";
      int index = 1;
      if (dialog.audioCheck.isVisible()) {
        message = message + 1 + ". " + dialog.strings.getString(accessRightKeys[0]) + "\n";
        index++;
      }
      if (dialog.logViewCheck.isVisible()) {
        message = message + index + ". " + dialog.strings.getString(dialog.logViewKey) + "\n";
        index++;
      }
      if (dialog.videoMonitoringPanel.isVisible()) {
        message = message + index + ". " + dialog.strings.getString("video_monitoring") + "\n";
      }
      dialog.showWarning(message);
      return;
    }
    // Returns without unlocking while another right still needs the defaults: video backup without
    // feature check 589889, or system settings.
    if (dialog.videoBackupCheck.isSelected() && !dialog.serverInfo.cameraCount.isChannelSet(589889)
            || dialog.systemSettingsCheck.isSelected()) {
      return;
    }
    dialog.applyAccessDefaults(false);
  }

  /**
   * Works like the other dependency handlers, with pendingAction set to 6.
   */
  static void onSystemSettingsToggled(UserAccountDialog dialog, ActionEvent event) {
    dialog.pendingAction = 6;
    if (dialog.systemSettingsCheck.isSelected()) {
      String message = dialog.strings.getString("the_following_setting_must_be_enable_when")
              + dialog.strings.getString("system_settings") + dialog.strings.getString("is_enable") + "\n\n";
      int index = 1;
      if (dialog.audioCheck.isVisible()) {
        message = message + 1 + ". " + dialog.strings.getString(accessRightKeys[0]) + "\n";
        index++;
      }
      // Right 2 is listed only when it means playback, matching applyAccessDefaults, which locks
      // it only in that case.
      if (dialog.logViewCheck.isVisible() && dialog.logViewKey.equals("playback")) {
        message = message + index + ". " + dialog.strings.getString(dialog.logViewKey) + "\n";
        index++;
      }
      // Video monitoring is left out of the list while video backup is ticked.
      if (!dialog.videoBackupCheck.isSelected() && dialog.videoMonitoringPanel.isVisible()) {
        message = message + index + ". " + dialog.strings.getString("video_monitoring") + "\n";
      }
      dialog.showWarning(message);
      return;
    }
    // Unlocks only if recording is off and video backup is off or does not need the defaults
    // because of feature check 589889.
    if (!dialog.recordingCheck.isSelected()
            && (!dialog.videoBackupCheck.isSelected() || dialog.serverInfo.cameraCount.isChannelSet(589889))) {
      dialog.applyAccessDefaults(false);
    }
  }

  /**
   * On ticking, lists every visible right except user account, plus switch control and video
   * monitoring when shown. The warning's UserAccountRightHandler handles what follows. On
   * unticking, applyFullAccess(false) unlocks everything, then applyAccessDefaults(true) relocks
   * audio, playback and cameras. Swapping those two calls would leave them unlocked.
   */
  static void onUserAccountToggled(UserAccountDialog dialog, ActionEvent event) {
    dialog.pendingAction = 7;
    if (dialog.userAccountCheck.isSelected()) {
      String message = dialog.strings
              .getString("the_following_setting_must_be_enable_when_user_account_access_right_is_enable")
              + "\n\n";
      int index = 1;
      for (int i = 0; i < dialog.accessRightBoxes.length; i++) {
        if (dialog.accessRightBoxes[i].isVisible() && i != 7) {
          // Right 2 is listed as "playback" only when feature check 262145 is set. Otherwise it is
          // left out, and the numbering skips no number.
          if (i == 2) {
            if (dialog.serverInfo.cameraCount.isChannelSet(262145)) {
              message = message + index + ". " + dialog.strings.getString("playback") + "\n";
              index++;
            }
          } else {
            message = message + index + ". " + dialog.strings.getString(accessRightKeys[i]) + "\n";
            index++;
          }
        }
      }
      if (dialog.switchControlPanel.isVisible()) {
        message = message + index + ". " + dialog.strings.getString("switch_control") + "\n";
        index++;
      }
      if (dialog.videoMonitoringPanel.isVisible()) {
        message = message + index + ". " + dialog.strings.getString("video_monitoring") + "\n";
      }
      MessageDialog warningDialog = new MessageDialog(dialog.session, dialog.strings.getString("warning"),
              message, new UserAccountRightHandler(dialog, dialog));
      dialog.session.dialogs.show(warningDialog);
      return;
    }
    dialog.applyFullAccess(false);
    dialog.applyAccessDefaults(true);
  }

  /**
   * Ticks all 32 boxes, hidden ones included. Since onOk saves every box, hidden switches end up
   * set in maskB.
   */
  static void onSelectAllSwitches(UserAccountDialog dialog, ActionEvent event) {
    for (int i = 0; i < dialog.switchBoxes.length; i++) {
      dialog.switchBoxes[i].setSelected(true);
    }
  }

  /**
   * Clears all 32 switch boxes, whether shown or hidden.
   */
  static void onDeselectAllSwitches(UserAccountDialog dialog, ActionEvent event) {
    for (int i = 0; i < dialog.switchBoxes.length; i++) {
      dialog.switchBoxes[i].setSelected(false);
    }
  }

  /**
   * Validates in a fixed order and stops at the first failure with a warning, leaving the panel
   * visible. The order is: username rules, at least one user type, at least one visible camera,
   * and at least one day when days are enabled. Name failures pass retryHandler, while the later
   * warnings pass null. Only after every check passes does it write to the slot, so a failed check
   * changes nothing.
   */
  static void onOk(UserAccountDialog dialog, ActionEvent event) {
    UsernameWarningHandler retryHandler = new UsernameWarningHandler(dialog, dialog);
    // Name checks run only for a new account or when feature check 589893 is set, and never for
    // the power-on slot.
    if ((dialog.userMode == 1 || dialog.serverInfo.cameraCount.isChannelSet(589893))
            && !dialog.serverInfo.accessRightArr.names[dialog.userIndex].equalsIgnoreCase("power on right")) {
      if (!dialog.usernameField.isEmpty()) {
        MessageDialog warningDialog = new MessageDialog(dialog.session, dialog.strings.getString("warning"),
                dialog.strings.getString("username_should_be_alphanumeric_charaters_only"), retryHandler);
        dialog.session.dialogs.show(warningDialog);
        return;
      }
      if (!dialog.usernameField.hasValidLength()) {
        MessageDialog warningDialog = new MessageDialog(dialog.session, dialog.strings.getString("warning"),
                dialog.strings.getString("username_should_be_larger_than_3"), retryHandler);
        dialog.session.dialogs.show(warningDialog);
        return;
      }
      String text = dialog.usernameField.getText();
      if (dialog.userMode == 1) {
        // Duplicate search runs only for new accounts over slots 0 to 19, case-insensitively. A
        // slot counts only if its flagsK entry is true, so a matching name in a slot with flagsK
        // false is accepted.
        for (int i = 0; i < 20; i++) {
          if (text.equalsIgnoreCase(dialog.serverInfo.accessRightArr.names[i])
                  && dialog.serverInfo.accessRightArr.flagsK[i]) {
            MessageDialog warningDialog = new MessageDialog(dialog.session, dialog.strings.getString("warning"),
                    dialog.strings.getString("username_already_exist_please_use_other_name"), retryHandler);
            dialog.session.dialogs.show(warningDialog);
            return;
          }
        }
      }
    }
    if (!dialog.networkUserTypeCheck.isSelected() && !dialog.localUserTypeCheck.isSelected()) {
      MessageDialog warningDialog = new MessageDialog(dialog.session, dialog.strings.getString("warning"),
              dialog.strings.getString("you_should_at_least_choose_one_of_the_user_type"), null);
      dialog.session.dialogs.show(warningDialog);
      return;
    }
    // anyRight looks at selection only, hidden boxes included, and decides whether the power-on
    // slot may skip the camera rule.
    boolean anyRight = false;
    for (int i = 0; i < dialog.accessRightBoxes.length; i++) {
      if (dialog.accessRightBoxes[i].isSelected()) {
        anyRight = true;
        break;
      }
    }
    // Example: the power-on slot with no right ticked passes without a camera. The same slot with
    // audio ticked needs at least one visible ticked camera. Hidden ticked cameras never count.
    boolean anyCamera = false;
    // the power-on account without any access right needs no camera
    if (!dialog.serverInfo.accessRightArr.names[dialog.userIndex].equalsIgnoreCase("power on right") || anyRight) {
      for (int i = 0; i < dialog.cameraBoxes.length; i++) {
        if (dialog.cameraBoxes[i].isVisible() && dialog.cameraBoxes[i].isSelected()) {
          anyCamera = true;
          break;
        }
      }
    } else {
      anyCamera = true;
    }
    if (!anyCamera) {
      MessageDialog warningDialog = new MessageDialog(dialog.session, dialog.strings.getString("warning"),
              dialog.strings.getString("please_choose_at_least_one_camera_for_video_monitoring"), null);
      dialog.session.dialogs.show(warningDialog);
      return;
    }
    // Only visible ticked days count, and the rule is enforced only when access days are enabled.
    boolean anyDay = false;
    for (int i = 0; i < dialog.accessDayBoxes.length; i++) {
      if (dialog.accessDayBoxes[i].isVisible() && dialog.accessDayBoxes[i].isSelected()) {
        anyDay = true;
        break;
      }
    }
    if (dialog.accessDayEnabled && !anyDay) {
      MessageDialog warningDialog = new MessageDialog(dialog.session, dialog.strings.getString("warning"),
              dialog.strings.getString("please_choose_at_least_one_access_day"), null);
      dialog.session.dialogs.show(warningDialog);
      return;
    }

    // The flag is cleared first so it ends true only when this save renames the logged-in account.
    // The old name is compared before it is overwritten.
    dialog.serverInfo.loggedInUserChanged = false;
    if (dialog.userMode == 1 || dialog.serverInfo.cameraCount.isChannelSet(589893)) {
      String text = dialog.usernameField.getText();
      SettingsForm login = dialog.session.getSettingsForm();
      if (dialog.serverInfo.accessRightArr.names[dialog.userIndex].equalsIgnoreCase(login.user.value)) {
        dialog.serverInfo.loggedInUserChanged = true;
      }
      // The name is written only in the same cases that allowed it to be edited: a new account or
      // feature check 589893.
      dialog.serverInfo.accessRightArr.names[dialog.userIndex] = text;
    }
    BitmaskRecord accounts = dialog.serverInfo.accessRightArr;
    int index = dialog.userIndex;
    // From here on the slot is overwritten with the form's user types, password fields, masks and
    // timeouts.
    accounts.flagsF[index] = dialog.networkUserTypeCheck.isSelected();
    accounts.flagsG[index] = dialog.localUserTypeCheck.isSelected();
    accounts.networkPasswords[index] = dialog.networkPassword;
    accounts.localPasswords[index] = dialog.localPassword;
    // Sets or clears bit i for right i. Example: only audio and recording ticked gives bits 0 and
    // 5, so the low byte becomes 33. Bits above 7 are kept.
    for (int i = 0; i < 8; i++) {
      int mask = 1 << i;
      if (dialog.accessRightBoxes[i].isSelected()) {
        accounts.maskC[index] |= mask;
      } else {
        accounts.maskC[index] &= ~mask;
      }
    }
    // Stores the index of the first selected timeout button, which is the only one the ButtonGroup
    // allows. If none is selected, the stored value is kept.
    if (dialog.localTimeoutPanel.isVisible()) {
      for (int i = 0; i < dialog.localTimeoutButtons.length; i++) {
        if (dialog.localTimeoutButtons[i].isSelected()) {
          accounts.valuesI[index] = (byte) i;
          break;
        }
      }
    }
    // Remote timeouts are saved only when supported and shown.
    if (dialog.serverInfo.cameraCount.isChannelSet(589892) && dialog.remoteTimeoutPanel.isVisible()) {
      for (int i = 0; i < dialog.remoteTimeoutButtons.length; i++) {
        if (dialog.remoteTimeoutButtons[i].isSelected()) {
          accounts.valuesJ[index] = (byte) i;
          break;
        }
      }
    }
    // Every one of the 32 boxes is written, visible or not. Box 32 uses 1 << 31, which is negative
    // as an int.
    for (int i = 0; i < dialog.switchBoxes.length; i++) {
      int mask = 1 << i;
      if (dialog.switchBoxes[i].isSelected()) {
        accounts.maskB[index] |= mask;
      } else {
        accounts.maskB[index] &= ~mask;
      }
    }
    // Camera i sets bit i of maskA. Example: cameras 1 and 3 alone give bits 0 and 2, a value of
    // 5.
    for (int i = 0; i < dialog.cameraBoxes.length; i++) {
      int mask = 1 << i;
      if (dialog.cameraBoxes[i].isSelected()) {
        accounts.maskA[index] |= mask;
      } else {
        accounts.maskA[index] &= ~mask;
      }
    }
    // The day mask is written only when access days are enabled. Otherwise the stored mask is left
    // as loaded.
    if (dialog.accessDayEnabled) {
      for (int i = 0; i < 8; i++) {
        int mask = 1 << i;
        if (dialog.accessDayBoxes[i].isSelected()) {
          accounts.maskN[index] |= mask;
        } else {
          accounts.maskN[index] &= ~mask;
        }
      }
    }
    // Editing the slot at currentIndex triggers startKeepAlive after the record is updated.
    if (dialog.userIndex == dialog.serverInfo.accessRightArr.currentIndex) {
      dialog.mainControl.startKeepAlive();
    }
    // Marks success before hiding, so the result is already set when the panel becomes invisible.
    dialog.done = true;
    dialog.setVisible(false);
  }

  /**
   * Changes nothing in the record, even if password commands already ran.
   */
  static void onCancel(UserAccountDialog dialog, ActionEvent event) {
    dialog.done = false;
    dialog.setVisible(false);
  }

  /**
   * Ticks all 32 camera boxes, hidden ones included. onOk's camera check still counts only visible
   * ones, but the mask stores all 32.
   */
  static void onSelectAllCameras(UserAccountDialog dialog, ActionEvent event) {
    for (int i = 0; i < dialog.cameraBoxes.length; i++) {
      dialog.cameraBoxes[i].setSelected(true);
    }
  }

  /**
   * Clears every camera box, after which onOk rejects the form unless the power-on exception
   * applies.
   */
  static void onDeselectAllCameras(UserAccountDialog dialog, ActionEvent event) {
    for (int i = 0; i < dialog.cameraBoxes.length; i++) {
      dialog.cameraBoxes[i].setSelected(false);
    }
  }

  /**
   * Ticks all eight day boxes, including the public holiday.
   */
  static void onSelectAllDays(UserAccountDialog dialog, ActionEvent event) {
    for (int i = 0; i < dialog.accessDayBoxes.length; i++) {
      dialog.accessDayBoxes[i].setSelected(true);
    }
  }

  /**
   * Clears all eight day boxes, which makes onOk refuse to save while access days are enabled.
   */
  static void onDeselectAllDays(UserAccountDialog dialog, ActionEvent event) {
    for (int i = 0; i < dialog.accessDayBoxes.length; i++) {
      dialog.accessDayBoxes[i].setSelected(false);
    }
  }

  /**
   * Encodes the new and old password together with the logged-in user name, password and the
   * session cipherKey. It puts the result into the shared settingPacket with writeOpcode101 for
   * userSlot and sends it. Any passwordType other than 0 or 1 leaves payload null and still writes
   * the packet.
   */
  static void sendPasswordChange(UserAccountDialog dialog, String password, String oldPassword,
                                 byte userSlot, byte userFlags, byte passwordType, byte reserved) {
    byte[] payload = null;
    SettingsForm login = dialog.session.getSettingsForm();
    // type 0 is the local password, type 1 the network password
    switch (passwordType) {
      case 0:
        // Type 0 passes 46 to the encoder.
        payload = AppContext.encodePassword(password, oldPassword, login.password.value, login.user.value,
                dialog.sessionInfo.cipherKey, (byte) 1, 46);
        break;
      case 1:
        // Type 1 passes 48, plus feature check 589895, to the encoder.
        payload = AppContext.encodePassword(password, oldPassword, login.password.value, login.user.value,
                dialog.sessionInfo.cipherKey, (byte) 1, 48, dialog.serverInfo.cameraCount.isChannelSet(589895));
        break;
      default:
        break;
    }
    // The packet object is shared through mainControl, so it is filled immediately before the
    // write, and the write goes out on the calling thread.
    dialog.mainControl.settingPacket.writeOpcode101(userSlot, userFlags, payload, (byte) 1, passwordType);
    dialog.connection.write(dialog.mainControl.settingPacket);
  }

  /**
   * Static entry point that ticks and locks full access through applyFullAccess(true).
   */
  static void lockFullAccess(UserAccountDialog dialog, boolean unused) {
    dialog.applyFullAccess(true);
  }

  /**
   * Static entry point that ticks and locks the dependent defaults through
   * applyAccessDefaults(true), using the current pendingAction.
   */
  static void lockAccessDefaults(UserAccountDialog dialog, boolean unused) {
    dialog.applyAccessDefaults(true);
  }
}
