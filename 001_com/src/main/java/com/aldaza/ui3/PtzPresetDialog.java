/*
 * Panel for editing one PTZ preset recall action for an event row and channel. loadPreset copies
 * the stored RelayAction into a ChannelSelectionTableModel shown by the channel selector, and sets
 * the enable checkbox and the preset number from that copy. The user edits only the copy until
 * savePreset writes its data, the chosen preset and the enable state back into the stored action.
 * OK refuses to close while recall is enabled with no camera ticked, and done records whether the
 * panel was accepted.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChannelSelectorPanel;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public final class PtzPresetDialog extends CallbackPanel {
    /**
     * Holds the edited copy from the latest loadPreset. savePreset reads its selection, so
     * loadPreset must run first.
     */
    ChannelSelectionTableModel presetController;
    /**
     * The row and channel key that savePreset uses to look the stored action up again.
     */
    private SwitchActionData cameraItem;
    JCheckBox enableCheck;
    private ChannelSelectorPanel recallPanelWidget;
    private JButton cancelButton;
    private JPanel presetPanel;
    private JLabel presetLabel;
    private JComboBox presetCombo;
    private JButton okButton;

    public PtzPresetDialog(AppContext context, Command anAction) {
        super(context, anAction);

        this.initComponents();
        this.recallPanelWidget.applyResources(super.session);
        // label is an inherited field; here it is set to the localized action name.
        super.label = super.session.getStrings().getString("ptz_action");
    }

    /**
     * The table model wraps a new RelayAction built from the source's data. Only savePreset writes
     * the selection back to the stored preset.
     */
    public final void loadPreset(SwitchActionData actionItem) {
        this.cameraItem = actionItem;
        com.aldaza.data.EventHandler cameraManager = super.session.getDeviceSettings().eventActionSetting;
        com.aldaza.data.RelayAction source = cameraManager.getRelayAction(actionItem.rowIndex, actionItem.channelId);
        com.aldaza.data.RelayAction copy = new com.aldaza.data.RelayAction(source.copyData());
        this.presetController = new ChannelSelectionTableModel(super.session, copy);
        this.recallPanelWidget.setModel(this.presetController);
        // The enable state comes from the copy, which was built from the stored action's data.
        this.enableCheck.setSelected(copy.isActive());
        this.recallPanelWidget.setEnabled(this.enableCheck.isSelected());
        // The combo holds the strings "1" to "16", so the byte is turned into its decimal string
        // to select the matching entry. For example, a stored 5 selects "5".
        this.presetCombo.getModel().setSelectedItem("" + copy.getByte7());
        // Applies the checkbox state to the whole preset panel, after the selector widget's own
        // setEnabled above.
        this.refreshEnabled();
    }

    public final SwitchActionData savePreset() {
        com.aldaza.data.RelayAction copy = this.presetController.getSelection();
        com.aldaza.data.EventHandler cameraManager = super.session.getDeviceSettings().eventActionSetting;
        com.aldaza.data.RelayAction source = cameraManager.getRelayAction(this.cameraItem.rowIndex, this.cameraItem.channelId);
        // The chosen string is parsed and narrowed to a byte. For example, "12" stores 12, and all
        // 16 entries fit in a byte.
        copy.setByte7((byte) Integer.parseInt((String) this.presetCombo.getModel().getSelectedItem()));
        // The data is copied first and the enable flag is set after it, so the checkbox state is
        // applied last.
        source.setData(copy.getData());
        source.setActive(this.enableCheck.isSelected());
        // Returns the same item that was passed to loadPreset.
        return cameraItem;
    }

    final void refreshEnabled() {
        // Called by loadPreset and by the enable checkbox handler, which keeps the preset panel's
        // enabled state in step with the checkbox.
        AppContext.setPanelEnabled(this.presetPanel, this.enableCheck.isSelected());
    }

    private void initComponents() {
        this.enableCheck = new JCheckBox();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.presetPanel = new JPanel();
        this.recallPanelWidget = new ChannelSelectorPanel();
        this.presetLabel = new JLabel();
        this.presetCombo = new JComboBox();

        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.enableCheck.setText(bundle.getString("enable_recall_preset_ptz_camera"));
        this.enableCheck.addActionListener(new ParentActionListener(this));

        this.okButton.setText(bundle.getString("ok"));
        this.okButton.addActionListener(new ParentCancelListener(this));

        this.cancelButton.setText(bundle.getString("cancel"));
        this.cancelButton.addActionListener(new ParentOkListener(this));

        this.presetLabel.setText(bundle.getString("ptz_preset_"));

        // The preset numbers offered are 1 to 16. savePreset relies on each entry being a decimal
        // string.
        this.presetCombo.setModel(new DefaultComboBoxModel<>(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"}));

        GroupLayout presetPanelLayout = new GroupLayout(this.presetPanel);
        this.presetPanel.setLayout(presetPanelLayout);
        presetPanelLayout.setHorizontalGroup(presetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(presetPanelLayout.createSequentialGroup().addComponent(this.presetLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.presetCombo, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE).addContainerGap(106, Short.MAX_VALUE)).addComponent(this.recallPanelWidget, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE));
        presetPanelLayout.setVerticalGroup(presetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(presetPanelLayout.createSequentialGroup().addComponent(this.recallPanelWidget, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(presetPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.presetLabel).addComponent(this.presetCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.presetPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.enableCheck, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.enableCheck).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.presetPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.okButton)).addContainerGap()));
    }

    static void enableCheckActionPerformed(PtzPresetDialog dialog, ActionEvent event) {
        dialog.refreshEnabled();
    }

    static void okButtonActionPerformed(PtzPresetDialog dialog, ActionEvent event) {
        // When recall is disabled, no check is made and the panel closes with done = true.
        if (dialog.enableCheck.isSelected()) {
            // At least one camera has to be chosen when the recall is enabled
            ChannelSelectionTableModel model = dialog.presetController;
            int count = model.getItemCount();
            int selected = 0;
            // Counts every ticked channel. For example, 8 channels with none ticked leaves
            // selected at 0 and shows the warning.
            for (int index = 0; index < count; index++) {
                if (model.isSelected(index)) {
                    selected++;
                }
            }
            if (selected <= 0) {
                ResourceBundle bundle = dialog.session.getStrings();
                MessageDialog warning = new MessageDialog(dialog.session, bundle.getString("warning"),
                        bundle.getString("at_least_one_camera_must_be_selected") + ".", null);
                dialog.session.dialogs.show(warning);
                // Returning here leaves done untouched and the panel visible, so the user can tick
                // a camera and press OK again.
                return;
            }
        }
        // done = true marks acceptance. savePreset is not called here.
        dialog.done = true;
        dialog.setVisible(false);
    }

    static void cancelButtonActionPerformed(PtzPresetDialog dialog, ActionEvent event) {
        // The stored action is untouched, because only the copy made in loadPreset was edited.
        dialog.done = false;
        dialog.setVisible(false);
    }
}
