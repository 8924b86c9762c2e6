/*
 * Edits the network settings page: the IP mode (DHCP or static) with address, mask and optional
 * gateway, the DNS mode with two servers, the port, and the SureLink name parts with their update
 * rate. The constructor builds the widgets and only then takes the settings, device state and
 * strings from the context. loadFromConfig copies the settings into the widgets and registers two
 * notifier listeners, removeListeners drops them again, and saveToConfig writes the widgets back
 * into the same settings object. The static handlers take the panel as a parameter, and the radio
 * and gateway handlers end in updateEnabledStates, which keeps the radio buttons and sub-panels
 * consistent with one another.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import com.aldaza.dialog.AdvancedNetworkDialog;
import com.aldaza.dialog.MessageDialog;
import com.aldaza.listeners.ChoiceModel;
import com.aldaza.listeners.IntegerField;
import com.aldaza.listeners.IpAddressPanel;
import com.aldaza.listeners.NumberField;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;

/**
 * Page panel over the shared settings object; its non-private widgets and fields can be reached
 * from other classes in this package.
 */
public final class NetworkSettingPanel extends BasePanel {
   
    private JButton advancedButton;
    private JRadioButton autoDnsRadio;
    private JRadioButton autoIpRadio;
    private ButtonGroup dnsGroup;
    private JPanel dnsPanel;
    private JLabel separatorLabel1;
    private JLabel separatorLabel2;
    /**
     * Gateway check box and address field. The field shows the stored gateway only while the box
     * is checked and an all-zero address otherwise; see gatewayCheckActionPerformed.
     */
    JCheckBox gatewayCheck;
    IpAddressPanel gatewayField;
    private ButtonGroup ipGroup;
    private JLabel ipLabel;
    private IpAddressPanel ipField;
    private JRadioButton manualDnsRadio;
    private JLabel subnetMaskLabel;
    private IpAddressPanel subnetMaskField;
    private JLabel portLabel;
    /**
     * Port entry, bounded to 1..65535 in the constructor and checked again per device model by
     * validatePort.
     */
    NumberField portField;
    private JLabel primaryDnsLabel;
    private IpAddressPanel primaryDnsField;
    private JLabel secondaryDnsLabel;
    private IpAddressPanel secondaryDnsField;
    private JCheckBox surelinkCheck;
    private JPanel surelinkPanel;
    private JLabel wwwLabel;
    private JLabel domainLabel;
    private JButton surelinkTestButton;
    private IntegerField surelinkPrefixField;
    private IntegerField surelinkNameField;
    private JPanel ipPanel;
    private JRadioButton staticIpRadio;
    private JLabel titleLabel;
    private JLabel minutesLabel;
    private JComboBox updateRateCombo;
    private JLabel updateRateLabel;

    /**
     * Filled from the context in the constructor, after initComponents; loadFromConfig and
     * saveToConfig read and write this object directly.
     */
    DeviceSettings settings;
    /**
     * Device state; it supplies the SureLink test step and the model type and range checker that
     * validatePort uses.
     */
    DeviceState device;
    /**
     * Localised strings for the warning messages. initComponents cannot use this field because it
     * is set only after that call returns.
     */
    ResourceBundle strings;
    /**
     * Rebuilt on every loadFromConfig and read by saveToConfig, so a load must have run before a
     * save.
     */
    private ChoiceModel updateRateModel;
    
    /**
     * A 3-pixel red matte border and a 5-pixel empty border, package-visible for code that holds
     * this panel.
     */
    Border redBorder = new MatteBorder(new Insets(3, 3, 3, 3), Color.RED);
    Border emptyBorder = new EmptyBorder(new Insets(5, 5, 5, 5));
    /**
     * Created once per panel, so the same instances are added in loadFromConfig and removed in
     * removeListeners; each task carries the key string passed here.
     */
    private BackgroundTask applyListener = new FlagToggleTask(this, this, "ApplyOnNetwork");
    private BackgroundTask treeChangeListener = new FlagToggleResultTask(this, this, "TreeChangeOnNetwork");

