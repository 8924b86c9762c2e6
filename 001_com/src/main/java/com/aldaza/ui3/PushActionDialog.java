/*
 * Panel that edits one row's video push action: the enable flag, start or stop mode, duration and
 * delay choices, and the cameras involved. loadSettings copies the stored push data into a
 * ZoneSettingsTableModel for the camera list and sets the controls from the stored record.
 * commitSettings writes the model data, the flag, the choices and the mode back into that record.
 * updateEnabledStates brings the controls in line with the check box and the mode, and the static
 * handlers call it after toggles. confirm asks for at least one selected camera while the action
 * is enabled, then records the outcome in done and hides the panel.
 */
package com.aldaza.ui3;

import com.aldaza.ui.MessageDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.ChangeEvent;

public final class PushActionDialog extends com.aldaza.ui2.CallbackPanel {

	private JButton cancelButton;
	/**
	 * Delay choices, labelled from DeviceSettings.delayLabels. Its selected value is read from and
	 * written to push byte 12.
	 */
	private com.aldaza.ui4.ChoiceComboModel delayModel;
    /**
     * Duration choices, labelled from recordPeriodsB with periodCodes. Its selected value maps to
     * push byte 11.
     */
    private com.aldaza.ui4.ChoiceComboModel durationModel;
	JCheckBox enableCheckBox;
	private JComboBox delayComboBox;
	private JLabel delayLabel;
	private JRadioButton stopRadio;
    private JRadioButton startRadio;
    private JComboBox durationComboBox;
	private JLabel durationLabel;
    private com.aldaza.ui4.ChannelSelectorPanel cameraList;
    private ButtonGroup modeGroup;
    private JButton okButton;
    private JPanel durationPanel;
    private JPanel cameraPanel;
    private JPanel modePanel;
    /**
     * Row being edited; set in loadSettings and returned by commitSettings.
     */
    private EntryRecord target;

    /**
     * Builds every control and nested layout, then the two choice models. The models reach the
     * combo boxes only in loadSettings.
     */
    public PushActionDialog(com.aldaza.codec.AppContext localSession, com.aldaza.codec.Command command) {
		super(localSession, command);
		
        modeGroup = new ButtonGroup();
        enableCheckBox = new JCheckBox();
        durationPanel = new JPanel();
        durationLabel = new JLabel();
        durationComboBox = new JComboBox();
        delayLabel = new JLabel();
        delayComboBox = new JComboBox();
        modePanel = new JPanel();
        startRadio = new JRadioButton();
        stopRadio = new JRadioButton();
        cameraPanel = new JPanel();
        cameraList = new com.aldaza.ui4.ChannelSelectorPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        // Preferred size of 432 by 389 for the whole panel.
        setPreferredSize(new Dimension(432, 389));

        // Starts checked, but loadSettings overwrites it with the stored flag.
        enableCheckBox.setSelected(true);
        enableCheckBox.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("enable"));
        enableCheckBox.setActionCommand(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("enable"));
        enableCheckBox.setLabel(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("enable"));
        enableCheckBox.addActionListener(new EditorActionListener(this));

        // The duration panel gets a border with an empty title, unlike the titled mode and camera
        // panels.
        durationPanel.setBorder(BorderFactory.createTitledBorder(""));

