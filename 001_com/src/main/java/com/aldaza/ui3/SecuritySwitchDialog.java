/*
 * Panel for editing a security switch's settings held in the device's event matrix StatusBytes
 * record. loadValue must run first: it fetches the record and sets the open/close radios from flag
 * A, the tamper radios from flag B and the association check box from flag C. It also greys out
 * the tamper panel for two model codes. getValue writes the controls back into the same record and
 * returns the row it was given. OK may first ask for confirmation when association is being
 * switched on; otherwise OK and Cancel set done and hide the panel.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.StatusBytes;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui2.CallbackPanel;

public final class SecuritySwitchDialog extends CallbackPanel {

    /**
     * Keeps openRadio and closeRadio mutually exclusive.
     */
    private ButtonGroup stateGroup;
    /**
     * Keeps the three tamper radios mutually exclusive, so at most one is selected.
     */
    private ButtonGroup tamperGroup;
    private JRadioButton doubleEndRadio;
    private JRadioButton noTamperRadio;
    private JRadioButton closeRadio;
    private JRadioButton openRadio;
    private JRadioButton singleEndRadio;
    private JButton cancelButton;
    JCheckBox associateSwitchBox;
    private JButton okButton;
    private JPanel statePanel;
    private JPanel tamperPanel;
    /**
     * Holds the record returned by getCameraView(). It stays null until loadValue runs, and
     * getValue writes straight into it.
     */
    StatusBytes settings;
    /**
     * The row passed to loadValue, handed back unchanged by getValue.
     */
    private MotionSettingRow value;
    
    public SecuritySwitchDialog(AppContext session, Command finisher) {
        super(session, finisher);
        
        this.stateGroup = new ButtonGroup();
        this.tamperGroup = new ButtonGroup();
        this.statePanel = new JPanel();
        this.openRadio = new JRadioButton();
        this.closeRadio = new JRadioButton();
        this.tamperPanel = new JPanel();
        this.noTamperRadio = new JRadioButton();
        this.singleEndRadio = new JRadioButton();
        this.doubleEndRadio = new JRadioButton();
        this.associateSwitchBox = new JCheckBox();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        // Control texts come from the Strings bundle in the panel's own locale; the label at the
        // end uses the session's bundle instead.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        
        this.statePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("type")));

        stateGroup.add(openRadio);
        openRadio.setText(bundle.getString("open"));

        stateGroup.add(closeRadio);
        closeRadio.setText(bundle.getString("close"));

        GroupLayout statePanelLayout = new GroupLayout(statePanel);
        statePanel.setLayout(statePanelLayout);
        statePanelLayout.setHorizontalGroup(
            statePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(statePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(openRadio)
                    .addComponent(closeRadio))
                .addContainerGap(70, Short.MAX_VALUE))
        );
        statePanelLayout.setVerticalGroup(
            statePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(statePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(openRadio)
                .addGap(18, 18, 18)
                .addComponent(closeRadio)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tamperPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("tamper")));

        tamperGroup.add(noTamperRadio);
        noTamperRadio.setText(bundle.getString("none"));

        tamperGroup.add(singleEndRadio);
        singleEndRadio.setText(bundle.getString("single_end_of_line"));

        tamperGroup.add(doubleEndRadio);
        doubleEndRadio.setText(bundle.getString("double_end_of_line"));

        GroupLayout tamperPanelLayout = new GroupLayout(tamperPanel);
        tamperPanel.setLayout(tamperPanelLayout);
        tamperPanelLayout.setHorizontalGroup(
            tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tamperPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(noTamperRadio)
                    .addComponent(singleEndRadio)
                    .addComponent(doubleEndRadio))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        tamperPanelLayout.setVerticalGroup(
            tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tamperPanelLayout.createSequentialGroup()
                .addComponent(noTamperRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(singleEndRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(doubleEndRadio)
                .addContainerGap(7, Short.MAX_VALUE))
        );

        associateSwitchBox.setText(bundle.getString("associate_switch_2"));

        okButton.setText(bundle.getString("ok"));
        okButton.addActionListener(new SecuritySwitchOkListener(this));

        cancelButton.setText(bundle.getString("cancel"));
        cancelButton.addActionListener(new SecuritySwitchCancelListener(this));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(associateSwitchBox)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(statePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tamperPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(okButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(statePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(associateSwitchBox))
                    .addComponent(tamperPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap())
        );
        
        // Sets the inherited label field from the session's string bundle, not from the locale
        // bundle loaded above.
        this.label = this.session.getStrings().getString("security_switch_setting");
    }
    
    public void loadValue(MotionSettingRow value) {
        this.value = value;
        // getValue later writes into this same reference, so the record fetched here is the one
        // that receives the edits.
        this.settings = session.getDeviceSettings().eventMatrix.getCameraView();
        
        byte m = settings.getFlagA();
        // Flag A of 1 selects open; any other value, including 0, selects close.
        if (m == 1)
            openRadio.setSelected(true);
        else
            closeRadio.setSelected(true);
        m = settings.getFlagB();
        // Flag B values outside 0 to 2 select no tamper radio here.
        if (m == 0)
            noTamperRadio.setSelected(true);
        else if (m == 1)
            singleEndRadio.setSelected(true);
        else if (m == 2)
            doubleEndRadio.setSelected(true);
        m = settings.getFlagC();
        // Any nonzero flag C checks the box; zero leaves it as it is.
        if (m != 0)
            associateSwitchBox.setSelected(true);
        
        // These models have no tamper setting
        if (session.getDeviceSettings().cameraCount.isChannelSet(0x5002E) || session.getDeviceSettings().cameraCount.isChannelSet(0x3000C))
            AppContext.setPanelEnabled(tamperPanel, false);
    }
    
    public MotionSettingRow getValue() {
        // Before loadValue has run there is no record, so nothing is written and the stored row,
        // also null then, is returned.
        if (settings == null) {
            return value;
        }
        
        int flag = 0;
        // Close maps back to flag A 0. A loaded value such as 3 shows as close and is saved as 0.
        if (openRadio.isSelected()) {
            flag = 1;
        }
        settings.setFlagA((byte) flag);
        
        flag = 0;
        // Double end is checked before single end. With neither selected, flag B is written as 0.
        if (doubleEndRadio.isSelected()) {
            flag = 2;
        } else if (singleEndRadio.isSelected()) {
            flag = 1;
        }
        settings.setFlagB((byte) flag);
        
        flag = 0;
        // A checked box writes 2, not 1, so a loaded nonzero value such as 1 becomes 2 on save.
        if (associateSwitchBox.isSelected())
            flag = 2;
        settings.setFlagC((byte) flag);

        return value;
    }

    void onOkClicked(ActionEvent evt) {
        // Newly enabling the association needs a confirmation first
        if ((settings.getFlagC() != 0) != associateSwitchBox.isSelected() && associateSwitchBox.isSelected()) {
            ResourceBundle bundle = session.getStrings();
            ConfirmDialog dialog = new ConfirmDialog(session,
                    bundle.getString("enabling_arm_disarm_associate_switch_2_feature_will_disable_all_event_actions_on_the_switch_are_you_sure_"),
                    new AssociateConfirmTask(this, this));
            // Returning here keeps the panel shown and done unchanged while the confirmation
            // dialog is open.
            session.dialogs.show(dialog);
            return;
        }
        // done becomes true only on this path, or in onConfirmAssociate with a confirmed answer.
        done = true;
        setVisible(false);
    }

    void onCancelClicked(ActionEvent evt) {
        // Cancel leaves the StatusBytes record untouched; in this class only getValue writes to
        // it.
        done = false;
        setVisible(false);
    }

    /**
     * Sets accepted to confirmed, always returns true, and does not hide the panel.
     */
    boolean onConfirmAssociate(boolean confirmed) {
        done = confirmed;
        return true;
    }
}