    /**
     * Order matters here: initComponents creates the widgets that the following lines configure,
     * and the context fields are read only after it.
     */
    public NetworkSettingPanel(AppContext context) {
        super(context);

        initComponents();
        settings = this.context.getSettings();
        device = this.context.getDeviceState();
        strings = this.context.getStrings();
        portField.setMinimum(1L);
        portField.setMaximum(65535L);
        portField.changeListener = new BorderToggleTask(this, this);
        subnetMaskField.setMode((byte) 1);

        // Each SureLink name part is limited to a length of 8.
        surelinkPrefixField.setLength(8);
        surelinkNameField.setLength(8);
    }

    @Override
    protected final void loadFromConfig() {
        // Mode 0 selects DHCP. Any other value selects static IP and disables the automatic DNS
        // choice, whose enabled state updateEnabledStates sets again at the end of this method.
        if (settings.networkIpMode.value == 0) {
            autoIpRadio.setSelected(true);
        } else {
            staticIpRadio.setSelected(true);
            autoDnsRadio.setEnabled(false);
        }
        
        portField.setValue(settings.networkPort.value);
        ipField.setBytes(settings.networkIp.value);
        subnetMaskField.setBytes(settings.networkMask.value);
        gatewayField.setBytes(settings.networkGateway.value);
        // the gateway is in use when any of its bytes is set
        gatewayCheck.setSelected(false);
        for (int b = 0; b < settings.networkGateway.value.length; b++) {
            if (settings.networkGateway.value[b] != 0) {
                gatewayCheck.setSelected(true);
            }
        }
        // DNS mode 0 selects automatic DNS and any other value selects manual DNS;
        // updateEnabledStates later forces a static IP mode to manual DNS.
        if (settings.networkDnsMode.value == 0) {
            autoDnsRadio.setSelected(true);
        } else {
            manualDnsRadio.setSelected(true);
        }
        // Both server fields are filled whatever the DNS mode, so switching to manual shows the
        // stored values.
        primaryDnsField.setBytes(settings.networkDns1.value);
        secondaryDnsField.setBytes(settings.networkDns2.value);
        surelinkCheck.setSelected(settings.sureLinkEnable.value);
        surelinkPrefixField.setText(settings.sureLinkName0.value);
        surelinkNameField.setText(settings.sureLinkName1.value);

        // A fresh model replaces the previous one on each load. Its names come from the minute
        // interval list and its selection from the stored refresh rate.
        updateRateModel = new ChoiceModel(context);
        updateRateModel.setNames(DeviceSettings.minuteIntervalNames);
        updateRateModel.setFromSetting(settings.sureLinkRefreshRate);
        updateRateCombo.setModel(updateRateModel);
        
        // Listeners are added only when the matching notifier exists; removeListeners uses the
        // same checks, so adds and removals stay paired.
        if(context.applyNotifier != null) context.applyNotifier.addListener(applyListener);
        if(context.treeNotifier != null) context.treeNotifier.addListener(treeChangeListener);
        // Runs last so that enabling follows the loaded selections. For example, a stored static
        // IP mode enables the IP panel, forces manual DNS and disables the automatic DNS radio.
        updateEnabledStates();
    }

    @Override
    protected final void removeListeners() {
        // The base listeners are removed first, then the two tasks added by loadFromConfig, under
        // the same null checks.
        super.removeListeners();
        if(context.applyNotifier != null) context.applyNotifier.removeListener(applyListener);
        if(context.treeNotifier != null) context.treeNotifier.removeListener(treeChangeListener);
    }
    
    @Override
    protected final boolean saveToConfig() {
        // If neither IP radio is selected, the stored mode is left as it is; the group starts with
        // DHCP selected, so one branch normally runs.
        if (autoIpRadio.isSelected()) {
            settings.networkIpMode.value = 0;
        } else if (staticIpRadio.isSelected()) {
            settings.networkIpMode.value = 1;
        }
        // The port is written as entered and this method always reports success; range checking
        // happens separately in validatePort.
        settings.networkPort.value = portField.getIntValue();
        // The settings' own arrays are handed to readBytes rather than replaced.
        ipField.readBytes(settings.networkIp.value);
        subnetMaskField.readBytes(settings.networkMask.value);
        gatewayField.readBytes(settings.networkGateway.value);
        if (autoDnsRadio.isSelected()) {
            settings.networkDnsMode.value = 0;
        } else if (manualDnsRadio.isSelected()) {
            settings.networkDnsMode.value = 1;
        }
        // Both DNS servers are stored even in automatic DNS mode.
        primaryDnsField.readBytes(settings.networkDns1.value);
        secondaryDnsField.readBytes(settings.networkDns2.value);
        settings.sureLinkEnable.value = surelinkCheck.isSelected();
        settings.sureLinkName0.value = surelinkPrefixField.getText();
        settings.sureLinkName1.value = surelinkNameField.getText();
        // Takes the value behind the chosen entry from the model built in loadFromConfig.
        settings.sureLinkRefreshRate.value = updateRateModel.getSelectedValue();
        return true;
    }

