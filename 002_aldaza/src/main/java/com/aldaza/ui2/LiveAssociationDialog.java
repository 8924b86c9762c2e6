/*
 * Dialog for choosing which cameras a table row's live action is linked to, and whether that link
 * is on. load reads the stored live-action setting for the cell's source type and index, wraps a
 * new LiveActionSetting built from its cameras in a ScheduleFlagsModel for the camera grid, and
 * copies the enabled state to the check box. okPressed refuses to close while association is on
 * and no camera is selected. save copies the edited selection and the check box state into the
 * stored setting and returns the cell. load must run before save, because save uses the item and
 * model that load sets.
 */
package com.aldaza.ui2;

import com.aldaza.dialog.NoticePanel;
import com.aldaza.listeners.NumberGridPanel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.EventActionTable;
import com.aldaza.settings.LiveActionSetting;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;

public final class LiveAssociationDialog extends BaseDialog
{
    private JButton cancelButton;

    public LiveAssociationDialog(AppContext appcontext, BackgroundTask backgroundtask)
    {
        super(appcontext, backgroundtask);
        cameraList = new NumberGridPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        associateCheckBox = new JCheckBox();
        // The button and check box labels come from the Strings bundle for the dialog's locale.
        ResourceBundle resourcebundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getResourceLocale());
        okButton.setText(resourcebundle.getString("ok"));
        okButton.addActionListener(new ForwardingActionListenerD(this));
        cancelButton.setText(resourcebundle.getString("cancel"));
        cancelButton.addActionListener(new ForwardingActionListenerE(this));
        associateCheckBox.setText(resourcebundle.getString("enable_associating_live_cameras"));
        associateCheckBox.addActionListener(new ForwardingActionListenerF(this));
        GroupLayout grouplayout = new GroupLayout(this);
        setLayout(grouplayout);
        // The camera grid prefers 249 pixels and stretches with the dialog. OK is fixed at 57
        // pixels, and the OK and Cancel pair is trailing-aligned.
        grouplayout.setHorizontalGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(grouplayout.createSequentialGroup().addContainerGap().addGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, grouplayout.createSequentialGroup().addComponent(okButton, -2, 57, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)).addComponent(associateCheckBox).addComponent(cameraList, -1, 249, 32767)).addContainerGap()));
        // Vertical order: check box, camera grid at its preferred height, a stretchable gap, then
        // OK and Cancel aligned on their baseline.
        grouplayout.setVerticalGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, grouplayout.createSequentialGroup().addContainerGap().addComponent(associateCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cameraList, -2, -1, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addContainerGap()));
        cameraList.applyLabels(context);
        title = context.getBundle().getString("live_action");
    }

    private JButton okButton;
    private BaseSettingsCell item;
    ScheduleFlagsModel cameraListModel;
    NumberGridPanel cameraList;
    JCheckBox associateCheckBox;

    public final void load(BaseSettingsCell basesettingscell)
    {
        item = basesettingscell;
        DeviceSettings devicesettings = context.getSettings();
        EventActionTable eventactiontable = devicesettings.eventActionSetting;
        LiveActionSetting current = eventactiontable.getLiveAction(item.sourceType, item.index);
        // The grid works on a new LiveActionSetting built from the stored cameras. The stored
        // setting's selection is set in save.
        LiveActionSetting copy = new LiveActionSetting(current.getCameras());
        cameraListModel = new ScheduleFlagsModel(context, copy);
        cameraList.setModel(cameraListModel);
        associateCheckBox.setSelected(current.isEnabled());
        // The grid starts enabled only when association is on, the same rule associationToggled
        // applies on later clicks.
        cameraList.setEnabled(associateCheckBox.isSelected());
    }

    public final BaseSettingsCell save()
    {
        // If load was never called, cameraListModel and item are still null and this throws
        // NullPointerException.
        LiveActionSetting edited = cameraListModel.getScheduleData();
        DeviceSettings devicesettings = context.getSettings();
        EventActionTable eventactiontable = devicesettings.eventActionSetting;
        LiveActionSetting stored = eventactiontable.getLiveAction(item.sourceType, item.index);
        // Only the selection and the enabled flag of the stored setting are set here.
        stored.setSelection(edited.getSelection());
        stored.setEnabled(associateCheckBox.isSelected());
        return item;
    }

    // Closes only if association is off or at least one camera is selected.
    static void okPressed(LiveAssociationDialog dialog, ActionEvent event)
    {
        if(dialog.associateCheckBox.isSelected())
        {
            ScheduleFlagsModel model = dialog.cameraListModel;
            int count = model.getCameraCount();
            int selected = 0;
            // Counts the selected cameras across the whole model. For example, with 4 cameras and
            // none selected, selected stays 0 and a warning is shown instead of closing.
            for(int i = 0; i < count; i++)
            {
                if(model.isCameraSelected(i))
                {
                    selected++;
                }
            }
            if(selected <= 0)
            {
                ResourceBundle bundle = dialog.context.getBundle();
                // The warning is shown through the context's dialog host. The method then returns,
                // leaving confirmed unchanged and this dialog visible.
                NoticePanel noticepanel = new NoticePanel(dialog.context, bundle.getString("warning"),
                        bundle.getString("at_least_one_camera_must_be_selected") + ".", null);
                dialog.context.dialogHost.show(noticepanel);
                return;
            }
        }
        dialog.confirmed = true;
        dialog.setVisible(false);
    }

    static void cancelPressed(LiveAssociationDialog dialog, ActionEvent event)
    {
        // Cancel clears confirmed and hides the dialog without checking the camera selection.
        dialog.confirmed = false;
        dialog.setVisible(false);
    }

    static void associationToggled(LiveAssociationDialog dialog, ActionEvent event)
    {
        // Keeps the camera grid's enabled state in step with the check box on every click.
        dialog.cameraList.setEnabled(dialog.associateCheckBox.isSelected());
    }
}