        durationLabel.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("duration_"));

        durationComboBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        delayLabel.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("action_delay"));

        delayComboBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        GroupLayout compositeCompLayout = new GroupLayout(durationPanel);
        durationPanel.setLayout(compositeCompLayout);
        // In each row the label sits at the leading edge, and a stretchable gap pushes its combo
        // box to the trailing edge.
        compositeCompLayout.setHorizontalGroup(
            compositeCompLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(compositeCompLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(compositeCompLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(compositeCompLayout.createSequentialGroup()
                        .addComponent(durationLabel)
                        .addPreferredGap(ComponentPlacement.RELATED, 279, Short.MAX_VALUE)
                        .addComponent(durationComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Alignment.TRAILING, compositeCompLayout.createSequentialGroup()
                        .addComponent(delayLabel)
                        .addPreferredGap(ComponentPlacement.RELATED, 261, Short.MAX_VALUE)
                        .addComponent(delayComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        compositeCompLayout.setVerticalGroup(
            compositeCompLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(compositeCompLayout.createSequentialGroup()
                .addGroup(compositeCompLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(durationLabel)
                    .addComponent(durationComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(compositeCompLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(delayComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(delayLabel))
                )
        );

        durationLabel.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("duration_"));

        delayLabel.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("action_delay"));

        modePanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("mode")));

        // Both radios join modeGroup, so choosing one clears the other.
        modeGroup.add(startRadio);
        startRadio.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("start"));
        startRadio.setActionCommand(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("start"));
        startRadio.addChangeListener(new EditorChangeListener(this));

        modeGroup.add(stopRadio);
        stopRadio.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("stop_push"));
        stopRadio.addChangeListener(new ChangeForwarder(this));

        GroupLayout compositeCompLayout1 = new GroupLayout(modePanel);
        modePanel.setLayout(compositeCompLayout1);
        compositeCompLayout1.setHorizontalGroup(
            compositeCompLayout1.createParallelGroup(Alignment.LEADING)
            .addGroup(compositeCompLayout1.createSequentialGroup()
                .addGroup(compositeCompLayout1.createParallelGroup(Alignment.LEADING)
                    .addComponent(startRadio)
                    .addComponent(stopRadio))
                .addContainerGap(23, Short.MAX_VALUE))
        );
        // A trailing gap of at least 144 keeps the two radios at the top of the mode panel.
        compositeCompLayout1.setVerticalGroup(
            compositeCompLayout1.createParallelGroup(Alignment.LEADING)
            .addGroup(compositeCompLayout1.createSequentialGroup()
                .addComponent(startRadio)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(stopRadio)
                .addContainerGap(144, Short.MAX_VALUE))
        );

        startRadio.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("start"));

        stopRadio.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("stop_push"));

        cameraPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("associate_camera")));
        cameraPanel.setAutoscrolls(true);
        GroupLayout compositeCompLayout2 = new GroupLayout(cameraPanel);
        cameraPanel.setLayout(compositeCompLayout2);
        // The camera list starts at 256 wide and 179 high, and it can grow in both directions.
        compositeCompLayout2.setHorizontalGroup(
            compositeCompLayout2.createParallelGroup(Alignment.LEADING)
            .addGroup(compositeCompLayout2.createSequentialGroup()
                .addContainerGap()
                .addComponent(cameraList, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                .addContainerGap())
        );
        compositeCompLayout2.setVerticalGroup(
            compositeCompLayout2.createParallelGroup(Alignment.LEADING)
            .addGroup(compositeCompLayout2.createSequentialGroup()
                .addComponent(cameraList, GroupLayout.PREFERRED_SIZE, 179, Short.MAX_VALUE)
                .addContainerGap())
        );

        okButton.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("ok"));
        okButton.addActionListener(new ActionForwarderOwnerB(this));

        cancelButton.setText(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("cancel"));
        cancelButton.addActionListener(new ActionForwarderOwnerA(this));

        GroupLayout compositeLayout = new GroupLayout(this);
        setLayout(compositeLayout);
        // The layout runs downward from the check box to the duration panel, then the mode and
        // camera panels side by side, then the buttons at the trailing edge.
        compositeLayout.setHorizontalGroup(
            compositeLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(compositeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(compositeLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(durationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(enableCheckBox)
                    .addGroup(compositeLayout.createSequentialGroup()
                        .addComponent(modePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cameraPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(Alignment.TRAILING, compositeLayout.createSequentialGroup()
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        // The parallel group built with false keeps the mode and camera panels from resizing one
        // another, and the bottom container gap absorbs extra height.
        compositeLayout.setVerticalGroup(
            compositeLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(compositeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(enableCheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(durationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(compositeLayout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(modePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cameraPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(compositeLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        enableCheckBox.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("enable"));

        durationPanel.getAccessibleContext().setAccessibleName("");

        modePanel.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("mode"));

        cameraPanel.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()).getString("associate_camera"));
		
		// The camera list takes its resources from the session before any model is attached.
		cameraList.applyResources(localSession);
		
		label = session.getStrings().getString("video_push_action");
		
		// Both choice models are built once here and are reused on every loadSettings call.
		delayModel = new com.aldaza.ui4.ChoiceComboModel(session);
        delayModel.setLocalizedLabels(com.aldaza.data.DeviceSettings.delayLabels, null);
        durationModel = new com.aldaza.ui4.ChoiceComboModel(session);
        durationModel.setLocalizedLabels(com.aldaza.data.DeviceSettings.recordPeriodsB, com.aldaza.data.DeviceSettings.periodCodes);
	}
    
    /**
     * Must run before commitSettings or confirm, since it sets target and cameraModel, which both
     * of them use.
     */
    public final void loadSettings(EntryRecord entryRecord) {
        target = entryRecord;
        com.aldaza.data.VideoPushData pushDef = session.getDeviceSettings().eventActionSetting.getVideoPush(target.rowIndex, target.channelId);
        // The camera list edits this copy, so a cancelled dialog leaves the stored record
        // untouched.
        com.aldaza.data.VideoPushData copy = new com.aldaza.data.VideoPushData(pushDef.copyData());
        
        cameraModel = new ZoneSettingsTableModel(session, copy);
        cameraList.setModel(cameraModel);

        enableCheckBox.setSelected(pushDef.isActive());

        // Attaching the shared models here replaces the combo items set in the constructor.
        durationComboBox.setModel(durationModel);
        delayComboBox.setModel(delayModel);

        // Status byte 1 selects start mode; any other value, such as 0 or 2, selects stop mode.
        byte modeNum = pushDef.getStatusByte();
        if (modeNum == 1) {
            startRadio.setSelected(true);
        } else {
            stopRadio.setSelected(true);
        }

        // In start mode both choices are loaded from the record. In stop mode only the delay is,
        // so the duration box keeps whatever the reused model last held.
        if (startRadio.isSelected()) {
            durationComboBox.setEnabled(true);
            delayComboBox.setEnabled(true);
            
            delayModel.selectByValue(pushDef.getPushByte12());
            durationModel.selectByValue(pushDef.getPushByte11());

        } else if (stopRadio.isSelected()) {
            durationComboBox.setEnabled(false);
            delayComboBox.setEnabled(true);
            
            delayModel.selectByValue(pushDef.getPushByte12());
        }

        // Runs last so the check box can override the combo states set above. With the box
        // unchecked in start mode, for example, both combos end up disabled.
        updateEnabledStates();
    }

    /**
     * Writes the edits into the stored record for the same row and returns that row.
     */
    public final EntryRecord commitSettings() {
        com.aldaza.data.VideoPushData edited = cameraModel.getZoneSettings();
        // This local target is the stored push record, while this.target is the row being edited.
        com.aldaza.data.VideoPushData target = session.getDeviceSettings().eventActionSetting.getVideoPush(this.target.rowIndex, this.target.channelId);

        target.setData(edited.getData());
        target.setActive(enableCheckBox.isSelected());
        // Byte 11 is written only outside stop mode, so in stop mode the stored duration is kept.
        if (!stopRadio.isSelected()) {
            target.setPushByte11(durationModel.getSelectedValue());
        }
        // The delay is written in both modes.
        target.setPushByte12(delayModel.getSelectedValue());

        // Stop mode is stored as status 2 and start mode as 1, which loadSettings reads back as
        // stop and start.
        if (stopRadio.isSelected()) {
            target.setStatusByte((byte) 2);
        } else {
            target.setStatusByte((byte) 1);
        }
        
        return this.target;
    }

    /**
     * Syncs the controls with the check box and the mode. If neither radio is selected, the combos
     * keep their current state and only the panels follow the check box.
     */
    final void updateEnabledStates() {
        boolean isChecked = enableCheckBox.isSelected();
        durationPanel.setEnabled(isChecked);

        if (startRadio.isSelected()) {
            durationComboBox.setEnabled(isChecked);
            delayComboBox.setEnabled(isChecked);

        } else if (stopRadio.isSelected()) {
            // Duration has no use in stop mode, so its box stays disabled even while the action is
            // enabled.
            durationComboBox.setEnabled(false);
            delayComboBox.setEnabled(isChecked);
        }
        
        // The mode and camera panels are enabled or disabled as wholes, following the check box.
        com.aldaza.codec.AppContext.setPanelEnabled(modePanel, isChecked);
        com.aldaza.codec.AppContext.setPanelEnabled(cameraPanel, isChecked);
    }    

    /**
     * Each of the three toggle handlers only re-runs updateEnabledStates.
     */
    static void enableToggled(PushActionDialog dialog, ActionEvent event) {
        dialog.updateEnabledStates();
    }

    static void startModeChanged(PushActionDialog dialog, ChangeEvent event) {
        dialog.updateEnabledStates();
    }

    static void stopModeChanged(PushActionDialog dialog, ChangeEvent event) {
        dialog.updateEnabledStates();
    }

    /**
     * Counts the selected cameras only while the box is checked. With 3 cameras and none selected,
     * for example, the count stays 0: a warning is shown and the method returns with the panel
     * still open and done unchanged.
     */
    static void confirm(PushActionDialog dialog, ActionEvent event) {
        if (dialog.enableCheckBox.isSelected()) {
            // While enabled, at least one camera has to be chosen.
            ZoneSettingsTableModel model = dialog.cameraModel;
            int count = model.getItemCount();
            int selected = 0;
            for (int index = 0; index < count; index++) {
                if (model.isSelected(index)) {
                    selected++;
                }
            }
            if (selected <= 0) {
                // The warning text is the localised message with a full stop added.
                ResourceBundle strings = dialog.session.getStrings();
                MessageDialog warning = new MessageDialog(dialog.session, strings.getString("warning"),
                        strings.getString("at_least_one_camera_must_be_selected") + ".", null);
                dialog.session.dialogs.show(warning);
                return;
            }
        }
        dialog.done = true;
        dialog.setVisible(false);
    }

    /**
     * Records cancellation and hides the panel; no settings are written.
     */
    static void cancel(PushActionDialog dialog, ActionEvent event) {
        dialog.done = false;
        dialog.setVisible(false);
    }

    /**
     * Set in loadSettings and read by commitSettings and confirm, so it is null until the first
     * load.
     */
    ZoneSettingsTableModel cameraModel;
}
