/*
 * Panel for choosing when a network-lost event fires: on internet access failure, on failure to
 * ping a fixed IP, and, on devices that report the extension, on a link speed under 100 Mbps. The
 * constructor builds the widgets and then loads each checkbox and the address from the DeviceInfo
 * of the session's record table. updateMessage rewrites the description each time a checkbox
 * changes. OK checks the address and closes with done = true, and apply copies the checkbox and
 * address state back into the DeviceInfo and sends the settings packet over the session's socket
 * connection.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui2.CallbackPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public final class NetworkCheckDialog extends CallbackPanel {
    /**
     * These field initializers use the session inherited from CallbackPanel. It is already set
     * because initializers run after the superclass constructor returns.
     */
    private com.aldaza.data.RecordTable recordTable = session.getDeviceSettings().eventMatrix;
    private com.aldaza.data.DeviceInfo deviceInfo = this.recordTable.getDeviceInfo();
    private String message = "";
    /**
     * Address shown in the ping line of the description. It starts as the device info's label.
     */
    String pingIp = this.deviceInfo.getLabel();
    private com.aldaza.control.MainControl mainControl;
    private com.aldaza.core.SocketConnection connection;
    private com.aldaza.data.DeviceSettings deviceSettings;
    /**
     * Attached to the address field in the constructor, after initComponents has created that
     * field.
     */
    private Command ipListener = new IpAddressCommitter(this, this);
    private JPanel checkPanel;
    private JButton okButton;
    JCheckBox fixedIpCheck;
    private JCheckBox internetCheck;
    com.aldaza.ui4.IpAddressField ipField;
    private JCheckBox linkSpeedCheck;
    private JLabel descriptionLabel;
    private JPanel descriptionPanel;
    private JButton cancelButton;

    public NetworkCheckDialog(AppContext session, Command listener) {
        super(session, listener);
        this.mainControl = session.getMainControl();
        this.connection = session.getConnection().getConnection();
        this.deviceSettings = session.getDeviceSettings();

        // The widgets must exist before the checkbox and address values below can be set on them.
        this.initComponents();
        boolean internet = this.deviceInfo.isActive2();
        boolean fixedIp = this.deviceInfo.isLocked();
        boolean hasExt = this.deviceInfo.hasExtension();
        boolean linkSpeed = this.deviceInfo.hasExtra();
        this.internetCheck.setSelected(internet);
        this.fixedIpCheck.setSelected(fixedIp);
        // The link speed option is shown only when the device reports the extension, and apply
        // writes it back only in that case.
        this.linkSpeedCheck.setVisible(hasExt);
        this.linkSpeedCheck.setSelected(linkSpeed);
        this.ipField.setAddress(this.deviceInfo.getLabel());
        // The address field is editable only while the fixed IP check is on. fixedIpCheckActionPerformed keeps the
        // two in step after this.
        if (!this.fixedIpCheck.isSelected()) {
            this.ipField.setEnabled(false);
        }
        this.ipField.setCallback(this.ipListener);
        // Run once so the description matches the loaded checkbox states before any checkbox event
        // fires.
        this.updateMessage();
    }

    /**
     * Builds the text from a fixed header and the cable-unplug line, then adds one line per ticked
     * condition. For example, with internet and fixed IP ticked and link speed unticked, the text
     * has four lines: header, cable unplug, internet access fail, and the ping line with the
     * current pingIp.
     */
    final void updateMessage() {
        String msg = session.getStrings().getString("network_lost_event_will_trigger_when_any_one_of_following_situation_happen") + "\n" + session.getStrings().getString("network_cable_unplug");
        if (this.internetCheck.isSelected()) {
            msg = msg + "\n" + session.getStrings().getString("internet_access_fail");
        }
        if (this.fixedIpCheck.isSelected()) {
            msg = msg + "\n" + session.getStrings().getString("ping_ip") + " " + this.pingIp + " " + session.getStrings().getString("fail_");
        }
        if (this.linkSpeedCheck.isSelected()) {
            msg = msg + "\n" + session.getStrings().getString("link_speed_less_than_100Mbps");
        }
        this.message = AppContext.toHtml(msg);
        this.descriptionLabel.setText(this.message);
    }

    /**
     * Copies the dialog state into deviceInfo and then sends the settings packet. It returns null
     * on every path.
     */
    public final MotionSettingRow apply() {
        if (this.deviceInfo == null) return null;

        boolean internet = this.internetCheck.isSelected();
        this.deviceInfo.setActive2(internet);
        boolean fixedIp = this.fixedIpCheck.isSelected();
        this.deviceInfo.setLocked(fixedIp);
        if (this.deviceInfo.hasExtension()) {
            boolean linkSpeed = this.linkSpeedCheck.isSelected();
            this.deviceInfo.setExtra(linkSpeed);
        }
        // The address is stored whether or not the fixed IP check is ticked.
        this.deviceInfo.setLabel(this.ipField.getAddress());

        // The packet payload is read from the record table of the settings held in deviceSettings.
        com.aldaza.data.DeviceInfo info = this.deviceSettings.eventMatrix.getDeviceInfo();
        // The payload has to be loaded into the shared settingPacket before write sends it.
        this.mainControl.settingPacket.writeRawBytesCopy(info.getData());
        this.connection.write(this.mainControl.settingPacket);
        return null;
    }

    private void initComponents() {
        this.checkPanel = new JPanel();
        this.internetCheck = new JCheckBox();
        this.fixedIpCheck = new JCheckBox();
        this.ipField = new com.aldaza.ui4.IpAddressField();
        this.linkSpeedCheck = new JCheckBox();
        this.descriptionPanel = new JPanel();
        this.descriptionLabel = new JLabel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.checkPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("check_type")));

        this.internetCheck.setText(bundle.getString("check_internet"));
        this.internetCheck.addActionListener(new NetworkInternetCheckListener(this));

        this.fixedIpCheck.setText(bundle.getString("check_fixed_ip"));
        this.fixedIpCheck.addActionListener(new NetworkFixedIpCheckListener(this));

        this.linkSpeedCheck.setText(bundle.getString("check_link_speed"));
        this.linkSpeedCheck.addActionListener(new NetworkLinkSpeedCheckListener(this));

        GroupLayout checkPanelLayout = new GroupLayout(this.checkPanel);
        this.checkPanel.setLayout(checkPanelLayout);
        // The IP field sits 6 pixels to the right of its checkbox.
        checkPanelLayout.setHorizontalGroup(checkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(checkPanelLayout.createSequentialGroup().addContainerGap().addGroup(checkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.internetCheck).addGroup(checkPanelLayout.createSequentialGroup().addComponent(this.fixedIpCheck).addGap(6, 6, 6).addComponent(this.ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(this.linkSpeedCheck)).addContainerGap(68, Short.MAX_VALUE)));

        checkPanelLayout.setVerticalGroup(checkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(checkPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.internetCheck).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(checkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.fixedIpCheck)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.linkSpeedCheck).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.descriptionPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("description")));

        // This is placeholder text only; the constructor's call to updateMessage replaces it.
        this.descriptionLabel.setText("Description Content");

        GroupLayout descriptionPanelLayout = new GroupLayout(this.descriptionPanel);
        this.descriptionPanel.setLayout(descriptionPanelLayout);
        descriptionPanelLayout.setHorizontalGroup(descriptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(descriptionPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.descriptionLabel).addContainerGap(189, Short.MAX_VALUE)));

        descriptionPanelLayout.setVerticalGroup(descriptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, descriptionPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.descriptionLabel).addContainerGap(20, Short.MAX_VALUE)));

        this.okButton.setText(bundle.getString("ok"));
        this.okButton.addActionListener(new NetworkCheckOkListener(this));

        this.cancelButton.setText(bundle.getString("cancel"));
        this.cancelButton.addActionListener(new NetworkCheckCancelListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // OK and Cancel sit right-aligned after a fixed 168-pixel gap, below the check and
        // description panels.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.checkPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.LEADING, layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(168, 168, 168).addComponent(this.okButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton)).addComponent(this.descriptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));

        // Linked horizontally, so OK and Cancel get the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{this.cancelButton, this.okButton});

        // OK and Cancel share a baseline. The gap above them prefers 63 pixels and can grow to
        // take up extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(this.checkPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.descriptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 63, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.okButton)).addContainerGap()));
    }

    /**
     * Only the description depends on this checkbox, so only the text is rebuilt.
     */
    static void internetCheckActionPerformed(NetworkCheckDialog dialog, ActionEvent event) {
        dialog.updateMessage();
    }

    /**
     * Enables the address field to match the box, then rebuilds the text because its ping line
     * depends on this box.
     */
    static void fixedIpCheckActionPerformed(NetworkCheckDialog dialog, ActionEvent event) {
        if (dialog.fixedIpCheck.isSelected()) {
            dialog.ipField.setEnabled(true);
        } else {
            dialog.ipField.setEnabled(false);
        }
        dialog.updateMessage();
    }

    static void linkSpeedCheckActionPerformed(NetworkCheckDialog dialog, ActionEvent event) {
        dialog.updateMessage();
    }

    static void okButtonActionPerformed(NetworkCheckDialog dialog, ActionEvent event) {
        // A fixed IP check needs a usable address before the dialog may close
        if (dialog.fixedIpCheck.isSelected() && (dialog.ipField.getAddress().equals("0.0.0.0") || !dialog.ipField.isComplete())) {
            MessageDialog warning = new MessageDialog(dialog.session, dialog.session.getStrings().getString("warning"),
                    AppContext.toHtml("<font color =  \"#ff0000\">" + dialog.session.getStrings().getString("invalid_ip_address")
                    + "</font>\n"), new Command(dialog));
            dialog.session.dialogs.show(warning);
            // Returning here leaves done unchanged and the panel visible, so the user can correct
            // the address.
            return;
        }
        // done = true marks acceptance. apply is not called here.
        dialog.done = true;
        dialog.setVisible(false);
    }

    static void cancelButtonActionPerformed(NetworkCheckDialog dialog, ActionEvent event) {
        // Cancel closes without calling apply, so nothing the user changed reaches deviceInfo.
        dialog.done = false;
        dialog.setVisible(false);
    }
}
