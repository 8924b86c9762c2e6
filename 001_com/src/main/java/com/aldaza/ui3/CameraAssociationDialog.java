/*
 * Panel for choosing which cameras a row's event action associates with. An enable checkbox and
 * two channel selector lists edit a working copy of the row's ExtendedFlagSet, and save writes
 * that copy back into the device's eventActionSetting. load must run first, because it sets item
 * and builds the list models. The second list appears only when a fixed cameraCount channel check
 * passes. OK refuses to close while the checkbox is on and no camera is selected in either list;
 * OK and Cancel both record the outcome in done and hide the panel.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.EventHandler;
import com.aldaza.data.ExtendedFlagSet;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChannelSelectorPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public final class CameraAssociationDialog extends CallbackPanel
{
    private JButton cancelButton;
    JCheckBox enableCheckBox;
    ChannelSelectorPanel localCameraList;
    private JButton okButton;
    ChannelSelectorPanel remoteCameraList;
    /**
     * Row whose flags are edited; load sets it, and save uses it to find the stored
     * ExtendedFlagSet.
     */
    private MotionSettingRow item;
    /**
     * Model built with false in load and shown in remoteCameraList; its flags are what save writes
     * back.
     */
    CameraListModel localModel;
    /**
     * Model shown in localCameraList; it stays null unless load found the channel check passing,
     * and handleOk allows for that.
     */
    CameraListModel remoteModel;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public CameraAssociationDialog(AppContext host, Command parent)
    {
        super(host, parent);
        enableCheckBox = new JCheckBox();
        localCameraList = new ChannelSelectorPanel();
        remoteCameraList = new ChannelSelectorPanel();
        cancelButton = new JButton();
        okButton = new JButton();

        // Control texts come from the bundle for the panel's locale, while label below is read
        // from the session's strings.
        ResourceBundle res = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        enableCheckBox.setText(res.getString("enable_associating_live_cameras"));
        enableCheckBox.addActionListener(new SettingsDelegateListener(this));
        localCameraList.setBorder(BorderFactory.createTitledBorder(res.getString("local_cameras")));
        remoteCameraList.setBorder(BorderFactory.createTitledBorder(res.getString("remote_cameras")));
        remoteCameraList.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        cancelButton.setText(res.getString("cancel"));
        cancelButton.addActionListener(new CancelDelegateListener(this));
        okButton.setText(res.getString("ok"));
        okButton.addActionListener(new ActionRelayFour(this));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(enableCheckBox).addGroup(layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)).addGroup(layout.createSequentialGroup().addComponent(localCameraList, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(remoteCameraList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(enableCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(localCameraList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(remoteCameraList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        localCameraList.getAccessibleContext().setAccessibleParent(this);

        remoteCameraList.applyResources(session);
        localCameraList.applyResources(session);
        label = session.getStrings().getString("live_action");
    }

    public final void load(MotionSettingRow item)
    {
        this.item = item;
        DeviceSettings config = session.getDeviceSettings();
        EventHandler st = config.eventActionSetting;
        ExtendedFlagSet flags = st.getExtendedFlagSet(item.rowIndex, item.channelId);
        // The lists work on a new ExtendedFlagSet built from copyData() rather than on the stored
        // set, and both models share this one object.
        ExtendedFlagSet copy = new ExtendedFlagSet(flags.copyData());
        localModel = new CameraListModel(session, copy, false);    // remote
        remoteCameraList.setModel(localModel);
        enableCheckBox.setSelected(flags.isActive());
        // Each list is enabled only while the checkbox is ticked, matching what handleAction does
        // on later toggles.
        remoteCameraList.setEnabled(enableCheckBox.isSelected());
        // When this check fails, the local list is hidden and remoteModel is not assigned.
        if (config.cameraCount.isChannelSet(327728))
        {
            remoteModel = new CameraListModel(session, copy, true);  // local
            localCameraList.setModel(remoteModel);
            localCameraList.setEnabled(enableCheckBox.isSelected());
        }
        else
            localCameraList.setVisible(false);
    }

    public final MotionSettingRow save()
    {
        // Selection data comes from localModel alone and the active flag from the checkbox; load
        // must have run, or localModel and item are null.
        ExtendedFlagSet data = localModel.getFlags();
        DeviceSettings config = session.getDeviceSettings();
        EventHandler st = config.eventActionSetting;
        ExtendedFlagSet flags = st.getExtendedFlagSet(item.rowIndex, item.channelId);
        flags.setData(data.getData());
        flags.setActive(enableCheckBox.isSelected());
        return item;
    }

    static void handleAction(CameraAssociationDialog dialog, ActionEvent event)
    {
        dialog.remoteCameraList.setEnabled(dialog.enableCheckBox.isSelected());
        // Repeats load's channel check, so the list hidden by load is left untouched.
        if (dialog.session.getDeviceSettings().cameraCount.isChannelSet(327728))
            dialog.localCameraList.setEnabled(dialog.enableCheckBox.isSelected());
    }

    static void handleCancel(CameraAssociationDialog dialog, ActionEvent event)
    {
        // Cancel sets done to false and hides the panel without writing any settings.
        dialog.done = false;
        dialog.setVisible(false);
    }

    static void handleOk(CameraAssociationDialog dialog, ActionEvent event)
    {
        // E.g. with the checkbox on, localModel at 0 selected and remoteModel null, the warning is
        // shown and the panel stays open; with the checkbox off, OK closes even with nothing
        // selected.
        if (dialog.enableCheckBox.isSelected() && dialog.localModel.getSelectedCount() <= 0
                && (dialog.remoteModel == null || dialog.remoteModel.getSelectedCount() <= 0))
        {
            ResourceBundle res = dialog.session.getStrings();
            MessageDialog message = new MessageDialog(dialog.session, res.getString("warning"),
                    res.getString("at_least_one_camera_must_be_selected") + ".", null);
            dialog.session.dialogs.show(message);
            return;
        }
        // Reached only after validation passes; done is set before the panel is hidden.
        dialog.done = true;
        dialog.setVisible(false);
    }
}