    /**
     * Recomputes enabling from the current selections. A static IP forces manual DNS, the IP panel
     * follows static IP, the DNS panel follows manual DNS, and automatic DNS is offered only with
     * DHCP. The gateway field needs its box both checked and enabled, and the SureLink panel
     * follows its check box.
     */
    final void updateEnabledStates() {
        // Selecting manualDnsRadio inside its button group deselects autoDnsRadio.
        if (staticIpRadio.isSelected()) {
            manualDnsRadio.setSelected(true);
        }
        AppContext.setPanelEnabled(ipPanel, staticIpRadio.isSelected());
        // The DNS radios and dnsPanel sit inside ipPanel, so their states are set after the
        // ipPanel call. With DHCP chosen, for example, manual DNS stays clickable and automatic
        // DNS is enabled.
        manualDnsRadio.setEnabled(true);
        AppContext.setPanelEnabled(dnsPanel, manualDnsRadio.isSelected());
        autoDnsRadio.setEnabled(autoIpRadio.isSelected());
        // Testing isEnabled as well keeps the field off when its check box is disabled, which is
        // why this line follows the ipPanel call.
        gatewayField.setEnabled(gatewayCheck.isSelected() && gatewayCheck.isEnabled());
        AppContext.setPanelEnabled(surelinkPanel, surelinkCheck.isSelected());
    }

    /**
     * Only recomputes enabling; nothing reaches the settings until saveToConfig runs.
     */
    static void radioActionPerformed(NetworkSettingPanel panel, ActionEvent event) {
        panel.updateEnabledStates();
    }

    /**
     * Checking restores the gateway held in settings, which is the last loaded or saved value
     * rather than anything typed before unchecking; unchecking shows an all-zero four-byte
     * address.
     */
    static void gatewayCheckActionPerformed(NetworkSettingPanel panel, ActionEvent event) {
        if (panel.gatewayCheck.isSelected()) {
            panel.gatewayField.setBytes(panel.settings.networkGateway.value);
        } else {
            byte[] emptyAddress = new byte[4];
            Arrays.fill(emptyAddress, (byte) 0);
            panel.gatewayField.setBytes(emptyAddress);
        }
        // Refreshes enabling so that the field follows the new check state.
        panel.updateEnabledStates();
    }

    /**
     * Without a tree notifier nothing happens; otherwise the test step is reset to 0 before the
     * page switch.
     */
    static void surelinkTestActionPerformed(NetworkSettingPanel panel, ActionEvent event) {
        if (panel.context.treeNotifier != null) {
            panel.device.sureLinkTestStep.value = 0;
            panel.context.treeNotifier.showPage(19);
        }
    }

    /**
     * Opens the advanced dialog through the dialog host; the values on this page are not saved
     * first.
     */
    static void advancedActionPerformed(NetworkSettingPanel panel, ActionEvent event) {
        AdvancedNetworkDialog dialog = new AdvancedNetworkDialog(panel.context, null);
        panel.context.dialogHost.show(dialog);
    }

    /**
     * Passes when the field accepts its input and the range checker accepts the value for the
     * device model under the port key. Otherwise it asks the checker for a failure code, shows a
     * warning and returns false.
     */
    static boolean validatePort(NetworkSettingPanel panel) {
        if (panel.portField.isValidInput()
                && panel.device.rangeChecker.isValid(panel.device.modelType.value, "NetworkPortSettingKey", panel.portField.getIntValue())) {
            return true;
        }
        int failure = panel.device.rangeChecker.getFailure(panel.device.modelType.value, "NetworkPortSettingKey");
        String message = "";
        // Code 0 gives the invalid-port text with the range hint "(1-65535)" on a second line, and
        // code 1 gives the invalid-port text alone. Any other code leaves the message empty, yet
        // the dialog is still shown.
        switch (failure) {
            case 0:
                message = panel.strings.getString("invalid_port") + "\n"
                        + panel.strings.getString("please_input_within_the_range") + " " + "(1-65535)";
                break;
            case 1:
                message = panel.strings.getString("invalid_port");
                break;
            default:
                break;
        }
        MessageDialog dialog = new MessageDialog(panel.context, panel.strings.getString("warning"), message, null);
        panel.context.dialogHost.show(dialog);
        return false;
    }

