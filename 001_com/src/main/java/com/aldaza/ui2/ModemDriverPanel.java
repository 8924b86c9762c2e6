/*
 * Builds and drives a settings page for a USB 3G modem: it lays out a driver-upload area and a
 * dial-up area, copies modem settings between the DeviceSettings object and the widgets, and
 * starts a driver file upload. load() fills the widgets from config and save() writes them back.
 * The two radio buttons switch which of two stored profiles the APN, dial number and login fields
 * edit, with selectedIndex as the shared cursor into each per-profile names array. Choosing a file
 * opens a confirmation whose answer goes to UploadConfirmHandler. startUpload registers a
 * FileChunkReader as the device's active transfer and a named status task that onClose cancels,
 * and showUploadResult replaces the progress dialog with a short-lived notice.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;

import com.aldaza.control.MainControl;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Command;
import com.aldaza.codec.FileDialogMode;
import com.aldaza.codec.FileExtensionFilter;
import com.aldaza.codec.FileFilterMode;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.FileChunkReader;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.ProgressDialog;
import com.aldaza.ui.WaitDialog;
import com.aldaza.core.SocketConnection;
import com.aldaza.ui.table.ModemInfoTableModel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.LimitedTextField;
import com.aldaza.ui4.SecurePasswordField;

/**
 * The widget references and settings handles here are package-private, so the listener and handler
 * objects built with this panel can reach them. Capability checks through
 * config.cameraCount.isChannelSet decide whether the login and upload sections appear.
 */
public final class ModemDriverPanel extends BaseSettingsPanel {

    private JPanel profilePanel;
    private JPanel driverPanel;
    private JPanel contentPanel;
    private JScrollPane scrollPane;
    JPanel dialupPanel;
    private JPanel uploadPanel;
    private JLabel apnLabel;
    LimitedTextField apnField;
    private JButton browseButton;
    private JLabel dialNumberLabel;
    LimitedTextField dialNumberField;
    private JComboBox dialupByCombo;
    private JLabel dialupByLabel;
    private JLabel driverPathLabel;
    JCheckBox enableCheckBox;
    private JPanel loginPanel;
    private JLabel passwordLabel;
    SecurePasswordField passwordField;
    JTextField driverPathField;
    private JComboBox profileCombo;
    private ButtonGroup profileGroup;
    private JPanel apnPanel;
    private JLabel profileLabel;
    private JRadioButton profile1Button;
    private JRadioButton profile2Button;
    private JLabel profileConnectLabel;
    JLabel statusLabel;
    private JButton testButton;
    private RowHeaderTablePanel uploadTable;
    private JLabel titleLabel;
    private JLabel userNameLabel;
    LimitedTextField userNameField;
    DeviceSettings config;
    DeviceState deviceState;
    ResourceBundle bundle;
    MainControl scheduler;
    SocketConnection statusMonitor;
    /**
     * Keys that load() localizes into the labels of the dial-up trigger combo.
     */
    private String eventNames[] = {"sms_event", "start_up"};
    /**
     * Keys for the profile combo labels; the same keys label the two radio buttons, and their
     * count matches the two slots of profileButtons.
     */
    private String profileNames[] = {"profile_1", "profile_2"};
    /**
     * Index of the profile whose fields are on screen. It stays -1 until load() copies
     * config.threeGProfile.value into it, so refreshProfile, save and the profile buttons must not
     * run before load.
     */
    int selectedIndex = -1;
    /**
     * Filled with the two radio buttons at the end of the constructor. Position 0 is profile 1 and
     * position 1 is profile 2, which is how profileButtonActionPerformed maps a clicked button to
     * selectedIndex.
     */
    JRadioButton profileButtons[] = new JRadioButton[2];
    /**
     * Environment that shows file dialogs and stores the last-used folder; the constructor narrows
     * its file filter to .drv files.
     */
    AppEnvironment fileDialog = null;
    FileExtensionFilter fileFilter = null;
    /**
     * Path chosen in the file dialog; the empty string means no file has been picked, and
     * startUpload refuses to run in that case.
     */
    String driverPath = "";
    FileChunkReader uploader;
    /**
     * Scheduler for the modem status task and the notice timeout; onClose cancels the status task
     * through it by name.
     */
    RequestScheduler taskScheduler = null;
    /**
     * Progress handler attached to each FileChunkReader that startUpload creates; it is built
     * once, so every upload from this panel uses the same object.
     */
    Command uploadCallback = new IntValueHandler(this, this);
    /**
     * Null until the first upload starts; showUploadResult checks for null before cancelling it.
     */
    ProgressDialog progressDialog = null;
    /**
     * Holds the notice created by showUploadResult, replaced on each result.
     */
    WaitDialog infoDialog = null;

