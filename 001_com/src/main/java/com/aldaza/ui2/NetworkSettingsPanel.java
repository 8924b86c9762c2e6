/*
 * Builds and drives a scrollable Swing form for a device's network configuration: LAN address
 * (DHCP or manual IP, port, mask, gateway), DNS, SureLink hostnames and refresh rate, a video
 * network section and two notification server entries. The constructor lays out nested GroupLayout
 * panels, attaches listener objects to the controls and takes the DeviceSettings, DeviceState and
 * strings from the session. load() copies settings into the widgets and shows or hides sections
 * according to flags from settings.cameraCount.isChannelSet. save() writes the widgets back and
 * can refuse a video address. updateEnabledState(), validateInput() and validatePort() keep the
 * enabled state consistent and vet input before saving.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.core.Ipv4Subnet;
import com.aldaza.data.ConfigBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.AdvancedSettingDialog;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.IntegerField;
import com.aldaza.ui4.IpAddressField;
import com.aldaza.ui4.LimitedTextField;

/**
 * Package-private fields are the ones read or set by code outside the shown methods, such as the
 * listener objects built with a reference to this panel; the rest are only touched inside this
 * class.
 */
public final class NetworkSettingsPanel extends BaseSettingsPanel {
    private JLabel videoIpLabel;
    private JLabel videoMaskLabel;
    private JLabel notificationServer1Label;
    private JLabel notificationServer2Label;
    private JPanel contentPanel;
    private JScrollPane scrollPane;
    private JSeparator separator;
    private JButton advancedButton;
    JCheckBox autoDnsCheckBox;
    JCheckBox autoIpCheckBox;
    private JButton defaultButton;
    private JPanel dnsPanel;
    private JLabel domainDotLabel1;
    private JLabel domainDotLabel2;
    private JLabel gatewayLabel;
    private IpAddressField gatewayField;
    private JLabel ipLabel;
    private IpAddressField ipField;
    private JLabel subnetMaskLabel;
    private IpAddressField subnetMaskField;
    private LimitedTextField notificationServer1Field;
    private LimitedTextField notificationServer2Field;
    private JPanel notificationServerPanel;
    private JLabel portLabel;
    IntegerField portField;
    private JLabel primaryDnsLabel;
    private IpAddressField primaryDnsField;
    private JLabel secondaryDnsLabel;
    private IpAddressField secondaryDnsField;
    private JCheckBox enableSureLinkCheckBox;
    private JPanel sureLinkPanel;
    private JLabel wwwLabel;
    JLabel domainLabel;
    private JButton sureLinkTestButton;
    private LimitedTextField hostnameField1;
    private LimitedTextField hostnameField2;
    private JPanel ipSettingsPanel;
    private JLabel titleLabel;
    private JLabel minutesLabel;
    private JComboBox updateRateComboBox;
    private JLabel updateRateLabel;
    private IpAddressField videoIpField;
    private IpAddressField videoMaskField;
    private JCheckBox autoCamLockCheckBox;
    JCheckBox autoIpServerCheckBox;
    private JPanel videoNetworkPanel;
    /**
     * Session objects are assigned at the end of the constructor, after the widgets exist, so any
     * code that runs during layout must not use them.
     */
    DeviceSettings settings;
    DeviceState deviceConfig;
    ResourceBundle strings;
    /**
     * Created anew on each load() and bound to the refresh-rate setting; save() reads the chosen
     * value from it, so load() has to run before save().
     */
    private ChoiceComboModel rateModel;
    Border redBorder;
    Border emptyBorder;
    /**
     * Registered with the session's settings panel in load() and removed in onClose(); the tree
     * listener below follows the same pairing with the menu tree's veto listeners.
     */
    private Command applyOnNetworkListener;
    private Command treeChangeListener;