    /**
     * Discards the typed port and shows the one from the applied settings, not the one from the
     * edited settings object.
     */
    static void reloadPort(NetworkSettingPanel panel) {
        panel.portField.setValue(panel.context.getAppliedSettings().networkPort.value);
    }
    
    /**
     * Creates every widget, sets texts from the resource bundle, attaches one listener per
     * interactive control and builds the four GroupLayouts. It runs from the constructor before
     * settings, device and strings are set, so it uses only the bundle.
     */
    private void initComponents() {

        ipGroup = new ButtonGroup();
        dnsGroup = new ButtonGroup();
        titleLabel = new JLabel();
        autoIpRadio = new JRadioButton();
        staticIpRadio = new JRadioButton();
        ipPanel = new JPanel();
        ipLabel = new JLabel();
        subnetMaskLabel = new JLabel();
        gatewayCheck = new JCheckBox();
        autoDnsRadio = new JRadioButton();
        manualDnsRadio = new JRadioButton();
        dnsPanel = new JPanel();
        primaryDnsLabel = new JLabel();
        secondaryDnsLabel = new JLabel();
        secondaryDnsField = new IpAddressPanel();
        primaryDnsField = new IpAddressPanel();
        ipField = new IpAddressPanel();
        subnetMaskField = new IpAddressPanel();
        gatewayField = new IpAddressPanel();
        portLabel = new JLabel();
        portField = new NumberField();
        surelinkPanel = new JPanel();
        surelinkTestButton = new JButton();
        advancedButton = new JButton();
        updateRateCombo = new JComboBox<String>();
        updateRateLabel = new JLabel();
        minutesLabel = new JLabel();
        domainLabel = new JLabel();
        surelinkPrefixField = new IntegerField();
        surelinkNameField = new IntegerField();
        separatorLabel1 = new JLabel();
        wwwLabel = new JLabel();
        separatorLabel2 = new JLabel();
        surelinkCheck = new JCheckBox();

        // The title font is 6 points larger than the default label font.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));

        // Loaded here for the display locale because the strings field is not yet set when this
        // runs.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getDisplayLocale());
        titleLabel.setText(bundle.getString("network_setting"));

        ipGroup.add(autoIpRadio);
        // Each button group starts with its first radio selected, so one IP choice and one DNS
        // choice exist before loadFromConfig runs.
        autoIpRadio.setSelected(true);
        autoIpRadio.setText(bundle.getString("auto_ip_dhcp_"));
        // Each control gets its own listener object wrapping this panel.
        autoIpRadio.addActionListener(new FrameActionListenerD(this));

        ipGroup.add(staticIpRadio);
        staticIpRadio.setText(bundle.getString("static_ip"));
        staticIpRadio.addActionListener(new FrameActionListenerC(this));

        ipPanel.setBorder(BorderFactory.createTitledBorder(""));

        ipLabel.setText(bundle.getString("ip_"));
        subnetMaskLabel.setText(bundle.getString("subnet_mask_"));

        gatewayCheck.setText(bundle.getString("gateway_"));
        gatewayCheck.addActionListener(new FrameActionListenerB(this));

        dnsGroup.add(autoDnsRadio);
        autoDnsRadio.setSelected(true);
        autoDnsRadio.setText(bundle.getString("auto_dns"));
        autoDnsRadio.addActionListener(new FrameActionListenerA(this));

        dnsGroup.add(manualDnsRadio);
        manualDnsRadio.setText(bundle.getString("manual_dns"));
        manualDnsRadio.addActionListener(new FrameActionListenerG(this));

        dnsPanel.setBorder(BorderFactory.createTitledBorder(""));

        primaryDnsLabel.setText(bundle.getString("primary_dns_"));
        secondaryDnsLabel.setText(bundle.getString("secondary_dns_"));

        // DNS sub-panel: a label column, an 18-pixel gap, then the two address fields, one per
        // row.
        GroupLayout jPanel2Layout = new GroupLayout(dnsPanel);
        dnsPanel.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(secondaryDnsLabel)
                    .addComponent(primaryDnsLabel))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(primaryDnsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryDnsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(116, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER, false)
                    .addComponent(primaryDnsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryDnsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(secondaryDnsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryDnsLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // IP sub-panel: the address, mask and gateway rows, then the two DNS radios placed in the
        // label and field columns, with the whole DNS sub-panel nested below them.
        GroupLayout jPanel1Layout = new GroupLayout(ipPanel);
        ipPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(gatewayCheck)
                            .addComponent(subnetMaskLabel)
                            .addComponent(ipLabel)
                            .addComponent(autoDnsRadio))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(subnetMaskField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(gatewayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(manualDnsRadio))
                        .addGap(147, 147, 147))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(dnsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()))
                )
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ipLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(subnetMaskField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(subnetMaskLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(gatewayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gatewayCheck))
                .addGap(20, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(autoDnsRadio)
                    .addComponent(manualDnsRadio))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(dnsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        portLabel.setText(bundle.getString("port_"));

        surelinkPanel.setBorder(BorderFactory.createTitledBorder(""));

        // The test and advanced buttons sit inside surelinkPanel, together with the name fields
        // and the rate combo.
        surelinkTestButton.setText(bundle.getString("go_to_surelink_test"));
        surelinkTestButton.addActionListener(new FrameActionListenerH(this));

        advancedButton.setText(bundle.getString("advanced_setting"));
        advancedButton.addActionListener(new FrameActionListenerE(this));

        updateRateLabel.setText(bundle.getString("update_ip_rate_"));
        minutesLabel.setText(bundle.getString("minutes"));

        // The fixed texts around the two name fields make up the shown address "www . prefix .
        // name . AldaZa.net". The domain text is not taken from the bundle.
        domainLabel.setText("AldaZa.net");

        separatorLabel1.setText(".");

        wwwLabel.setText("www .");

        separatorLabel2.setText(".");
        
        GroupLayout jPanel3Layout = new GroupLayout(surelinkPanel);
        surelinkPanel.setLayout(jPanel3Layout);
        // Rows: www, prefix field, dot, name field, dot and domain; then the update rate combo
        // with its minutes label; then the two buttons right-aligned beneath.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(wwwLabel)
                        .addGap(4, 4, 4)
                        .addComponent(surelinkPrefixField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(updateRateLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(updateRateCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(separatorLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(surelinkNameField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(separatorLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(domainLabel))
                    .addComponent(minutesLabel))
                .addContainerGap(77, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(102, Short.MAX_VALUE)
                .addComponent(advancedButton)
                .addGap(6, 6, 6)
                .addComponent(surelinkTestButton)
                .addContainerGap())
        );

        // Both name fields get the same width, the larger of their preferred widths, so 80 and 86
        // give 86 each.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {surelinkPrefixField, surelinkNameField});

        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(wwwLabel)
                    .addComponent(surelinkPrefixField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(separatorLabel1)
                    .addComponent(surelinkNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(domainLabel)
                    .addComponent(separatorLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(updateRateLabel)
                    .addComponent(updateRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(minutesLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(advancedButton)
                    .addComponent(surelinkTestButton))
                .addContainerGap())
        );

        // The SureLink check box is placed on the page rather than inside surelinkPanel, so it
        // stays usable while that panel is turned off.
        surelinkCheck.setText(bundle.getString("enable_surelink"));
        surelinkCheck.addActionListener(new FrameActionListenerF(this));

        // Page layout: the title; the IP radios with the port label and a 58-pixel port field
        // beside them; then the IP panel, the SureLink check box and the SureLink panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(titleLabel)
                    .addComponent(ipPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(surelinkCheck)
                    .addComponent(surelinkPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(autoIpRadio)
                            .addComponent(staticIpRadio))
                        .addGap(132, 132, 132)
                        .addComponent(portLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(portField, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                    ))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(autoIpRadio)
                    .addComponent(portLabel)
                    .addComponent(portField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(staticIpRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ipPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8)
                .addComponent(surelinkCheck)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(surelinkPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE))
        );
    }
}
