/*
 * Panel for choosing which spot cameras are associated with an event row and channel. loadSpot
 * wraps a copy of the stored TinyFlagSet in a BooleanFlagModel for the channel selector. saveSpot
 * copies the model's flags back and sets the enable state from the checkbox. OK is refused while
 * association is enabled with no camera ticked, and done records whether OK or Cancel closed the
 * panel.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChannelSelectorPanel;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.LayoutStyle;

public final class SpotAssociationDialog extends CallbackPanel {
    /**
     * Set by loadSpot. saveSpot takes the edited copy from it, so loadSpot must run first.
     */
    BooleanFlagModel spotController;
    /**
     * Row and channel key kept so that saveSpot can look the stored flag set up again.
     */
    private SwitchActionData spotItem;
    ChannelSelectorPanel spotPanelWidget;
    private JButton okButton;
    JCheckBox enableCheck;
    private JButton cancelButton;

    public SpotAssociationDialog(AppContext context, Command anAction) {
        super(context, anAction);

        this.initComponents();
        this.spotPanelWidget.applyResources(super.session);
        // label is an inherited field; here it is set to the localized action name.
        super.label = super.session.getStrings().getString("spot_action");
    }

    /**
     * The model wraps a new TinyFlagSet built from the source's data. The enabled state is read
     * from the source itself.
     */
    public final void loadSpot(SwitchActionData actionItem) {
        this.spotItem = actionItem;
        com.aldaza.data.EventHandler cameraManager = super.session.getDeviceSettings().eventActionSetting;
        com.aldaza.data.TinyFlagSet source = cameraManager.getSpotFlags(actionItem.rowIndex, actionItem.channelId);
        com.aldaza.data.TinyFlagSet copy = new com.aldaza.data.TinyFlagSet(source.copyData());
        this.spotController = new BooleanFlagModel(super.session, copy);
        this.spotPanelWidget.setModel(this.spotController);
        this.enableCheck.setSelected(source.isActive());
        // The selector starts enabled in step with the checkbox, and enableCheckActionPerformed
        // keeps it that way afterwards.
        this.spotPanelWidget.setEnabled(this.enableCheck.isSelected());
    }

    public final SwitchActionData saveSpot() {
        com.aldaza.data.TinyFlagSet copy = this.spotController.getSource();
        com.aldaza.data.EventHandler cameraManager = super.session.getDeviceSettings().eventActionSetting;
        com.aldaza.data.TinyFlagSet source = cameraManager.getSpotFlags(this.spotItem.rowIndex, this.spotItem.channelId);
        // The edited flags replace the stored data first, and the enable state from the checkbox
        // is set after that copy.
        source.setData(copy.getData());
        source.setActive(this.enableCheck.isSelected());
        // Returns the same item that was given to loadSpot.
        return spotItem;
    }

    private void initComponents() {
        this.spotPanelWidget = new ChannelSelectorPanel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.enableCheck = new JCheckBox();

        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.okButton.setText(bundle.getString("ok"));
        this.okButton.addActionListener(new ForwardingActionListener(this));

        this.cancelButton.setText(bundle.getString("cancel"));
        this.cancelButton.addActionListener(new SpotAssociationCancelListener(this));

        this.enableCheck.setText(bundle.getString("enable_associating_spot_cameras"));
        this.enableCheck.addActionListener(new SpotAssociationToggleListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton)).addComponent(this.enableCheck).addComponent(this.spotPanelWidget, GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(this.enableCheck).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.spotPanelWidget, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.okButton)).addContainerGap()));
    }

    static void okButtonActionPerformed(SpotAssociationDialog dialog, ActionEvent event) {
        // When association is disabled, no check is made and the panel closes with done = true.
        if (dialog.enableCheck.isSelected()) {
            // At least one camera has to be chosen when the association is enabled
            BooleanFlagModel model = dialog.spotController;
            int count = model.getItemCount();
            int selected = 0;
            // Counts every ticked channel. For example, 4 channels with none ticked leaves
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
                // a camera and retry.
                return;
            }
        }
        // done = true marks acceptance. saveSpot is not called here.
        dialog.done = true;
        dialog.setVisible(false);
    }

    static void cancelButtonActionPerformed(SpotAssociationDialog dialog, ActionEvent event) {
        // Cancel leaves the stored flag set as it was, because only the copy in spotController was
        // edited.
        dialog.done = false;
        dialog.setVisible(false);
    }

    static void enableCheckActionPerformed(SpotAssociationDialog dialog, ActionEvent event) {
        // Only the selector's enabled state changes. Its ticks are kept while it is disabled, and
        // saveSpot copies them either way.
        dialog.spotPanelWidget.setEnabled(dialog.enableCheck.isSelected());
    }
}