    /**
     * Pulls the settings, state, strings, control, connection, environment and scheduler out of
     * the context before any widget is built. It then points the environment's file filter at .drv
     * files so the browse dialog lists only driver files.
     */
    public ModemDriverPanel(AppContext context) {
        super(context);
        config = context.getDeviceSettings();
        deviceState = context.getDeviceState();
        bundle = context.getStrings();
        scheduler = context.getMainControl();
        statusMonitor = context.getConnection().getConnection();
        fileDialog = context.getEnvironment();
        fileFilter = fileDialog.getSettings();
        taskScheduler = context.getRequestScheduler();
        fileFilter.setExtension(".drv");
        fileFilter.setDescription("DRV file");

        // Every widget is created first so the GroupLayout definitions below can refer to any of
        // them.
        profileGroup = new ButtonGroup();
        scrollPane = new JScrollPane();
        contentPanel = new JPanel();
        uploadPanel = new JPanel();
        driverPanel = new JPanel();
        driverPathLabel = new JLabel();
        driverPathField = new JTextField();
        browseButton = new JButton();
        statusLabel = new JLabel();
        uploadTable = new RowHeaderTablePanel();
        titleLabel = new JLabel();
        dialupPanel = new JPanel();
        dialupByLabel = new JLabel();
        profileConnectLabel = new JLabel();
        dialupByCombo = new JComboBox();
        profileCombo = new JComboBox();
        testButton = new JButton();
        profile1Button = new JRadioButton();
        profilePanel = new JPanel();
        profileLabel = new JLabel();
        loginPanel = new JPanel();
        userNameField = new LimitedTextField();
        passwordField = new SecurePasswordField();
        userNameLabel = new JLabel();
        passwordLabel = new JLabel();
        apnPanel = new JPanel();
        apnLabel = new JLabel();
        dialNumberField = new LimitedTextField();
        dialNumberLabel = new JLabel();
        apnField = new LimitedTextField();
        profile2Button = new JRadioButton();
        enableCheckBox = new JCheckBox();

        setAutoscrolls(true);
        contentPanel.setAutoscrolls(true);
        uploadPanel.setBorder(BorderFactory.createTitledBorder(""));
        // This local bundle, loaded for the panel's locale, shadows the bundle field for the rest
        // of the constructor; the other methods use the field taken from the context.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        driverPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("3g_modem_driver_update")));
        driverPathLabel.setText(bundle.getString("driver_path"));
        // The path field is read-only and is filled only from the file dialog in
        // browseButtonActionPerformed, which also sets the full path as its tooltip.
        driverPathField.setEditable(false);
        driverPathField.setDisabledTextColor(new Color(0, 0, 0));
        driverPathField.addActionListener(new EditSessionListener(this));
        browseButton.setText(bundle.getString("browse"));
        browseButton.addActionListener(new FirstActionListener(this));
        statusLabel.setText(bundle.getString("status"));
        // Driver box: the label and path field share one row, the browse button is right-aligned
        // below them, then comes the status line; the path field stretches to fill the width.
        GroupLayout driverPanelLayout = new GroupLayout(driverPanel);
        driverPanel.setLayout(driverPanelLayout);
        driverPanelLayout.setHorizontalGroup(
                driverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(driverPanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(driverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(browseButton, GroupLayout.Alignment.TRAILING).
                addGroup(GroupLayout.Alignment.TRAILING, driverPanelLayout.createSequentialGroup().
                addComponent(driverPathLabel).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(driverPathField, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)).
                addComponent(statusLabel)).addContainerGap()));
        driverPanelLayout.setVerticalGroup(
                driverPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(driverPanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(driverPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(driverPathLabel).
                addComponent(driverPathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(browseButton).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(statusLabel).
                addContainerGap(30, Short.MAX_VALUE)));
        // The upload panel puts the fixed-width modem info table on the left and the driver box to
        // its right, both stretched to the same height.
        GroupLayout uploadPanelLayout = new GroupLayout(uploadPanel);
        uploadPanel.setLayout(uploadPanelLayout);
        uploadPanelLayout.setHorizontalGroup(
                uploadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(uploadPanelLayout.createSequentialGroup().
                addComponent(uploadTable, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE).
                addGap(18, 18, 18).
                addComponent(driverPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        uploadPanelLayout.setVerticalGroup(
                uploadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(uploadPanelLayout.createSequentialGroup().
                addGroup(uploadPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).
                addComponent(uploadTable, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE).
                addComponent(driverPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).
                addContainerGap(30, Short.MAX_VALUE)));
        // The title font is six points larger than the default label font, so a 12-point font
        // becomes 18.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6.0F));
        titleLabel.setText(bundle.getString("three_g_usb_modem"));
        dialupPanel.setBorder(BorderFactory.createTitledBorder(""));
        dialupByLabel.setText(bundle.getString("dialup_by"));
        profileConnectLabel.setText(bundle.getString("profile_to_connect"));
        // These are placeholder items only; load() replaces both models with ChoiceComboModel
        // instances bound to the session.
        dialupByCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        profileCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        testButton.setText(bundle.getString("test"));
        testButton.addActionListener(new SecondActionListener(this));
        profileGroup.add(profile1Button);
        profile1Button.setText(bundle.getString("profile_1"));
        profile1Button.addActionListener(new ThirdActionListener(this));
        profilePanel.setBorder(BorderFactory.createTitledBorder(""));
        // Placeholder text; refreshProfile overwrites it with the profile number.
        profileLabel.setText("jLabel1");
        loginPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("login_account")));
        userNameLabel.setText(bundle.getString("user_name"));
        passwordLabel.setText(bundle.getString("password"));
        // Login box: labels in one column and fields in the other, with each label on the baseline
        // of its field.
        GroupLayout loginPanelLayout = new GroupLayout(loginPanel);
        loginPanel.setLayout(loginPanelLayout);
        loginPanelLayout.setHorizontalGroup(
                loginPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(loginPanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(loginPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(userNameLabel).
                addComponent(passwordLabel)).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 85, Short.MAX_VALUE).
                addGroup(loginPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).
                addComponent(passwordField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(userNameField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)).
                addContainerGap()));
        loginPanelLayout.setVerticalGroup(
                loginPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(loginPanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(loginPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(userNameLabel).
                addComponent(userNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addGroup(loginPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(passwordLabel).
                addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        apnLabel.setText(bundle.getString("access_point_name"));
        dialNumberLabel.setText(bundle.getString("dial_number"));
        GroupLayout apnPanelLayout = new GroupLayout(apnPanel);
        apnPanel.setLayout(apnPanelLayout);
        apnPanelLayout.setHorizontalGroup(
                apnPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(apnPanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(apnPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(dialNumberLabel).
                addComponent(apnLabel)).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE).
                addGroup(apnPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).
                addComponent(dialNumberField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(apnField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)).
                addContainerGap()));
        apnPanelLayout.setVerticalGroup(
                apnPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(apnPanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(apnPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(apnLabel).
                addComponent(apnField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addGroup(apnPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(dialNumberLabel).
                addComponent(dialNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The profile box stacks the profile label, the APN box and the login box in a single
        // column of equal width.
        GroupLayout profilePanelLayout = new GroupLayout(profilePanel);
        profilePanel.setLayout(profilePanelLayout);
        profilePanelLayout.setHorizontalGroup(
                profilePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(profilePanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(profilePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).
                addComponent(profileLabel).
                addComponent(apnPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(loginPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(15, Short.MAX_VALUE)));
        profilePanelLayout.setVerticalGroup(
                profilePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(profilePanelLayout.createSequentialGroup().
                addComponent(profileLabel).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(apnPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(loginPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addContainerGap()));
        profileGroup.add(profile2Button);
        profile2Button.setText(bundle.getString("profile_2"));
        profile2Button.addActionListener(new FourthActionListener(this));
        // Dial-up area: the two combos sit on the first row, the radio buttons sit beside the
        // profile box, and the test button is right-aligned beneath them.
        GroupLayout dialupPanelLayout = new GroupLayout(dialupPanel);
        dialupPanel.setLayout(dialupPanelLayout);
        dialupPanelLayout.setHorizontalGroup(
                dialupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(dialupPanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(dialupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).
                addGroup(dialupPanelLayout.createSequentialGroup().
                addComponent(dialupByLabel).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(dialupByCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(profileConnectLabel).
                addGap(18, 18, 18).
                addComponent(profileCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                addGroup(dialupPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                addComponent(testButton, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).
                addGroup(dialupPanelLayout.createSequentialGroup().
                addGroup(dialupPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                addComponent(profile2Button).
                addComponent(profile1Button)).
                addGap(18, 18, 18).
                addComponent(profilePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addContainerGap(105, Short.MAX_VALUE)));
        dialupPanelLayout.setVerticalGroup(
                dialupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(GroupLayout.Alignment.TRAILING, dialupPanelLayout.createSequentialGroup().
                addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addGroup(dialupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(dialupByLabel).
                addComponent(dialupByCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addComponent(profileCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addComponent(profileConnectLabel)).
                addGap(15, 15, 15).
                addGroup(dialupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(profilePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addGroup(dialupPanelLayout.createSequentialGroup().
                addComponent(profile1Button).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(profile2Button))).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(testButton)));
        enableCheckBox.setText(bundle.getString("enable"));
        enableCheckBox.addChangeListener(new ChangeHandler(this));
        // The content stacks the title, the upload panel, the enable check box and the dial-up
        // area. It sits inside a scroll pane that fills the whole panel, so every section stays
        // reachable in a small window.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(contentPanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(enableCheckBox).
                addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 604, Short.MAX_VALUE).
                addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).
                addComponent(dialupPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(uploadPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(contentPanelLayout.createSequentialGroup().
                addComponent(titleLabel).
                addGap(10, 10, 10).
                addComponent(uploadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addGap(7, 7, 7).
                addComponent(enableCheckBox).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(dialupPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addContainerGap(24, Short.MAX_VALUE)));
        scrollPane.setViewportView(contentPanel);
        GroupLayout rootLayout = new GroupLayout(this);
        setLayout(rootLayout);
        rootLayout.setHorizontalGroup(
                rootLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 626, Short.MAX_VALUE));
        rootLayout.setVerticalGroup(
                rootLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 591, Short.MAX_VALUE));
        // The array is filled only after the buttons are laid out; load() and
        // profileButtonActionPerformed index it, so it must be ready before either runs.
        profileButtons[0] = profile1Button;
        profileButtons[1] = profile2Button;

        new ByteSetting(context);
    }

    /**
     * Shows the profile at selectedIndex by reading that slot from each per-profile names array;
     * for example, selectedIndex 1 shows the second entries and labels the box as profile 2. User
     * name and password are filled only when the login capability flag is set, matching load(),
     * which hides the login box otherwise.
     */
    final void refreshProfile() {
        boolean hasLoginFields = config.cameraCount.isChannelSet(524304);
        // The label is 1-based while the index is 0-based.
        profileLabel.setText(bundle.getString("profile") + " " + (selectedIndex + 1));
        apnField.setText(config.threeGApn.names[selectedIndex]);
        dialNumberField.setText(config.threeGDialNumber.names[selectedIndex]);
        if (hasLoginFields) {
            userNameField.setText(config.threeGUsername.names[selectedIndex]);
            passwordField.setText(config.threeGPassword.names[selectedIndex]);
        }
    }

    @Override
    protected final void load() {
        // Field limits are set before any text is loaded into the fields.
        apnField.setLength(64);
        dialNumberField.setLength(30);
        userNameField.setLength(15);
        passwordField.setMaxLength(15);
        // The stored profile value picks both the profile shown for editing and, below, the
        // selection of the connect combo. It must be 0 or 1 because it indexes the two-element
        // profileButtons array.
        selectedIndex = config.threeGProfile.value;
        final boolean modemEnabled = config.threeGEnable.value;
        enableCheckBox.setSelected(modemEnabled);
        // The dial-up widgets start enabled or disabled to match the stored enable flag, the same
        // rule the check box listener applies afterward.
        AppContext.setPanelEnabled(dialupPanel, modemEnabled);
        // The combo goes through a ChoiceComboModel, so selection uses selectByValue here and
        // getSelectedValue in save().
        ChoiceComboModel eventModel = new ChoiceComboModel(session);
        eventModel.setLocalizedLabels(eventNames, null);
        eventModel.selectByValue(config.threeGDialUpMode.value);
        dialupByCombo.setModel(eventModel);
        ChoiceComboModel profileModel = new ChoiceComboModel(session);
        profileModel.setLocalizedLabels(profileNames, null);
        profileModel.selectByValue(config.threeGProfile.value);
        profileCombo.setModel(profileModel);
        boolean hasLoginFields = config.cameraCount.isChannelSet(524304);
        loginPanel.setVisible(hasLoginFields);
        // The radio button is selected before refreshProfile, so the checked button and the fields
        // shown agree.
        profileButtons[selectedIndex].setSelected(true);
        refreshProfile();
        // The upload section appears only when this second capability flag is set; the modem table
        // model is built only in that case.
        boolean hasDriverUpload = config.cameraCount.isChannelSet(524306);
        uploadPanel.setVisible(hasDriverUpload);
        if (hasDriverUpload) {
            uploadTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            ModemInfoTableModel modemModel =
                    new ModemInfoTableModel(session);
            uploadTable.getTable().setModel(modemModel);
            uploadTable.setContext(session);
            uploadTable.adjustColumnSizes(0, 0, false);
        }
        // Only the display text is cleared on each load; driverPath itself keeps whatever value it
        // last had.
        statusLabel.setText("");
        driverPathField.setText("");
    }

    @Override
    protected final boolean save() {
        config.threeGEnable.value = enableCheckBox.isSelected();
        ChoiceComboModel eventModel =
                (ChoiceComboModel) dialupByCombo.getModel();
        config.threeGDialUpMode.value = eventModel.getSelectedValue();
        ChoiceComboModel profileModel =
                (ChoiceComboModel) profileCombo.getModel();
        // The connect profile comes from the combo, not from the radio buttons, so which profile
        // is being edited has no effect on which one is saved as active.
        config.threeGProfile.value = profileModel.getSelectedValue();

        boolean hasLoginFields = config.cameraCount.isChannelSet(524304);
        config.threeGApn.names[selectedIndex] = apnField.getText();
        config.threeGDialNumber.names[selectedIndex] = dialNumberField.getText();
        if (hasLoginFields) {
            config.threeGUsername.names[selectedIndex] = userNameField.getText();
            config.threeGPassword.names[selectedIndex] = passwordField.getText();
        }
        return true;
    }

    @Override
    protected final void onClose() {
        // Cancels the status task by the exact name under which startUpload registers it; the two
        // strings must stay identical or this call will not find the task.
        super.onClose();
        taskScheduler.cancelByName("3gModemStatusCallack");
    }

    /**
     * Opens the file dialog in the last folder used, falling back to the data directory. When a
     * file is chosen, it records the path, remembers the file's parent folder in the preferences,
     * and asks for confirmation, passing the answer to UploadConfirmHandler.
     */
    void browseButtonActionPerformed(ActionEvent evt) {
        statusLabel.setText("");
        String lastPath = fileDialog.getValueOr("CurrentOpenPath", fileDialog.getDataDir());
        String path = fileDialog.showFileDialog(session.dialogs.getContainer(), FileFilterMode.kFileOnly,
                FileDialogMode.kOpenMode, lastPath, fileFilter);
        // An empty result means the dialog closed without a choice; nothing changes then, and the
        // previous driverPath stays.
        if (!path.equals("")) {
            driverPath = path;
            driverPathField.setToolTipText(path);
            driverPathField.setText(path);
            // The parent folder is stored so the next browse starts there, and savePreferences
            // persists it right away.
            fileDialog.hasSetting("CurrentOpenPath", fileDialog.getParentPath(path));
            fileDialog.savePreferences();
            // The path and the question are joined with a newline before AppContext.toHtml formats
            // them for the dialog.
            String message = AppContext.toHtml(bundle.getString("upload_file_") + " " + driverPath + "\n"
                    + bundle.getString("are_you_sure_to_upload_the_above_file_to_server") + "?");
            ConfirmDialog dialog = new ConfirmDialog(session, bundle.getString("information"), message,
                    new UploadConfirmHandler(this, this));
            session.dialogs.show(dialog);
        }
    }

    /**
     * Does nothing when the session has no menu tree; otherwise it sets exposureState before
     * asking the menu tree to select another entry.
     */
    void testButtonActionPerformed(ActionEvent evt) {
        if (session.menuTree != null) {
            deviceState.exposureState.value = 5;
            session.menuTree.selectIndex(19);
        }
    }

    /**
     * Saves the fields of the profile being left into its slot, then points selectedIndex at the
     * clicked button and reloads the fields. For example, editing profile 1 (index 0) and clicking
     * profile 2 stores the fields into slot 0, sets selectedIndex to 1 and shows slot 1. If the
     * source matches neither button, the index stays the same and the same profile is reloaded.
     */
    void profileButtonActionPerformed(ActionEvent evt) {
        JRadioButton source = (JRadioButton) evt.getSource();
        // keep the edits of the profile being left before switching
        boolean hasLoginFields = config.cameraCount.isChannelSet(524304);
        config.threeGApn.names[selectedIndex] = apnField.getText();
        config.threeGDialNumber.names[selectedIndex] = dialNumberField.getText();
        if (hasLoginFields) {
            config.threeGUsername.names[selectedIndex] = userNameField.getText();
            config.threeGPassword.names[selectedIndex] = passwordField.getText();
        }
        // The clicked button is matched against profileButtons, so the array order decides the
        // index.
        if (source.equals(profileButtons[0])) {
            selectedIndex = 0;
        } else if (source.equals(profileButtons[1])) {
            selectedIndex = 1;
        }
        refreshProfile();
    }

    /**
     * Reapplies the enabled state on every change event the check box model fires; in Swing these
     * include rollover and press, so the same state may be set several times.
     */
    void enableCheckBoxStateChanged(ChangeEvent evt) {
        AppContext.setPanelEnabled(dialupPanel, enableCheckBox.isSelected());
    }

    /**
     * Requires a chosen path and no transfer already held in deviceState.activeTransfer; otherwise
     * it shows a red status line or a busy warning and returns. On success it shows a progress
     * dialog with range 0 to 100, installs a new FileChunkReader as the active transfer, attaches
     * the progress and result handlers, schedules the named status task, and only then opens the
     * file.
     */
    void startUpload() {
        if (driverPath != null && !driverPath.equals("")) {
            System.out.println("Start Upload process");
            // A non-null active transfer marks the device as busy, so a second upload is refused
            // while one is registered.
            if (deviceState.activeTransfer != null) {
                MessageDialog warning = new MessageDialog(session, bundle.getString("warning"),
                        bundle.getString("sever_busy_please_wait"), null);
                session.dialogs.show(warning);
                return;
            }
            // OK is disabled so the progress dialog cannot be dismissed through it while the
            // upload runs.
            progressDialog = new ProgressDialog(session, bundle.getString("3g_modem_upgrade"), null);
            progressDialog.enableOk(false);
            progressDialog.setRange(0, 100);
            session.dialogs.show(progressDialog);
            // The reader is stored in deviceState before it opens, so any later start attempt sees
            // the device as busy at once.
            deviceState.activeTransfer = new FileChunkReader(session);
            uploader = (FileChunkReader) deviceState.activeTransfer;
            uploader.setProgressHandler(uploadCallback);
            uploader.setCallback(new UploadResultHandler(this, this));
            ModemDriverPanel panel = this;
            // The status task is tied to upgradeState and registered under the name that onClose
            // cancels.
            taskScheduler.addRequest(new ModemStatusTask(panel, panel, "3gModemStatusCallack"),
                    panel.deviceState.upgradeState, 9999999, null, null);
            // The file's base name is passed as both the first and third arguments, with the full
            // path second.
            String fileName = fileDialog.getBaseName(driverPath);
            uploader.open(fileName, driverPath, fileName, "");
            return;
        }
        // Shown when no path has been chosen; the red text is written as HTML inside the label.
        statusLabel.setText("<html><font color =  \"#ff0000\">" + bundle.getString("please_input_valided_path")
                + "</font></html>");
    }

    /**
     * Closes the progress dialog if an upload opened one, then shows the message in a WaitDialog
     * and queues InfoDialogTimeout through the request scheduler with a 2000 value.
     */
    void showUploadResult(String message) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        infoDialog = new WaitDialog(session, bundle.getString("information"), message, null);
        // The timeout request is queued before the notice is shown.
        taskScheduler.addRequest(new InfoDialogTimeout(this, this), null, 2000, null, null);
        session.dialogs.show(infoDialog);
    }
}
