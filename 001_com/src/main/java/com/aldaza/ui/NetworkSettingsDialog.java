/*
 * Edits the network settings of one entry in the session's DeviceSettings, chosen by an index into
 * its parallel arrays (serial, model, IP mode, IP, mask, gateway, port, DNS mode, DNS servers,
 * username, password). The constructor builds the Swing layout and loads that entry into the
 * fields, and the static handlers, each taking the dialog as first argument, react to checkbox
 * toggles and key presses. okPressed checks the entry against every other index and rejects an
 * empty password before calling save, which writes the fields back into the same arrays and hides
 * the panel. A mode byte of 0 means automatic and any other value means manual, and addresses move
 * between dotted strings and four-byte octet arrays.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.IntegerField;
import com.aldaza.ui4.IpAddressField;
import com.aldaza.ui4.LimitedTextField;
import com.aldaza.ui4.SecurePasswordField;

/**
 * Runs as a CallbackPanel built from the shared AppContext and a Command, using the inherited
 * session and done members.
 */
public final class NetworkSettingsDialog
        extends CallbackPanel {
    private JLabel serialNumberLabel;
    private JLabel modelLabel;
    /**
     * Checked means DNS servers are automatic; ipAutoToggled forces this box to follow the IP box.
     */
    JCheckBox dnsAutoCheckBox;
    private JButton cancelButton;
    /**
     * Checked means the address is automatic, matching a stored IP mode byte of 0.
     */
    JCheckBox ipAutoCheckBox;
    JPanel dnsPanel;
    private IpAddressField dns1Field;
    private IpAddressField dns2Field;
    IpAddressField gatewayField;
    IpAddressField ipField;
    private JLabel ipLabel;
    private JLabel maskLabel;
    private JLabel gatewayLabel;
    private JLabel dns1Label;
    private JLabel dns2Label;
    JPanel ipPanel;
    IpAddressField maskField;
    private JLabel modelValue;
    private JButton okButton;
    private JLabel passwordLabel;
    SecurePasswordField passwordField;
    JLabel portLabel;
    IntegerField portField;
    private JLabel serialNumberValue;
    private LimitedTextField usernameField;
    private JLabel usernameLabel;
    /**
     * A password entered exactly equal to this value is saved as an empty string instead; see
     * save.
     */
    private static String passwordPlaceholder;
    /**
     * Written into the hidden username field, so every save stores this name as the username.
     */
    private static String defaultUsername;
    
    /**
     * Session bundle used to resolve the label key and the error dialog texts; captions come from
     * a separate bundle loaded by panel locale.
     */
    final ResourceBundle strings;
    
    /**
     * The object returned by the session's getDeviceSettings; save writes into its arrays at
     * selectedIndex, and cancelPressed leaves it untouched.
     */
    DeviceSettings config;
    private boolean modified;
    /**
     * Row used in every parallel array of config; it is -1 during construction and set to the
     * index argument before any array access, so it must be in range for all of them or loading
     * throws.
     */
    int selectedIndex;
    
    static {
        NetworkSettingsDialog.passwordPlaceholder = "!@#$%^";
        NetworkSettingsDialog.defaultUsername = "admin";
    }
    
    /**
     * A red 3-pixel frame put on the password field when okPressed rejects an empty password;
     * normalBorder, a 5-pixel blank margin, replaces it once a password is given.
     */
    Border errorBorder;
    Border normalBorder;
    
    /**
     * Builds the components, wires listeners that each receive this panel, and lays out the IP and
     * DNS sub-panels inside the main layout, then loads entry index from config. label is a key
     * into the session's string bundle, not display text.
     */
    public NetworkSettingsDialog(final AppContext context, final String label, final int index, final Command command) {
        super(context, command);
        this.cancelButton = new JButton();
        this.okButton = new JButton();
        this.usernameField = new LimitedTextField();
        this.usernameLabel = new JLabel();
        this.passwordLabel = new JLabel();
        this.passwordField = new SecurePasswordField();
        this.ipAutoCheckBox = new JCheckBox();
        this.ipPanel = new JPanel();
        this.ipLabel = new JLabel();
        this.ipField = new IpAddressField();
        this.portLabel = new JLabel();
        this.portField = new IntegerField();
        this.maskField = new IpAddressField();
        this.maskLabel = new JLabel();
        this.gatewayField = new IpAddressField();
        this.gatewayLabel = new JLabel();
        this.serialNumberLabel = new JLabel();
        this.modelLabel = new JLabel();
        this.serialNumberValue = new JLabel();
        this.modelValue = new JLabel();
        this.dnsAutoCheckBox = new JCheckBox();
        this.dnsPanel = new JPanel();
        this.dns1Label = new JLabel();
        this.dns2Label = new JLabel();
        this.dns1Field = new IpAddressField();
        this.dns2Field = new IpAddressField();
        // Captions use a bundle loaded for the panel's locale, separate from the session bundle
        // stored later in strings.
        final ResourceBundle resourceBundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.cancelButton.setText(resourceBundle.getString("cancel"));
        this.cancelButton.addActionListener(new ControlPanelSaveListener(this));
        this.okButton.setText(resourceBundle.getString("ok"));
        this.okButton.addActionListener(new ControlPanelDeleteListener(this));
        this.usernameField.setEditable(false);
        this.usernameField.setText("admin");
        this.usernameLabel.setText(resourceBundle.getString("username"));
        this.passwordLabel.setText(resourceBundle.getString("password"));
        this.passwordField.addKeyListener(new ControlPanelKeyListener(this));
        this.ipAutoCheckBox.setText(resourceBundle.getString("obtain_an_ip_address_automatically"));
        this.ipAutoCheckBox.addActionListener(new ControlPanelCancelListener(this));
        this.ipPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.ipLabel.setText(resourceBundle.getString("ip_"));
        this.portLabel.setText(resourceBundle.getString("port_"));
        // Placeholder text that the loaded port replaces further down; the serial and model value
        // labels are handled the same way.
        this.portField.setText("numberTextField1");
        this.maskLabel.setText(resourceBundle.getString("mask_"));
        this.gatewayLabel.setText(resourceBundle.getString("gateway_"));
        // In these GroupLayout calls, -2 means preferred size, -1 means default size, and 32767
        // lets a gap or component grow without limit.
        final GroupLayout layout = new GroupLayout(this.ipPanel);
        this.ipPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(10, 10, 10).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.portLabel).addComponent(this.maskLabel).addComponent(this.ipLabel))).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.gatewayLabel))).addGap(10, 10, 10).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.portField, -2, 64, -2).addComponent(this.ipField, -2, -1, -2).addComponent(this.maskField, -2, -1, -2).addComponent(this.gatewayField, -2, -1, -2)).addContainerGap(24, 32767)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.ipLabel).addComponent(this.ipField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.portField, -2, -1, -2).addComponent(this.portLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.maskField, -2, -1, -2).addComponent(this.maskLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.gatewayField, -2, -1, -2).addComponent(this.gatewayLabel)).addContainerGap(-1, 32767)));
        this.serialNumberLabel.setText(resourceBundle.getString("serial_number"));
        this.modelLabel.setText(resourceBundle.getString("model"));
        this.serialNumberValue.setText("jLabel3");
        this.modelValue.setText("jLabel4");
        this.dnsAutoCheckBox.setText(resourceBundle.getString("obtain_an_ip_address_automatically"));
        this.dnsAutoCheckBox.addActionListener(new ControlPanelCloseListener(this));
        this.dnsPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.dns1Label.setText(resourceBundle.getString("dns1_"));
        this.dns2Label.setText(resourceBundle.getString("dns2_"));
        final GroupLayout layout2 = new GroupLayout(this.dnsPanel);
        this.dnsPanel.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout2.createSequentialGroup().addContainerGap().addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.dns1Label).addComponent(this.dns2Label)).addGap(10, 10, 10).addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.dns1Field, -2, -1, -2).addComponent(this.dns2Field, -2, -1, -2)).addContainerGap(33, 32767)));
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout2.createSequentialGroup().addContainerGap().addGroup(layout2.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.dns1Field, -2, -1, -2).addComponent(this.dns1Label)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout2.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.dns2Field, -2, -1, -2).addComponent(this.dns2Label)).addContainerGap(-1, 32767)));
        // The main layout stacks the serial and model rows, the IP checkbox and panel, the DNS
        // checkbox and panel, and the username and password rows, with OK and Cancel at the
        // trailing edge.
        final GroupLayout layout3 = new GroupLayout(this);
        this.setLayout(layout3);
        layout3.setHorizontalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addContainerGap(-1, 32767).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.dnsAutoCheckBox).addComponent(this.ipAutoCheckBox).addGroup(layout3.createSequentialGroup().addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.serialNumberLabel).addComponent(this.modelLabel)).addGap(18, 18, 18).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.modelValue, -2, 108, -2).addComponent(this.serialNumberValue, -2, 160, -2))).addGroup(layout3.createSequentialGroup().addGroup(layout3.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout3.createSequentialGroup().addComponent(this.passwordLabel).addGap(21, 21, 21)).addGroup(layout3.createSequentialGroup().addComponent(this.usernameLabel).addGap(18, 18, 18))).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.usernameField, -1, -1, 32767).addComponent(this.passwordField, -2, 127, -2))).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.dnsPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(this.ipPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767))).addGroup(GroupLayout.Alignment.TRAILING, layout3.createSequentialGroup().addComponent(this.okButton, -2, 64, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton).addContainerGap()))));
        layout3.setVerticalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addContainerGap().addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.serialNumberLabel).addComponent(this.serialNumberValue)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.modelLabel).addComponent(this.modelValue)).addGap(28, 28, 28).addComponent(this.ipAutoCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.ipPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.dnsAutoCheckBox).addGap(6, 6, 6).addComponent(this.dnsPanel, -2, -1, -2).addGap(18, 18, 18).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.usernameField, -2, -1, -2).addComponent(this.usernameLabel)).addGap(10, 10, 10).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.passwordField, -2, -1, -2).addComponent(this.passwordLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 27, 32767).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.okButton)).addContainerGap()));
        this.modified = false;
        this.selectedIndex = -1;
        this.errorBorder = new MatteBorder(new Insets(3, 3, 3, 3), Color.RED);
        this.normalBorder = new EmptyBorder(new Insets(5, 5, 5, 5));
        // The session bundle and settings must be fetched before the index is used, because every
        // following line reads config at selectedIndex.
        this.strings = this.session.getStrings();
        this.config = this.session.getDeviceSettings();
        this.session.getDeviceState();
        this.selectedIndex = index;
        // The argument is looked up as a key, so a key missing from the bundle makes getString
        // throw MissingResourceException.
        this.label = this.strings.getString(label);
        this.serialNumberValue.setText(this.config.shareCamSerialArr.names[this.selectedIndex]);
        this.modelValue.setText(this.config.shareCamModelArr.names[this.selectedIndex]);
        // Here enabled means automatic mode: it is true when the stored byte is 0, which disables
        // the IP panel and checks the box.
        boolean enabled = this.config.shareCamIpModeArr.bytes[this.selectedIndex] == 0;
        AppContext.setPanelEnabled(this.ipPanel, !enabled);
        this.ipAutoCheckBox.setSelected(enabled);
        final int port = this.config.shareCamPortArr.values[this.selectedIndex];
        this.portField.setText(port + "");
        // The 0..9999 port range is set in both modes.
        this.portField.setMinValue(0L);
        this.portField.setMaxValue(9999L);
        if (!enabled) {
            // Each address is kept as an "a.b.c.d" string and split into four octets at offset 0
            // for the field; save() joins them back with toIpAddress.
            final byte[] addrBuffer = new byte[4];
            AppContext.writeIpAddress(this.config.shareCamIpArr.names[this.selectedIndex], addrBuffer, 0);
            this.ipField.setOctets(addrBuffer);
            this.maskField.setMode((byte)1);
            final byte[] addrBuffer2 = new byte[4];
            AppContext.writeIpAddress(this.config.shareCamMaskArr.names[this.selectedIndex], addrBuffer2, 0);
            this.maskField.setOctets(addrBuffer2);
            final byte[] addrBuffer3 = new byte[4];
            AppContext.writeIpAddress(this.config.shareCamGatewayArr.names[this.selectedIndex], addrBuffer3, 0);
            this.gatewayField.setOctets(addrBuffer3);
        }
        else {
            // In automatic mode the address fields start empty instead of showing the stored
            // values.
            this.ipField.clearFields();
            this.maskField.clearFields();
            this.gatewayField.clearFields();
        }
        // The DNS box is loaded from its own mode byte, independent of the IP mode, even though
        // ipAutoToggled ties the two together afterwards.
        enabled = this.config.shareCamDnsMode.bytes[this.selectedIndex] == 0;
        AppContext.setPanelEnabled(this.dnsPanel, !enabled);
        this.dnsAutoCheckBox.setSelected(enabled);
        if (!enabled) {
            final byte[] addrBuffer4 = new byte[4];
            AppContext.writeIpAddress(this.config.shareCamDns1Arr.names[this.selectedIndex], addrBuffer4, 0);
            this.dns1Field.setOctets(addrBuffer4);
            final byte[] addrBuffer5 = new byte[4];
            AppContext.writeIpAddress(this.config.shareCamDns2Arr.names[this.selectedIndex], addrBuffer5, 0);
            this.dns2Field.setOctets(addrBuffer5);
        }
        // The username row is hidden and fixed to defaultUsername, so save always stores that
        // name.
        this.usernameField.setVisible(false);
        this.usernameLabel.setVisible(false);
        this.usernameField.setText(NetworkSettingsDialog.defaultUsername);
        this.passwordField.setMaxLength(10);
        // The stored password is never shown; the user must type one, because okPressed rejects an
        // empty entry.
        this.passwordField.setText("");
    }
    
    /**
     * Copies every field into config at selectedIndex, sets done and hides the panel. It does no
     * validation itself; in the shown code it runs only from okPressed, after the duplicate and
     * password checks.
     */
    final void save() {
        boolean value = this.ipAutoCheckBox.isSelected();
        // A checked box maps to mode 0 (automatic) and an unchecked one to 1 (manual), matching
        // the constructor's test.
        this.config.shareCamIpModeArr.bytes[this.selectedIndex] = (byte)(value ? 0 : 1);
        // The port is saved in both modes.
        this.config.shareCamPortArr.values[this.selectedIndex] = this.portField.getValue();
        // In automatic mode the stored IP, mask and gateway are left as they were, not
        // overwritten.
        if (!value) {
            final byte[] addrBuffer = new byte[4];
            this.ipField.getOctets(addrBuffer);
            // The four octets are joined in the same order writeIpAddress split them when loading.
            this.config.shareCamIpArr.names[this.selectedIndex] = AppContext.toIpAddress(addrBuffer[0], addrBuffer[1], addrBuffer[2], addrBuffer[3]);
            final byte[] addrBuffer2 = new byte[4];
            this.maskField.getOctets(addrBuffer2);
            this.config.shareCamMaskArr.names[this.selectedIndex] = AppContext.toIpAddress(addrBuffer2[0], addrBuffer2[1], addrBuffer2[2], addrBuffer2[3]);
            final byte[] addrBuffer3 = new byte[4];
            this.gatewayField.getOctets(addrBuffer3);
            this.config.shareCamGatewayArr.names[this.selectedIndex] = AppContext.toIpAddress(addrBuffer3[0], addrBuffer3[1], addrBuffer3[2], addrBuffer3[3]);
        }
        // DNS follows the same rule: the mode byte always, and the two server strings only in
        // manual mode.
        value = this.dnsAutoCheckBox.isSelected();
        this.config.shareCamDnsMode.bytes[this.selectedIndex] = (byte)(value ? 0 : 1);
        if (!value) {
            final byte[] addrBuffer = new byte[4];
            this.dns1Field.getOctets(addrBuffer);
            this.config.shareCamDns1Arr.names[this.selectedIndex] = AppContext.toIpAddress(addrBuffer[0], addrBuffer[1], addrBuffer[2], addrBuffer[3]);
            final byte[] addrBuffer2 = new byte[4];
            this.dns2Field.getOctets(addrBuffer2);
            this.config.shareCamDns2Arr.names[this.selectedIndex] = AppContext.toIpAddress(addrBuffer2[0], addrBuffer2[1], addrBuffer2[2], addrBuffer2[3]);
        }
        // This is always the hidden default username.
        this.config.shareCamUsernameArr.names[this.selectedIndex] = this.usernameField.getText();
        final String pass = this.passwordField.getPasswordText();
        // Example: typing exactly the placeholder stores "", while typing secret stores secret
        // unchanged.
        if (pass.equals(NetworkSettingsDialog.passwordPlaceholder)) {
            this.config.shareCamPasswordArr.names[this.selectedIndex] = "";
        }
        else {
            this.config.shareCamPasswordArr.names[this.selectedIndex] = pass;
        }
        // done = true tells the caller the edits were accepted; cancelPressed sets it false for a
        // dismissed panel.
        this.done = true;
        // Hiding the panel ends editing in both save and cancelPressed.
        this.setVisible(false);
    }
    
    /**
     * Hides the panel with done set to false, leaving config unchanged.
     */
    static void cancelPressed(final NetworkSettingsDialog dialog, final ActionEvent ev) {
        dialog.done = false;
        dialog.setVisible(false);
    }
    
    /**
     * Checks the entry, then saves. On a duplicate IP and port it shows an error dialog, and on an
     * empty password it outlines the field in red; either way it returns without saving. ev is
     * never read, so passwordKeyPressed can pass null.
     */
    static void okPressed(final NetworkSettingsDialog dialog, final ActionEvent ev) {
        final byte[] addrBuffer = new byte[4];
        final int port = dialog.portField.getValue();
        dialog.ipField.getOctets(addrBuffer);
        boolean duplicated = false;
        // an address with a zero first octet is not checked against the other devices
        if (addrBuffer[0] != 0) {
            final int count = dialog.config.shareCamIpArr.names.length;
            final byte[] otherBuffer = new byte[4];
            for (int i = 0; i < count; i++) {
                if (i != dialog.selectedIndex) {
                    AppContext.writeIpAddress(dialog.config.shareCamIpArr.names[i], otherBuffer, 0);
                    if (otherBuffer[0] == addrBuffer[0] && otherBuffer[1] == addrBuffer[1] && otherBuffer[2] == addrBuffer[2] && otherBuffer[3] == addrBuffer[3]
                            && dialog.config.shareCamPortArr.values[i] == port) {
                        duplicated = true;
                        break;
                    }
                }
            }
        }
        if (duplicated) {
            // Shown through the session's dialog manager; the panel stays open with its edits so
            // the user can correct them.
            final MessageDialog message = new MessageDialog(dialog.session, dialog.strings.getString("error"), dialog.strings.getString("ip_address_is_duplicated"), null);
            dialog.session.dialogs.show(message);
            return;
        }
        final String pass = dialog.passwordField.getPasswordText();
        // Only the exact empty string is rejected; a password of spaces passes.
        if (pass.equals("")) {
            dialog.passwordField.setBorder(dialog.errorBorder);
            return;
        }
        // Removes any red border left by an earlier rejected attempt.
        dialog.passwordField.setBorder(dialog.normalBorder);
        dialog.save();
    }
    
    /**
     * Enter in the password field runs the same checks as OK, through okPressed, before saving.
     */
    static void passwordKeyPressed(final NetworkSettingsDialog dialog, final KeyEvent ev) {
        // Other keys are ignored, so normal typing is unaffected.
        if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
            okPressed(dialog, null);
        }
    }
    
    /**
     * Switching IP to automatic disables both address panels, clears the IP, mask and gateway
     * fields, and checks and enables the DNS box. Switching to manual enables both panels and
     * unchecks and disables the DNS box, so manual IP always comes with manual DNS. The port row
     * stays enabled either way.
     */
    static void ipAutoToggled(final NetworkSettingsDialog dialog, final ActionEvent ev) {
        final boolean selected = dialog.ipAutoCheckBox.isSelected();
        AppContext.setPanelEnabled(dialog.ipPanel, !selected);
        AppContext.setPanelEnabled(dialog.dnsPanel, !selected);
        dialog.dnsAutoCheckBox.setEnabled(selected);
        dialog.dnsAutoCheckBox.setSelected(selected);
        dialog.portLabel.setEnabled(true);
        dialog.portField.setEnabled(true);
        if (selected) {
            dialog.ipField.clearFields();
            dialog.maskField.clearFields();
            dialog.gatewayField.clearFields();
        }
    }
    
    /**
     * Only enables or disables the DNS panel; the fields keep their contents, and save ignores
     * them while the box is checked.
     */
    static void dnsAutoToggled(final NetworkSettingsDialog dialog, final ActionEvent ev) {
        final boolean selected = dialog.dnsAutoCheckBox.isSelected();
        AppContext.setPanelEnabled(dialog.dnsPanel, !selected);
    }
}
