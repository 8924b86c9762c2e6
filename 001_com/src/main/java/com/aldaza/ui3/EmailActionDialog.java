/*
 * Panel that edits one row's e-mail action: an enable check box and a channel list for image
 * attachments. loadSettings reads the row's flag set from the device settings, copies its data
 * into a local set behind a ChannelSelection model, and fills the controls. commitSettings later
 * copies the model's selection and the check box state back into the device's set and returns the
 * row. The OK and Cancel handlers store the outcome in done and hide the panel. loadSettings has
 * to run before commitSettings, because config and target are first set there.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;

public final class EmailActionDialog extends com.aldaza.ui2.CallbackPanel {

    /**
     * Model over a copy of the stored flags; list edits stay here until commitSettings copies them
     * out.
     */
    private ChannelSelection config;
    private JButton cancelButton;

    /**
     * Row being edited; set by loadSettings and returned by commitSettings.
     */
    private SwitchActionData target;
    
    JCheckBox enableCheckBox;
    /**
     * Set from the device settings in loadSettings. While false, the attachment list stays
     * disabled whatever the check box says.
     */
    boolean cameraFeatureEnabled = false;
    com.aldaza.ui4.ChannelSelectorPanel attachmentList;
    private JLabel instructionLabel;
    private JButton okButton;

    /**
     * Builds the controls and their layout. No data is shown until loadSettings is called.
     */
    public EmailActionDialog(com.aldaza.codec.AppContext local, com.aldaza.codec.Command cb) {
        super(local, cb);
        enableCheckBox = new JCheckBox();
        attachmentList = new com.aldaza.ui4.ChannelSelectorPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        instructionLabel = new JLabel();

        // Each visible string comes from the Strings bundle for the panel's locale.
        enableCheckBox.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("enable"));
        enableCheckBox.addActionListener(new com.aldaza.ui3.FbTertiaryActionListener(this));

        okButton.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("ok"));
        okButton.addActionListener(new com.aldaza.ui3.FbPrimaryActionListener(this));

        cancelButton.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("cancel"));
        cancelButton.addActionListener(new com.aldaza.ui3.FbSecondActionListener(this));

        instructionLabel.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("image_attachment_associate_ cameras"));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Controls stack in one column, with a preferred width of 288 for the check box and the
        // list, and the OK and Cancel buttons sit at the trailing edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(enableCheckBox, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(cancelButton))
                                        .addComponent(attachmentList, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                                        .addComponent(instructionLabel)
                                )
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(enableCheckBox)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(instructionLabel)
                                .addPreferredGap(ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                                .addComponent(attachmentList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(cancelButton)
                                        .addComponent(okButton))
                                .addContainerGap()
                        )
        );

        // The list takes its resources from the session before any model is attached.
        attachmentList.applyResources(session);

        // label holds the localised title of this action.
        label = session.getStrings().getString("email_action");
    }

    /**
     * Loads the stored flag set for the row's index and channel id into the controls.
     */
    public final void loadSettings(SwitchActionData data) {
        target = data;
        com.aldaza.data.TinyFlagSet original = session.getDeviceSettings().eventActionSetting.getTinyFlags(target.rowIndex, target.channelId);

        // Channel bit 0x50023 of cameraCount decides whether attachments can be chosen at all.
        cameraFeatureEnabled = session.getDeviceSettings().cameraCount.isChannelSet(0x50023);
        enableCheckBox.setSelected(original.isActive());

        // Working on a copy means a cancelled dialog leaves the device's set as it was; only
        // commitSettings changes it.
        com.aldaza.data.TinyFlagSet local = new com.aldaza.data.TinyFlagSet(original.copyData());
        config = new ChannelSelection(session, local);

        // With the feature on, the list gets the model, is set exclusive and follows the check
        // box. Otherwise the model is never attached and the whole list is disabled.
        if (cameraFeatureEnabled) {
            attachmentList.setModel(config);
            attachmentList.setExclusive(true);
            attachmentList.setEnabled(enableCheckBox.isSelected());
            return;
        }
        com.aldaza.codec.AppContext.setPanelEnabled(attachmentList, false);
    }

    /**
     * Copies the model's data into the device's set for the same row, then sets that set's active
     * flag from the check box.
     */
    public final SwitchActionData commitSettings() {
        com.aldaza.data.TinyFlagSet changedSet = config.getSelection();

        // The stored set is fetched again rather than kept from loadSettings, so the write goes to
        // whatever set the settings hold now.
        com.aldaza.data.TinyFlagSet deviceItem = session.getDeviceSettings().eventActionSetting.getTinyFlags(target.rowIndex, target.channelId);
        deviceItem.setData(changedSet.getData());

        deviceItem.setActive(enableCheckBox.isSelected());
        return target;
    }

    /**
     * The list follows the check box only when the camera feature is on; otherwise it stays
     * disabled from loadSettings.
     */
    static void enableToggled(EmailActionDialog dialog, ActionEvent event) {
        if (dialog.cameraFeatureEnabled) {
            dialog.attachmentList.setEnabled(dialog.enableCheckBox.isSelected());
        }
    }

    /**
     * Records confirmation before hiding, so done is already true by the time the panel is hidden.
     */
    static void confirm(EmailActionDialog dialog, ActionEvent event) {
        dialog.done = true;
        dialog.setVisible(false);
    }

    /**
     * Records cancellation before hiding; no settings are written here.
     */
    static void cancel(EmailActionDialog dialog, ActionEvent event) {
        dialog.done = false;
        dialog.setVisible(false);
    }
}
