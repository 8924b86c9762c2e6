/*
 * Panel for editing one channel's motion zone type. Three radio buttons in one group choose
 * normal, fire or entry/exit mode, and two combos choose the entry and exit delays, which are
 * enabled only while entry/exit is selected. load reads the channel's record from the settings'
 * eventMatrix into the controls, and save writes them back to the same record, so load must run
 * before save to set item. The OK and Cancel handlers set done and hide the panel without touching
 * the settings.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.ChannelRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RecordTable;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChoiceComboModel;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public final class ZoneSettingsDialog extends CallbackPanel
{
    private ButtonGroup buttonGroup;
    private JRadioButton normalRadio;
    private JRadioButton fireZoneRadio;
    private JRadioButton entryExitRadio;
    /**
     * Row being edited; load sets it, and save uses it only for its channelId.
     */
    private MotionSettingRow item;
    private JButton okButton;
    private JButton cancelButton;
    private JComboBox entryDelayCombo;
    private JLabel entryDelayLabel;
    /**
     * Created in the constructor with the shared delay labels and installed on entryDelayCombo by
     * load; save reads the delay from the model, not from the combo.
     */
    private ChoiceComboModel entryDelayModel;
    private JComboBox exitDelayCombo;
    private JLabel exitDelayLabel;
    private ChoiceComboModel exitDelayModel;
    /**
     * Holds both delay labels and combos so they can be enabled or disabled together.
     */
    private JPanel delayPanel;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ZoneSettingsDialog(AppContext host, Command parent)
    {
        super(host, parent);
        buttonGroup = new ButtonGroup();
        normalRadio = new JRadioButton();
        fireZoneRadio = new JRadioButton();
        entryExitRadio = new JRadioButton();
        okButton = new JButton();
        cancelButton = new JButton();
        delayPanel = new JPanel();
        exitDelayCombo = new JComboBox();
        exitDelayLabel = new JLabel();
        entryDelayCombo = new JComboBox();
        entryDelayLabel = new JLabel();

        // Adding the radios to one ButtonGroup keeps at most one of them selected.
        buttonGroup.add(normalRadio);
        ResourceBundle res = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        normalRadio.setText(res.getString("normal"));
        buttonGroup.add(fireZoneRadio);
        fireZoneRadio.setText(res.getString("fire_zone"));
        buttonGroup.add(entryExitRadio);
        entryExitRadio.setText(res.getString("entry_exit_zone"));
        // Every mode radio refreshes the delay panel when selected.
        normalRadio.addActionListener(new ActionRelayThree(this));
        fireZoneRadio.addActionListener(new ActionRelayThree(this));
        entryExitRadio.addActionListener(new ActionRelayThree(this));
        okButton.setText(res.getString("ok"));
        okButton.addActionListener(new ActionRelayOne(this));
        cancelButton.setText(res.getString("cancel"));
        cancelButton.addActionListener(new ActionRelayTwo(this));
        // Both delay combos start with placeholder lists, which load replaces with the
        // ChoiceComboModels.
        exitDelayCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        exitDelayLabel.setText(res.getString("exit_delay_"));
        entryDelayCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        entryDelayLabel.setText(res.getString("entry_delay_"));
        // The inner layout stacks the entry row above the exit row, with labels in one column and
        // combos in the next.
        GroupLayout layout = new GroupLayout(delayPanel);
        delayPanel.setLayout(layout);
        layout.setHorizontalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(exitDelayLabel).addComponent(entryDelayLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(entryDelayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(exitDelayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );
        layout.setVerticalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(entryDelayLabel).addComponent(entryDelayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(exitDelayLabel).addComponent(exitDelayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);
        // The outer layout right-aligns OK (fixed at 57 px wide) and Cancel at the bottom, and
        // places delayPanel 18 px to the right of the entry/exit radio.
        groupLayout.setHorizontalGroup
        (
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, groupLayout.createSequentialGroup().addContainerGap(215, Short.MAX_VALUE).addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton).addContainerGap()).addGroup(groupLayout.createSequentialGroup().addContainerGap().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(normalRadio).addComponent(fireZoneRadio).addGroup(groupLayout.createSequentialGroup().addComponent(entryExitRadio).addGap(18, 18, 18).addComponent(delayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        groupLayout.setVerticalGroup
        (
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, groupLayout.createSequentialGroup().addContainerGap().addComponent(normalRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(fireZoneRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(delayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(entryExitRadio)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addContainerGap()));

        // label is inherited from CallbackPanel and read from the host's strings, unlike the
        // control texts, which come from the bundle for the panel locale.
        label = host.getStrings().getString("motion_zone_type");
        entryDelayModel = new ChoiceComboModel(session);
        // Both models get the same DeviceSettings.delayLabels, so entry and exit offer identical
        // choices.
        entryDelayModel.setLocalizedLabels(DeviceSettings.delayLabels, null);
        exitDelayModel = new ChoiceComboModel(session);
        exitDelayModel.setLocalizedLabels(DeviceSettings.delayLabels, null);
    }

    public final void load(MotionSettingRow item)
    {
        this.item = item;
        DeviceSettings config = session.getDeviceSettings();
        RecordTable rt = config.eventMatrix;
        ChannelRecord view = rt.getStatusView(item.channelId);
        byte motionMode = view.getMode();
        // Mode 1 selects fire, 2 selects entry/exit, and any other byte, including 0, selects
        // normal, so one radio is always selected after load.
        switch (motionMode)
        {
        default:
            normalRadio.setSelected(true);
            break;

        case 1:
            fireZoneRadio.setSelected(true);
            break;

        case 2:
            entryExitRadio.setSelected(true);
            break;
        }
        byte entryDelay = view.getEntryDelay();
        byte exitDelay = view.getExitDelay();
        // Each model is given its stored delay byte through selectByValue before it is installed
        // on its combo.
        entryDelayModel.selectByValue(entryDelay);
        entryDelayCombo.setModel(entryDelayModel);
        exitDelayModel.selectByValue(exitDelay);
        exitDelayCombo.setModel(exitDelayModel);
        // Syncs the delay panel's enabled state with the mode just loaded, because setSelected
        // fires no action event.
        updateDelayPanel();
    }

    public final MotionSettingRow save()
    {
        DeviceSettings config = session.getDeviceSettings();
        RecordTable rt = config.eventMatrix;
        ChannelRecord view = rt.getStatusView(item.channelId);
        // Writes 1 for fire, 2 for entry/exit and 0 otherwise; e.g. a stored mode of 5 loads as
        // normal and is saved back as 0.
        if (fireZoneRadio.isSelected())
            view.setMode((byte) 1);
        else
        if (entryExitRadio.isSelected())
            view.setMode((byte) 2);
        else
            view.setMode((byte) 0);
        // Delays are written even when the mode is not entry/exit, taking whatever the disabled
        // combos last held.
        view.setEntryDelay(entryDelayModel.getSelectedValue());
        view.setExitDelay(exitDelayModel.getSelectedValue());
        return item;
    }

    final void updateDelayPanel()
    {
        // The delay controls are usable only while the entry/exit radio is selected.
        AppContext.setPanelEnabled(delayPanel, entryExitRadio.isSelected());
    }

    static void handleAction(ZoneSettingsDialog dialog, ActionEvent event)
    {
        dialog.updateDelayPanel();
    }

    static void handleOk(ZoneSettingsDialog dialog, ActionEvent event)
    {
        // Sets done without any validation and hides the panel; nothing is written here.
        dialog.done = true;
        dialog.setVisible(false);
    }

    static void handleCancel(ZoneSettingsDialog dialog, ActionEvent event)
    {
        // Clears done and hides the panel, leaving the stored record unchanged.
        dialog.done = false;
        dialog.setVisible(false);
    }
}