    /** Creates new form NetworkSettingsPanel */
    public NetworkSettingsPanel(AppContext session) {
        // The base class gets the session first, because getPanelLocale() and this.session are
        // used later in this constructor.
        super(session);
        // A 3-pixel red matte border and a 5-pixel empty border are kept as fields so a control
        // can be switched between them without building new border objects.
        this.redBorder = new MatteBorder(new Insets(3, 3, 3, 3), Color.RED);
        this.emptyBorder = new EmptyBorder(new Insets(5, 5, 5, 5));
        // Both command objects receive this panel twice plus a tag string; they are only created
        // here, and load() and onClose() attach and detach them.
        this.applyOnNetworkListener = new ConnectionValidator(this, this, "ApplyOnNetwork");
        this.treeChangeListener = new ConnectionChecker(this, this, "TreeChangeOnNetwork");
        ButtonGroup buttonGroup = new ButtonGroup();
        ButtonGroup buttonGroup2 = new ButtonGroup();
        this.scrollPane = new JScrollPane();
        this.contentPanel = new JPanel();
        this.autoIpCheckBox = new JCheckBox();
        this.titleLabel = new JLabel();
        this.ipSettingsPanel = new JPanel();
        this.ipLabel = new JLabel();
        this.subnetMaskLabel = new JLabel();
        this.ipField = new IpAddressField();
        this.subnetMaskField = new IpAddressField();
        this.gatewayField = new IpAddressField();
        this.portField = new IntegerField();
        this.portLabel = new JLabel();
        this.gatewayLabel = new JLabel();
        this.autoDnsCheckBox = new JCheckBox();
        this.dnsPanel = new JPanel();
        this.primaryDnsLabel = new JLabel();
        this.secondaryDnsLabel = new JLabel();
        this.secondaryDnsField = new IpAddressField();
        this.primaryDnsField = new IpAddressField();
        this.enableSureLinkCheckBox = new JCheckBox();
        this.sureLinkPanel = new JPanel();
        this.sureLinkTestButton = new JButton();
        this.advancedButton = new JButton();
        this.updateRateComboBox = new JComboBox();
        this.updateRateLabel = new JLabel();
        this.minutesLabel = new JLabel();
        this.domainLabel = new JLabel();
        this.hostnameField1 = new LimitedTextField();
        this.hostnameField2 = new LimitedTextField();
        this.domainDotLabel1 = new JLabel();
        this.wwwLabel = new JLabel();
        this.domainDotLabel2 = new JLabel();
        this.videoNetworkPanel = new JPanel();
        this.videoIpField = new IpAddressField();
        this.videoIpLabel = new JLabel();
        this.autoIpServerCheckBox = new JCheckBox();
        this.videoMaskField = new IpAddressField();
        this.videoMaskLabel = new JLabel();
        this.separator = new JSeparator();
        this.autoCamLockCheckBox = new JCheckBox();
        this.notificationServerPanel = new JPanel();
        this.notificationServer1Label = new JLabel();
        this.notificationServer2Label = new JLabel();
        this.notificationServer1Field = new LimitedTextField();
        this.notificationServer2Field = new LimitedTextField();
        this.defaultButton = new JButton();
        // The content panel asks for 790 pixels of height inside a 780-pixel scroll pane, so the
        // viewport is shorter than the view and the vertical scroll bar appears.
        this.scrollPane.setPreferredSize(new Dimension(466, 780));
        this.contentPanel.setPreferredSize(new Dimension(464, 790));
        // Loaded with the same base name and locale as bundle2 below, so any key can be read from
        // either bundle; the code reads a few keys from this one and most from bundle2.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.autoIpCheckBox.setText(bundle.getString("auto_ip_dhcp_"));
        // The action command holds the translated text of a different key from the label.
        // Listeners that check getActionCommand() must compare against that string, not the
        // visible label.
        this.autoIpCheckBox.setActionCommand(bundle.getString("auto_ip_dhcp"));
        // Every interactive control gets its own listener object that holds a reference to this
        // panel; the matching ...ActionPerformed methods below carry the logic.
        this.autoIpCheckBox.addActionListener(new AutoIpCheckBoxListener(this));
        // The title font is the label's current font enlarged by 6 points, so it scales with
        // whatever font the look and feel supplies.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0f));
        final ResourceBundle bundle2 = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(bundle2.getString("network_setting"));
        // A titled border with an empty title gives a plain frame around the group. The DNS and
        // SureLink panels use the same style.
        this.ipSettingsPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.ipLabel.setText(bundle2.getString("ip_"));
        this.subnetMaskLabel.setText(bundle2.getString("subnet_mask_"));
        this.portLabel.setText(bundle2.getString("port_"));
        this.gatewayLabel.setText(bundle2.getString("gateway_"));
        final GroupLayout ipSettingsPanelLayout = new GroupLayout(this.ipSettingsPanel);
        this.ipSettingsPanel.setLayout(ipSettingsPanelLayout);
        // In these GroupLayout calls -2 means PREFERRED_SIZE, -1 DEFAULT_SIZE and 32767
        // Short.MAX_VALUE. Here the labels form one column, a fixed 42-pixel gap follows, then the
        // fields column, where the port field has a fixed width of 58, and a fixed 382-pixel gap
        // closes the row.
        ipSettingsPanelLayout.setHorizontalGroup(ipSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(ipSettingsPanelLayout.createSequentialGroup().addContainerGap().addGroup(ipSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.ipLabel).addComponent(this.portLabel).addComponent(this.subnetMaskLabel).addComponent(this.gatewayLabel)).addGap(42, 42, 42).addGroup(ipSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.gatewayField, -2, -1, -2).addComponent(this.portField, -2, 58, -2).addComponent(this.ipField, -2, -1, -2).addComponent(this.subnetMaskField, -2, -1, -2)).addGap(382, 382, 382)));
        // Labels and fields sit in two independent vertical sequences. The labels line up with the
        // field rows only through the fixed 12/13-pixel gaps, so changing the height of a field
        // will put its label out of line.
        ipSettingsPanelLayout.setVerticalGroup(ipSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(ipSettingsPanelLayout.createSequentialGroup().addContainerGap(21, 32767).addComponent(this.ipLabel).addGap(12, 12, 12).addComponent(this.portLabel).addGap(13, 13, 13).addComponent(this.subnetMaskLabel).addGap(13, 13, 13).addComponent(this.gatewayLabel).addContainerGap()).addGroup(ipSettingsPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.ipField, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.portField, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.subnetMaskField, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.gatewayField, -2, -1, -2).addContainerGap(-1, 32767)));
        this.autoDnsCheckBox.setText(bundle.getString("auto_dns"));
        this.autoDnsCheckBox.addActionListener(new AutoDnsCheckBoxListener(this));
        this.dnsPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.primaryDnsLabel.setText(bundle2.getString("primary_dns_"));
        this.secondaryDnsLabel.setText(bundle2.getString("secondary_dns_"));
        final GroupLayout dnsPanelLayout = new GroupLayout(this.dnsPanel);
        this.dnsPanel.setLayout(dnsPanelLayout);
        dnsPanelLayout.setHorizontalGroup(dnsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(dnsPanelLayout.createSequentialGroup().addContainerGap().addGroup(dnsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.secondaryDnsLabel).addComponent(this.primaryDnsLabel)).addGap(18, 18, 18).addGroup(dnsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.primaryDnsField, -2, -1, -2).addComponent(this.secondaryDnsField, -2, -1, -2)).addContainerGap(292, 32767)));
        // The first row is built with resizable set to false and the second with the default, and
        // each group centers its label on its field.
        dnsPanelLayout.setVerticalGroup(dnsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(dnsPanelLayout.createSequentialGroup().addContainerGap().addGroup(dnsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER, false).addComponent(this.primaryDnsField, -2, -1, -2).addComponent(this.primaryDnsLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(dnsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.secondaryDnsField, -2, -1, -2).addComponent(this.secondaryDnsLabel)).addContainerGap(-1, 32767)));
        this.enableSureLinkCheckBox.setText(bundle2.getString("enable_surelink"));
        this.enableSureLinkCheckBox.addActionListener(new SureLinkCheckBoxListener(this));
        this.sureLinkPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.sureLinkTestButton.setText(bundle2.getString("go_to_surelink_test"));
        this.sureLinkTestButton.addActionListener(new SureLinkTestButtonListener(this));
        this.advancedButton.setText(bundle2.getString("advanced_setting"));
        this.advancedButton.addActionListener(new AdvancedButtonListener(this));
        this.updateRateLabel.setText(bundle2.getString("update_ip_rate_"));
        this.minutesLabel.setText(bundle2.getString("minutes"));
        // Placeholder text only; load() replaces it with the stored sureLinkPriSuffix value.
        this.domainLabel.setText("ddns.example");
        this.domainDotLabel1.setText(".");
        this.wwwLabel.setText("www .");
        this.domainDotLabel2.setText(".");
        final GroupLayout sureLinkPanelLayout = new GroupLayout(this.sureLinkPanel);
        this.sureLinkPanel.setLayout(sureLinkPanelLayout);
        sureLinkPanelLayout.setHorizontalGroup(sureLinkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sureLinkPanelLayout.createSequentialGroup().addContainerGap().addGroup(sureLinkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(sureLinkPanelLayout.createSequentialGroup().addComponent(this.wwwLabel).addGap(4, 4, 4).addComponent(this.hostnameField1, -2, 80, -2)).addGroup(sureLinkPanelLayout.createSequentialGroup().addComponent(this.updateRateLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.updateRateComboBox, 0, -1, 32767))).addGroup(sureLinkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sureLinkPanelLayout.createSequentialGroup().addGap(4, 4, 4).addGroup(sureLinkPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(sureLinkPanelLayout.createSequentialGroup().addComponent(this.domainDotLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.hostnameField2, -2, 86, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.domainDotLabel2).addGap(6, 6, 6).addComponent(this.domainLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 84, 32767)).addGroup(sureLinkPanelLayout.createSequentialGroup().addComponent(this.advancedButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.sureLinkTestButton)))).addGroup(sureLinkPanelLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.minutesLabel))).addContainerGap(131, 32767)));
        // Axis 0 is SwingConstants.HORIZONTAL, so both hostname fields always get the same width,
        // the larger of the two preferred widths (80 and 86).
        sureLinkPanelLayout.linkSize(0, new Component[] { this.hostnameField1, this.hostnameField2 });
        sureLinkPanelLayout.setVerticalGroup(sureLinkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sureLinkPanelLayout.createSequentialGroup().addContainerGap().addGroup(sureLinkPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.wwwLabel).addComponent(this.hostnameField1, -2, -1, -2).addComponent(this.domainDotLabel1).addComponent(this.hostnameField2, -2, -1, -2).addComponent(this.domainDotLabel2).addComponent(this.domainLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sureLinkPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.updateRateLabel).addComponent(this.updateRateComboBox, -2, -1, -2).addComponent(this.minutesLabel)).addGap(18, 18, 18).addGroup(sureLinkPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.sureLinkTestButton).addComponent(this.advancedButton)).addContainerGap(-1, 32767)));
        this.videoNetworkPanel.setBorder(BorderFactory.createTitledBorder(bundle2.getString("video_network_setting")));
        this.videoIpLabel.setText(bundle2.getString("ip_"));
        this.autoIpServerCheckBox.setText(bundle2.getString("auto_ip_server"));
        this.autoIpServerCheckBox.addActionListener(new AutoIpServerCheckBoxListener(this));
        // Starts disabled. load() enables or disables it again according to a capability flag, so
        // this value only holds until the first load.
        this.videoMaskField.setEnabled(false);
        // The colon is appended in code, so the resource string for mask_ must not already end
        // with one.
        this.videoMaskLabel.setText(bundle2.getString("mask_") + ":");
        this.autoCamLockCheckBox.setText(bundle.getString("auto_camlock"));
        final GroupLayout videoNetworkPanelLayout = new GroupLayout(this.videoNetworkPanel);
        this.videoNetworkPanel.setLayout(videoNetworkPanelLayout);
        // The separator has a preferred width of 506 and can stretch, and it defines the panel's
        // width next to the two rows that hold the address fields and the checkboxes.
        videoNetworkPanelLayout.setHorizontalGroup(videoNetworkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(videoNetworkPanelLayout.createSequentialGroup().addContainerGap().addGroup(videoNetworkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(videoNetworkPanelLayout.createSequentialGroup().addGroup(videoNetworkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.videoIpLabel).addComponent(this.videoMaskLabel)).addGap(35, 35, 35).addGroup(videoNetworkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.videoMaskField, -2, -1, -2).addComponent(this.videoIpField, -2, -1, -2)).addContainerGap(308, 32767)).addComponent(this.separator, -1, 506, 32767).addGroup(videoNetworkPanelLayout.createSequentialGroup().addComponent(this.autoIpServerCheckBox).addGap(18, 18, 18).addComponent(this.autoCamLockCheckBox).addContainerGap(294, 32767)))));
        videoNetworkPanelLayout.setVerticalGroup(videoNetworkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(videoNetworkPanelLayout.createSequentialGroup().addGroup(videoNetworkPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.videoIpLabel).addComponent(this.videoIpField, -2, -1, -2)).addGap(10, 10, 10).addGroup(videoNetworkPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.videoMaskLabel).addComponent(this.videoMaskField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.separator, -2, 10, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(videoNetworkPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.autoIpServerCheckBox).addComponent(this.autoCamLockCheckBox)).addContainerGap(-1, 32767)));
        // The notification panel title comes from the resource bundle, while its two labels get a
        // colon appended in code, as the video mask label does.
        this.notificationServerPanel.setBorder(BorderFactory.createTitledBorder(bundle2.getString("notification_server_title")));
        this.notificationServer1Label.setText(bundle2.getString("notification_server_1_title") + ":");
        this.notificationServer2Label.setText(bundle2.getString("notification_server_2_title") + ":");
        // This bundle is loaded with getPanelLocale(), so the tooltips and accessible names
        // below follow the panel locale.
        ResourceBundle bundle3 = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.notificationServer1Field.setToolTipText(bundle3.getString("notification_server_tips"));
        this.notificationServer2Field.setToolTipText(bundle3.getString("notification_server_tips"));
        this.defaultButton.setText(bundle2.getString("default"));
        this.defaultButton.addActionListener(new NetworkDefaultButtonListener(this));
        final GroupLayout notificationServerPanelLayout = new GroupLayout(this.notificationServerPanel);
        this.notificationServerPanel.setLayout(notificationServerPanelLayout);
        // Both field rows sit in a trailing, non-resizable parallel group, so the two server
        // fields share one width; the first asks for 366 pixels, and the Default button sits to
        // the right of the first row.
        notificationServerPanelLayout.setHorizontalGroup(notificationServerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(notificationServerPanelLayout.createSequentialGroup().addContainerGap().addGroup(notificationServerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addGroup(GroupLayout.Alignment.LEADING, notificationServerPanelLayout.createSequentialGroup().addComponent(this.notificationServer2Label).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.notificationServer2Field, -1, -1, 32767)).addGroup(GroupLayout.Alignment.LEADING, notificationServerPanelLayout.createSequentialGroup().addComponent(this.notificationServer1Label).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.notificationServer1Field, -1, 366, 32767))).addGap(18, 18, 18).addComponent(this.defaultButton).addContainerGap(-1, 32767)));
        notificationServerPanelLayout.setVerticalGroup(notificationServerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(notificationServerPanelLayout.createSequentialGroup().addGap(7, 7, 7).addGroup(notificationServerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.notificationServer1Label).addComponent(this.notificationServer1Field, -2, -1, -2).addComponent(this.defaultButton)).addGap(17, 17, 17).addGroup(notificationServerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.notificationServer2Label).addComponent(this.notificationServer2Field, -2, -1, -2)).addContainerGap(39, 32767)));
        this.notificationServer1Label.getAccessibleContext().setAccessibleName(bundle3.getString("notification_server_1_title"));
        this.notificationServer2Label.getAccessibleContext().setAccessibleName(bundle3.getString("notification_server_2_title"));
        this.notificationServer1Field.getAccessibleContext().setAccessibleName(bundle3.getString("notification_server_tips"));
        this.notificationServer2Field.getAccessibleContext().setAccessibleName(bundle3.getString("notification_server_tips"));
        final GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
        this.contentPanel.setLayout(contentPanelLayout);
        // Every section shares one leading column. The IP settings panel asks for 528 pixels and
        // the sections marked 32767 can stretch to the content panel's width.
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.videoNetworkPanel, -1, -1, 32767).addComponent(this.enableSureLinkCheckBox).addComponent(this.autoDnsCheckBox).addComponent(this.autoIpCheckBox).addComponent(this.titleLabel).addComponent(this.ipSettingsPanel, -1, 528, 32767).addComponent(this.dnsPanel, -1, -1, 32767).addComponent(this.sureLinkPanel, -1, -1, 32767).addComponent(this.notificationServerPanel, -1, -1, 32767)).addContainerGap()));
        // This vertical sequence sets the on-screen order: title, DHCP box, IP panel, auto DNS
        // box, DNS panel, SureLink box and panel, video network, notification servers.
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.autoIpCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.ipSettingsPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.autoDnsCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.dnsPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.enableSureLinkCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.sureLinkPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.videoNetworkPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.notificationServerPanel, -2, -1, -2).addContainerGap(22, 32767)));
        this.scrollPane.setViewportView(this.contentPanel);
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The panel itself holds only the scroll pane, which fills it horizontally (preferred 469)
        // and vertically (preferred 772) above a container gap.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.scrollPane, GroupLayout.Alignment.TRAILING, -1, 469, 32767));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.scrollPane, -1, 772, 32767).addContainerGap()));
        this.settings = session.getDeviceSettings();
        this.deviceConfig = session.getDeviceState();
        this.strings = session.getStrings();
        // Port limits 1 to 65535 feed portField.isInRange(), which validatePort() checks before
        // the device rule.
        this.portField.setMinValue(1L);
        this.portField.setMaxValue(65535L);
        // The port field calls back through this listener; the listener receives this panel twice,
        // as the command objects above do.
        this.portField.listener = new BorderStateUpdater(this, this);
        // The subnet mask field is put in mode 1, and load() sets the same mode on the video mask
        // field. The other address fields keep their default mode.
        this.subnetMaskField.setMode((byte)1);
        // Each SureLink hostname part is limited to 8 characters, and each notification server
        // entry to 100.
        this.hostnameField1.setLength(8);
        this.hostnameField2.setLength(8);
        this.notificationServer1Field.setLength(100);
        this.notificationServer2Field.setLength(100);
    }

    @Override
    protected final void load() {
        // A mode value of 0 means automatic, and save() writes 0 back when the box is checked and
        // 1 when it is not, so any nonzero stored value shows as manual.
        final boolean autoIpcheckBoxSelected = this.settings.networkIpMode.value == 0;
        final boolean autoDnsCheckBoxSelected = this.settings.networkDnsMode.value == 0;
        this.autoIpCheckBox.setSelected(autoIpcheckBoxSelected);
        this.autoDnsCheckBox.setSelected(autoDnsCheckBoxSelected);
        // Address fields are filled from the byte arrays of the settings objects. save() writes
        // into those same arrays with getOctets(), so nothing is reallocated.
        this.portField.setValue(this.settings.networkPort.value);
        this.ipField.setOctets(this.settings.networkIp.bytes);
        this.subnetMaskField.setOctets(this.settings.networkMask.bytes);
        this.gatewayField.setOctets(this.settings.networkGateway.bytes);
        this.primaryDnsField.setOctets(this.settings.networkDns1.bytes);
        this.secondaryDnsField.setOctets(this.settings.networkDns2.bytes);
        this.enableSureLinkCheckBox.setSelected(this.settings.sureLinkEnable.value);
        this.hostnameField1.setText(this.settings.sureLinkName0.value);
        this.hostnameField2.setText(this.settings.sureLinkName1.value);
        this.domainLabel.setText(this.settings.sureLinkPriSuffix.value);
        (this.rateModel = new ChoiceComboModel(this.session)).setLabels(DeviceSettings.intervalLabels);
        this.rateModel.bindSetting(this.settings.sureLinkRefreshRate);
        this.updateRateComboBox.setModel(this.rateModel);
        // When this flag is set, both the SureLink checkbox and its panel are hidden, while their
        // values are still loaded above and still written by save().
        if (this.settings.cameraCount.isChannelSet(589920)) {
            this.sureLinkPanel.setVisible(false);
            this.enableSureLinkCheckBox.setVisible(false);
        }
        // The video section is shown only when one flag is set and the network mode is 0; save()
        // uses the same test, so hidden video values are never written. show2 further controls the
        // camera lock box.
        final boolean show = this.settings.cameraCount.isChannelSet(524320) && AppContext.getNetworkMode(this.settings) == 0;
        final boolean show2 = this.settings.cameraCount.isChannelSet(589916);
        // Under this flag, the last octet of the video IP becomes editable and so does the video
        // mask. Otherwise both stay fixed, and save() then stores only the video IP.
        if (!this.settings.cameraCount.isChannelSet(524322)) {
            this.videoIpField.setLastFieldEnabled(3, false);
            this.videoMaskField.setEnabled(false);
        }
        else {
            this.videoIpField.setLastFieldEnabled(3, true);
            this.videoMaskField.setEnabled(true);
        }
        this.videoMaskField.setMode((byte)1);
        this.videoNetworkPanel.setVisible(show);
        this.autoIpServerCheckBox.setVisible(show);
        // The camera lock box needs both conditions, so it is hidden even inside a visible video
        // panel when show2 is false.
        this.autoCamLockCheckBox.setVisible(show && show2);
        this.videoIpField.setAddress(this.settings.videoNetworkIp.value);
        this.videoMaskField.setAddress(this.settings.videoNetworkMask.value);
        // A DHCP mode value of 0 shows as checked, matching the 0/1 that save() writes from this
        // box.
        this.autoIpServerCheckBox.setSelected(this.settings.videoNetworkDhcpMode.value == 0);
        this.autoCamLockCheckBox.setSelected(this.settings.autoCamLockEnable.value);
        // Without this flag the server fields are disabled and hidden but keep their current text.
        // validateInput() and save() check the same flag and skip them.
        if (!this.settings.cameraCount.isChannelSet(327725)) {
            this.notificationServer1Field.setEnabled(false);
            this.notificationServer2Field.setEnabled(false);
            this.defaultButton.setEnabled(false);
            this.notificationServerPanel.setVisible(false);
        }
        else {
            this.notificationServer1Field.setEnabled(true);
            this.notificationServer2Field.setEnabled(true);
            this.defaultButton.setEnabled(true);
            // false selects the stored values in the event action block rather than the default
            // strings.
            this.loadNotificationServers(false);
        }
        // Both listeners are attached only if the session has the matching component; onClose()
        // removes them under the same null checks.
        if (this.session.settingsPanel != null) {
            this.session.settingsPanel.addListener(this.applyOnNetworkListener);
        }
        if (this.session.menuTree != null) {
            this.session.menuTree.addVetoListener(this.treeChangeListener);
        }
        // Runs last, after both checkboxes have their loaded state, because the enabled flags are
        // computed from them.
        this.updateEnabledState();
    }

    @Override
    protected final void onClose() {
        // The base class closes first; then the two listeners registered in load() are detached so
        // the session components stop calling into this panel.
        super.onClose();
        if (this.session.settingsPanel != null) {
            this.session.settingsPanel.removeListener(this.applyOnNetworkListener);
        }
        if (this.session.menuTree != null) {
            this.session.menuTree.removeVetoListener(this.treeChangeListener);
        }
    }

    @Override
    protected final boolean save() {
        // The network fields are written into settings one by one before any video check, so a
        // false return later leaves these values already updated.
        if (this.autoIpCheckBox.isSelected()) {
            this.settings.networkIpMode.value = 0;
        }
        else {
            this.settings.networkIpMode.value = 1;
        }
        // Copies the field value as is; the range and device rule live in validatePort(), which is
        // a separate call.
        this.settings.networkPort.value = this.portField.getValue();
        this.ipField.getOctets(this.settings.networkIp.bytes);
        this.subnetMaskField.getOctets(this.settings.networkMask.bytes);
        this.gatewayField.getOctets(this.settings.networkGateway.bytes);
        if (this.autoDnsCheckBox.isSelected()) {
            this.settings.networkDnsMode.value = 0;
        }
        else {
            this.settings.networkDnsMode.value = 1;
        }
        this.primaryDnsField.getOctets(this.settings.networkDns1.bytes);
        this.secondaryDnsField.getOctets(this.settings.networkDns2.bytes);
        this.settings.sureLinkEnable.value = this.enableSureLinkCheckBox.isSelected();
        this.settings.sureLinkName0.value = this.hostnameField1.getText();
        this.settings.sureLinkName1.value = this.hostnameField2.getText();
        // Reads the selection from the model built in load(), so this line needs load() to have
        // run.
        this.settings.sureLinkRefreshRate.value = this.rateModel.getSelectedValue();
        // Repeats the visibility test from load(), so video settings are only written when the
        // video panel was shown.
        final boolean b = this.settings.cameraCount.isChannelSet(524320) && AppContext.getNetworkMode(this.settings) == 0;
        final boolean a = this.settings.cameraCount.isChannelSet(589916);
        if (b) {
            if (this.settings.cameraCount.isChannelSet(524322)) {
                // A scratch buffer for the four video IP octets; only the last octet is checked
                // here.
                final byte[] array = new byte[4];
                this.videoIpField.getOctets(array);
                // a video IP ending in .1 or .255 is rejected
                if (array[3] == 1 || (array[3] & 0xFF) == 255) {
                    return false;
                }
                try {
                    final String address = this.ipField.getAddress();
                    final String address2 = this.videoIpField.getAddress();
                    final String address3 = this.subnetMaskField.getAddress();
                    // The subnet is built from the main IP and its mask, and the video address
                    // must lie outside it: if isInRange reports the video IP inside that subnet, a
                    // warning dialog is shown and nothing more is saved.
                    final Ipv4Subnet subnet = new Ipv4Subnet(address, address3);
                    System.out.println("broadcast addr: " + subnet.getInfo().getBroadcastAddress());
                    System.out.println("low addr: " + subnet.getInfo().getLowAddress());
                    System.out.println("high addr: " + subnet.getInfo().getHighAddress());
                    if (subnet.getInfo().isInRange(address2)) {
                        final MessageDialog messageDialog = new MessageDialog(this.session, this.strings.getString("warning"), this.strings.getString("subnet_conflict"), null);
                        this.session.dialogs.show(messageDialog);
                        return false;
                    }
                }
                catch (Exception ex) {
                    System.out.println("sameNetwork() Exception: " + ex);
                }
                this.settings.videoNetworkIp.value = this.videoIpField.getAddress();
                this.settings.videoNetworkMask.value = this.videoMaskField.getAddress();
            }
            else {
                // With the last octet and mask locked, only the video IP is written and the stored
                // mask stays unchanged.
                this.settings.videoNetworkIp.value = this.videoIpField.getAddress();
            }
            // Checked means 0, unchecked 1, the same coding that load() reads back.
            this.settings.videoNetworkDhcpMode.value = (this.autoIpServerCheckBox.isSelected() ? ((byte)0) : ((byte)1));
            if (a) {
                // The camera lock setting is written only when its box could be shown (show2),
                // otherwise the stored value is kept.
                this.settings.autoCamLockEnable.value = this.autoCamLockCheckBox.isSelected();
            }
        }
        if (this.settings.cameraCount.isChannelSet(327725)) {
            // The two server entries are stored as the name and label of the event action's config
            // block; loadNotificationServers(false) reads them back from the same place.
            final ConfigBlock f = this.settings.eventGeneralAction.getBlock();
            f.setName(this.notificationServer1Field.getText());
            f.setLabel(this.notificationServer2Field.getText());
        }
        // true reports that every value was written; false returns above leave the settings partly
        // updated.
        return true;
    }

    /**
     * Manual IP (manualIp) enables the address fields and disables the auto-DNS box, so auto DNS can
     * only stay on with DHCP. The DNS fields are disabled only when both boxes are checked.
     */
    final void updateEnabledState() {
        final boolean manualIp = !this.autoIpCheckBox.isSelected();
        this.ipLabel.setEnabled(manualIp);
        this.ipField.setEnabled(manualIp);
        this.subnetMaskLabel.setEnabled(manualIp);
        this.subnetMaskField.setEnabled(manualIp);
        this.gatewayLabel.setEnabled(manualIp);
        this.gatewayField.setEnabled(manualIp);
        // The auto-DNS box can only be changed while DHCP is on; autoIpCheckBoxActionPerformed()
        // sets its selection to match the DHCP box.
        this.autoDnsCheckBox.setEnabled(!manualIp);
        final boolean manualDns = !this.autoIpCheckBox.isSelected() || !this.autoDnsCheckBox.isSelected();
        this.primaryDnsLabel.setEnabled(manualDns);
        this.primaryDnsField.setEnabled(manualDns);
        this.secondaryDnsLabel.setEnabled(manualDns);
        this.secondaryDnsField.setEnabled(manualDns);
        // The SureLink panel as a whole follows its checkbox through AppContext.setPanelEnabled,
        // so the hostnames, rate and both buttons are only usable while it is checked.
        AppContext.setPanelEnabled(this.sureLinkPanel, this.enableSureLinkCheckBox.isSelected());
    }

    /**
     * b works as a boolean: 1 means valid, 0 invalid, and s holds the message of the last failure
     * found. Without the notification flag the result is always true.
     */
    final boolean validateInput() {
        byte b;
        if (!this.settings.cameraCount.isChannelSet(327725)) {
            b = 1;
        }
        else {
            String s = "";
            b = 1;
            // At least one server entry is required; two empty fields fail at once and skip the
            // port checks.
            if (this.notificationServer1Field.getText().isEmpty() && this.notificationServer2Field.getText().isEmpty()) {
                s = this.strings.getString("notification_server_TF_cannot_be_empty_please_enter_at_least_one");
                b = 0;
            }
            else {
                if (!this.notificationServer1Field.getText().isEmpty()) {
                    // The port is taken from the text after the last colon, and only when there is
                    // a colon and that part is numeric. For example "host:70000" fails
                    // isValidPort, while "host" and "host:abc" pass without a port check.
                    final String[] split = this.notificationServer1Field.getText().split("\\:");
                    if (split.length > 1 && AppContext.isNumeric(split[split.length - 1])) {
                        // If parseInt throws, the entry is rejected with the same warning.
                        try {
                            if (!AppContext.isValidPort(Integer.parseInt(split[split.length - 1]))) {
                                b = 0;
                                s = this.strings.getString("invalid_port") + " for " + this.strings.getString("notification_server_title") + "\n" + this.strings.getString("please_input_within_the_range") + " " + "(1-65535)";
                            }
                        }
                        catch (Exception ex) {
                            b = 0;
                            s = this.strings.getString("invalid_port") + " for " + this.strings.getString("notification_server_title") + "\n" + this.strings.getString("please_input_within_the_range") + " " + "(1-65535)";
                        }
                    }
                }
                if (!this.notificationServer2Field.getText().isEmpty()) {
                    // Same check as for the first field. If both fail, this message replaces the
                    // first, but the text is identical.
                    final String[] split2 = this.notificationServer2Field.getText().split("\\:");
                    if (split2.length > 1 && AppContext.isNumeric(split2[split2.length - 1])) {
                        try {
                            if (!AppContext.isValidPort(Integer.parseInt(split2[split2.length - 1]))) {
                                b = 0;
                                s = this.strings.getString("invalid_port") + " for " + this.strings.getString("notification_server_title") + "\n" + this.strings.getString("please_input_within_the_range") + " " + "(1-65535)";
                            }
                        }
                        catch (Exception ex2) {
                            b = 0;
                            s = this.strings.getString("invalid_port") + " for " + this.strings.getString("notification_server_title") + "\n" + this.strings.getString("please_input_within_the_range") + " " + "(1-65535)";
                        }
                    }
                }
            }
            // The first failure message reached is shown in a warning dialog and the method
            // returns false. Reaching the final return with this flag set means b is still 1.
            if (b == 0) {
                final MessageDialog messageDialog = new MessageDialog(this.session, this.strings.getString("warning"), s, null);
                this.session.dialogs.show(messageDialog);
                return false;
            }
        }
        return b != 0;
    }

    /**
     * true loads the default server strings from the localized resources; false loads the values
     * stored in the event action block.
     */
    final void loadNotificationServers(final boolean b) {
        if (b) {
            this.notificationServer1Field.setText(this.strings.getString("default_notification_server_1"));
            this.notificationServer2Field.setText(this.strings.getString("default_notification_server_2"));
        }
        else {
            final ConfigBlock f = this.settings.eventGeneralAction.getBlock();
            this.notificationServer1Field.setText(f.getName());
            this.notificationServer2Field.setText(f.getLabel());
        }
    }

    final void autoIpCheckBoxActionPerformed(ActionEvent evt) {
        // Turning DHCP on also checks auto DNS, and turning it off clears it, before the enabled
        // states are recomputed.
        final boolean selected = this.autoIpCheckBox.isSelected();
        this.autoDnsCheckBox.setSelected(selected);
        this.updateEnabledState();
    }

    final void autoDnsCheckBoxActionPerformed(ActionEvent evt) {
        this.updateEnabledState();
    }

    final void enableSureLinkCheckBoxActionPerformed(ActionEvent evt) {
        this.updateEnabledState();
    }

    final void sureLinkTestButtonActionPerformed(ActionEvent evt) {
        if (this.session.menuTree != null) {
            // Only acts when a menu tree exists: exposureState is reset to 0, then the tree entry
            // at index 19 is selected; without a tree the button does nothing.
            this.deviceConfig.exposureState.value = 0;
            this.session.menuTree.selectIndex(19);
        }
    }

    final void advancedButtonActionPerformed(ActionEvent evt) {
        // The SureLink advanced dialog gets a callback object built with this panel, and the
        // session's dialog manager shows it.
        final com.aldaza.ui.SurelinkSettingsDialog dialog = new com.aldaza.ui.SurelinkSettingsDialog(this.session, new AdvancedDialogCallback(this, this));
        this.session.dialogs.show(dialog);
    }

    final void autoIpServerCheckBoxActionPerformed(ActionEvent evt) {
        // The box has already changed state when this runs, so the confirm dialog asks about a
        // change that is already on screen; the callback object decides what happens after the
        // answer.
        final ConfirmDialog dialog = new ConfirmDialog(this.session, this.strings.getString("warning"),
                this.strings.getString("all_camera_ip_may_change"), new AutoIpServerConfirmCallback(this, this));
        this.session.dialogs.show(dialog);
    }

    final void defaultButtonActionPerformed(ActionEvent evt) {
        // The confirm dialog has an empty title; the reset itself is left to the callback object,
        // which holds this panel.
        final ConfirmDialog dialog = new ConfirmDialog(this.session, "", this.strings.getString("reset_notification_server_question"),
                new ResetNotificationServerCallback(this, this));
        this.session.dialogs.show(dialog);
    }

    /** Checks the port field against the device's rules and warns when it is not accepted. */
    final boolean validatePort() {
        // Both conditions must hold: portField.isInRange() uses the 1 to 65535 limits set in the
        // constructor, then the device capabilities check the value for this product under
        // NetworkPortSettingKey.
        if (this.portField.isInRange() && this.deviceConfig.capabilities.isPortAllowed(this.deviceConfig.productId.value, "NetworkPortSettingKey", this.portField.getValue())) {
            return true;
        }
        // The rule type picks the message text: 1 gives the short invalid-port text, and 0 or any
        // other value adds the 1-65535 hint, even when the port was within range but refused by
        // the device rule.
        final int ruleType = this.deviceConfig.capabilities.getInt(this.deviceConfig.productId.value, "NetworkPortSettingKey");
        String s;
        switch (ruleType) {
            case 0:
                s = this.strings.getString("invalid_port") + "\n" + this.strings.getString("please_input_within_the_range") + " " + "(1-65535)";
                break;
            case 1:
                s = this.strings.getString("invalid_port");
                break;
            default:
                s = this.strings.getString("invalid_port") + "\n" + this.strings.getString("please_input_within_the_range") + " " + "(1-65535)";
                break;
        }
        // Every failure path ends here with a warning dialog and false; the field value itself is
        // not changed.
        final MessageDialog messageDialog = new MessageDialog(this.session, this.strings.getString("warning"), s, null);
        this.session.dialogs.show(messageDialog);
        return false;
    }

    final void resetPortField() {
        // Restores the port from session.getSavedSettings() rather than from settings, which
        // save() overwrites with the field value.
        this.portField.setValue(this.session.getSavedSettings().networkPort.value);
    }

}
