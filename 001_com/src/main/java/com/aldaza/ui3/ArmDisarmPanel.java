/*
 * Edits a device's arm/disarm settings. loadSettings copies the mode, arm type, tamper type and
 * associate-switch bytes from the event matrix's settings view into three radio groups and a check
 * box, and hides the controls that the device's channel flags rule out. saveSettings writes the
 * controls back into that same view. refreshEnabledStates ties the type, tamper and schedule
 * controls to the selected mode, so it has to run again after any mode change. The OK handler may
 * switch off aux setting 0 and ask for confirmation before it closes the panel; dismiss and the
 * cancel handler close the panel with done set to true or false.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.SettingsView;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.ScheduledArDisarmSettingView;
import com.aldaza.ui2.CallbackPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public final class ArmDisarmPanel extends CallbackPanel {
	/**
	 * Settings view fetched from the device's event matrix in loadSettings and edited in place by
	 * saveSettings; it stays null until loadSettings runs.
	 */
	SettingsView armConfig;
	/**
	 * Row given to loadSettings and returned as is by saveSettings; the OK handler reaches the
	 * device through it.
	 */
	MotionSettingRow setting;
	
	/**
	 * Closes the panel as accepted: done is set before the panel is hidden, while the cancel
	 * handler sets it to false instead.
	 */
	final void dismiss() {
		done=true;
		setVisible(false);
	}
	
	/**
	 * Builds every control and its nested GroupLayouts, labelled from the Strings bundle for the
	 * panel's locale; callbackM goes to CallbackPanel unchanged, and no control shows a stored
	 * value until loadSettings runs.
	 */
	public ArmDisarmPanel(AppContext context, Command callbackM) {
		super(context, callbackM);
        modeGroup = new ButtonGroup();
        armTypeGroup = new ButtonGroup();
        tamperGroup = new ButtonGroup();
        modePanel = new JPanel();
        scheduleSettingButton = new JButton();
        hardwareModeButton = new JRadioButton();
        softwareModeButton = new JRadioButton();
        scheduleModeButton = new JRadioButton();
        typePanel = new JPanel();
        openTypeButton = new JRadioButton();
        closeTypeButton = new JRadioButton();
        tamperPanel = new JPanel();
        noneTamperButton = new JRadioButton();
        singleEndOfLineButton = new JRadioButton();
        doubleEndOfLineButton = new JRadioButton();
        associateSwitch1 = new JCheckBox();
        cancelButton = new JButton();
        okButton = new JButton();
		ResourceBundle strings=ResourceBundle.getBundle("com/aldaza/resources/Strings",this.getPanelLocale());
		modePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("arm_disarm_mode")));
        scheduleSettingButton.setText(strings.getString("schedule_setting"));
        scheduleSettingButton.addActionListener(new DefaultActionListener(this));
        // Putting the three mode buttons in one ButtonGroup makes them mutually exclusive, which
        // saveSettings relies on when it maps the selection to 0, 1 or 2.
        modeGroup.add(hardwareModeButton);
        hardwareModeButton.setText(strings.getString("hardware_mode"));
        hardwareModeButton.addChangeListener(new SelectionChangeListener(this));
        modeGroup.add(softwareModeButton);
        softwareModeButton.setText(strings.getString("software_mode"));
        softwareModeButton.addChangeListener(new ValueChangeListener(this));
        modeGroup.add(scheduleModeButton);
        scheduleModeButton.setText(strings.getString("schedule_mode"));
        scheduleModeButton.addChangeListener(new StateChangeListener(this));
        GroupLayout modePanelLayout = new GroupLayout(modePanel);
        modePanel.setLayout(modePanelLayout);
        // The schedule-setting button shares the schedule-mode row and is pushed right by a
        // stretchable gap whose preferred size is 178 pixels.
        modePanelLayout.setHorizontalGroup(
        		modePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(modePanelLayout.createSequentialGroup()
        				.addContainerGap()
        				.addGroup(modePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(hardwareModeButton)
        						.addComponent(softwareModeButton)
        						.addGroup(modePanelLayout.createSequentialGroup()
        								.addComponent(scheduleModeButton)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 178, Short.MAX_VALUE)
        								.addComponent(scheduleSettingButton)
        								)
        						)
        				.addContainerGap()
        				)
        				);
        // Vertically the schedule-setting button forms its own trailing group, so it sits at the
        // bottom beside the schedule-mode button instead of being stacked under the radios.
        modePanelLayout.setVerticalGroup(
        		modePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(modePanelLayout.createSequentialGroup()
        				.addContainerGap()
        				.addComponent(hardwareModeButton)
        				.addGap(18, 18, 18)
        				.addComponent(softwareModeButton)
        				.addGap(18, 18, 18)
        				.addComponent(scheduleModeButton)
        				.addContainerGap()
        				)
        				.addGroup(GroupLayout.Alignment.TRAILING, modePanelLayout.createSequentialGroup()
        						.addContainerGap(85, Short.MAX_VALUE)
        						.addComponent(scheduleSettingButton)
        						.addContainerGap()
        						)
        		);
        typePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("arm_type")));
        armTypeGroup.add(openTypeButton);
        openTypeButton.setText(strings.getString("open"));
        armTypeGroup.add(closeTypeButton);
        closeTypeButton.setText(strings.getString("close"));
        GroupLayout typePanelLayout = new GroupLayout(typePanel);
        typePanel.setLayout(typePanelLayout);
        typePanelLayout.setHorizontalGroup(
        		typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(typePanelLayout.createSequentialGroup()
        				.addContainerGap()
        				.addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(openTypeButton)
        						.addComponent(closeTypeButton))
        						.addContainerGap(103, Short.MAX_VALUE))
        						);
        typePanelLayout.setVerticalGroup(
        		typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addGroup(typePanelLayout.createSequentialGroup()
        						.addContainerGap()
        						.addComponent(openTypeButton)
        						.addGap(18, 18, 18)
        						.addComponent(closeTypeButton)
        						.addContainerGap(8, Short.MAX_VALUE))
        						);
        tamperPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("tamper")));
        tamperGroup.add(noneTamperButton);
        noneTamperButton.setText(strings.getString("none"));
        tamperGroup.add(singleEndOfLineButton);
        singleEndOfLineButton.setText(strings.getString("single_end_of_line"));
        tamperGroup.add(doubleEndOfLineButton);
        doubleEndOfLineButton.setText(strings.getString("double_end_of_line"));
        GroupLayout tamperPanelLayout = new GroupLayout(tamperPanel);
        tamperPanel.setLayout(tamperPanelLayout);
        tamperPanelLayout.setHorizontalGroup(
        		tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(tamperPanelLayout.createSequentialGroup()
        				.addContainerGap()
        				.addGroup(tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(noneTamperButton)
        						.addComponent(singleEndOfLineButton)
        						.addComponent(doubleEndOfLineButton)
        						)
        						.addContainerGap(55, Short.MAX_VALUE)
        						)
        						);
        tamperPanelLayout.setVerticalGroup(
        		tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(tamperPanelLayout.createSequentialGroup()
        				.addComponent(noneTamperButton)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        				.addComponent(singleEndOfLineButton)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        				.addComponent(doubleEndOfLineButton)
        				.addContainerGap(9, Short.MAX_VALUE)
        				)
        				);
        associateSwitch1.setText(strings.getString("associate_switch_1"));
        cancelButton.setText(strings.getString("cancel"));
        cancelButton.addActionListener(new ConfirmActionListener(this));
        okButton.setText(strings.getString("ok"));
        okButton.addActionListener(new ResetActionListener2(this));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        				.addContainerGap()
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(modePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(associateSwitch1)
        						.addGroup(layout.createSequentialGroup()
        								.addComponent(typePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        								.addComponent(tamperPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        								)
        						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        								.addComponent(okButton)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        								.addComponent(cancelButton)
        								)
        						)
        				.addContainerGap()
        				)
        				);
        // Gives OK and Cancel the same width whatever their label lengths.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});
        // The type and tamper panels share a non-resizable parallel group, so both take the height
        // of the taller one.
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        				.addContainerGap()
        				.addComponent(modePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        						.addComponent(tamperPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(typePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						)
        						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        						.addComponent(associateSwitch1)
        						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        								.addComponent(cancelButton)
        								.addComponent(okButton)
        								)
        								.addContainerGap()
        				)
        		);
        // label comes from the session's bundle, not from the locale-specific bundle used for the
        // controls above.
        label = this.session.getStrings().getString("arm_disarm_setting");
	}
	
	/**
	 * Must run before the panel is used: it stores the row, fetches the settings view, selects the
	 * controls from its stored bytes and finally syncs the enabled states.
	 */
	public final void loadSettings(MotionSettingRow row) {
		setting = row;
		armConfig = this.session.getDeviceSettings().eventMatrix.getSettingsView();
		
		// Without channel flag 131094 the hardware mode and both of its sub-panels are hidden; the
		// associate switch is hidden further down on the same flag.
		if(!this.session.getDeviceSettings().cameraCount.isChannelSet(131094)) {
			hardwareModeButton.setVisible(false);
			typePanel.setVisible(false);
			tamperPanel.setVisible(false);
		}
		// Flag 327726 hides only the tamper panel, even when hardware mode is offered.
		if(this.session.getDeviceSettings().cameraCount.isChannelSet(327726)) {
			tamperPanel.setVisible(false);
		}
		
		byte s;
		// Mode 0, 1 and 2 select hardware, software and schedule. Any other byte leaves the group
		// empty, and saveSettings would then store 2 for it.
		if((s=armConfig.getMode())==0) {
			hardwareModeButton.setSelected(true);
		}
		else if(s==1) {
			softwareModeButton.setSelected(true);
		}
		else if(s==2) {
			scheduleModeButton.setSelected(true);
		}
		
		// Only 1 means open; every other value, 0 included, shows as close.
		if((s=armConfig.getArmType())==1) {
			openTypeButton.setSelected(true);
		}
		else {
			closeTypeButton.setSelected(true);
		}
		
		// Tamper 0, 1 and 2 map to none, single and double end-of-line; another value selects
		// nothing and is saved back as 0.
		if((s=armConfig.getTamperType())==0) {
			noneTamperButton.setSelected(true);
		}
		else if(s==1) {
			singleEndOfLineButton.setSelected(true);
		}
		else if(s==2) {
			doubleEndOfLineButton.setSelected(true);
		}
		
		if(this.session.getDeviceSettings().cameraCount.isChannelSet(131094)) {
			// Any non-zero stored byte counts as checked; saving writes back only 1 or 0.
			if((s=armConfig.getAssociateSwitch())!=0) {
				associateSwitch1.setSelected(true);
			}
		}
		else {
			associateSwitch1.setVisible(false);
		}
		
		// Runs last so that the enabled states match the selections just made.
		refreshEnabledStates();
	}
	
	/**
	 * Writes the controls into armConfig in place and returns the same row. Only a change of mode
	 * triggers applyChanges, a menu rebuild and page 1805. Type, tamper and switch edits are
	 * only stored.
	 */
	public final MotionSettingRow saveSettings() {
		boolean modifiedMode;
		
		// When loadSettings has not fetched a view, nothing is written and setting is returned
		// unchanged.
		if(armConfig==null) {
			return setting;
		}
		// Falls back to 2 when neither hardware nor software is selected. For example, a stored
		// mode of 1 with hardware picked gives value 0, so modifiedMode becomes true.
		int value=hardwareModeButton.isSelected()?0:(softwareModeButton.isSelected()?1:2);
		// Must be compared before setMode overwrites the stored byte; after it, the comparison
		// would always be false.
		modifiedMode=value!=armConfig.getMode();
		armConfig.setMode((byte)value);
		value=openTypeButton.isSelected()?1:0;
		armConfig.setArmType((byte)value);
		// Double end-of-line wins, then single, and 0 (none) otherwise.
		value=doubleEndOfLineButton.isSelected()?2:(singleEndOfLineButton.isSelected()?1:0);
		armConfig.setTamperType((byte)value);
		value=associateSwitch1.isSelected()?1:0;
		armConfig.setAssociateSwitch((byte)value);
		
		if(modifiedMode) {
			this.session.getDeviceSettings().updateSupportFlags();
			this.session.menuTree.buildMenu();
			this.session.dialogs.showPage(1805);
		}
		
		return setting;
	}
	
	/**
	 * The schedule-setting button is usable only in schedule mode, and the type panel only in
	 * hardware mode.
	 */
	final void refreshEnabledStates() {
		scheduleSettingButton.setEnabled(scheduleModeButton.isSelected());
		AppContext.setPanelEnabled(typePanel, hardwareModeButton.isSelected());
		// With flag 196620 set, the tamper panel stays disabled in every mode; otherwise it
		// follows hardware mode like the type panel.
		if(!this.session.getDeviceSettings().cameraCount.isChannelSet(196620)) {
			AppContext.setPanelEnabled(tamperPanel, hardwareModeButton.isSelected());
		}
		else {
			AppContext.setPanelEnabled(tamperPanel, false);
		}
	}

	/**
	 * Builds a new schedule dialog on each call and shows it through the session's dialogs,
	 * passing null as its second argument.
	 */
	static void onScheduleSettingAction(ArmDisarmPanel panel, ActionEvent event) {
		ScheduledArDisarmSettingView dialog = new ScheduledArDisarmSettingView(panel.session, null);
		panel.session.dialogs.show(dialog);
	}

	/**
	 * Recomputes the enabled states from the current radio selection; the event's contents are not
	 * read.
	 */
	static void onModeChanged(ArmDisarmPanel panel, ChangeEvent event) {
		panel.refreshEnabledStates();
	}

	/**
	 * Closes without accepting: done is false and nothing is written to armConfig here, so the
	 * stored settings keep their values.
	 */
	static void onCancelAction(ArmDisarmPanel panel, ActionEvent event) {
		panel.done = false;
		panel.setVisible(false);
	}

	/**
	 * Needs loadSettings to have run, because it reads setting and armConfig. The aux-alarm step
	 * comes first and takes effect even when the confirmation below keeps the panel open.
	 */
	static void onOkAction(ArmDisarmPanel panel, ActionEvent event) {
		// Alarm 1 is switched off when hardware arm/disarm takes over
		if (panel.setting.device.getDeviceSettings().cameraCount.isChannelSet(196641) && panel.hardwareModeButton.isSelected()
				&& panel.setting.device.getDeviceSettings().eventMatrix.getAuxSettings(0).isActive()
				&& panel.setting.device.getDeviceSettings().eventMatrix.getAuxSettings(0).getExtra() == 0) {
			// Deactivates aux setting 0 directly in the device settings and then informs the user
			// with a message box.
			panel.setting.device.getDeviceSettings().eventMatrix.getAuxSettings(0).setActive(false);
			JOptionPane.showMessageDialog(panel, panel.setting.device.getStrings().getString("alarm_1_disabled_due_to_hw_arm_disarm_enabled"));
		}
		// Enabling the associated switch needs confirmation first
		if ((panel.armConfig.getAssociateSwitch() != 0) != panel.associateSwitch1.isSelected() && panel.associateSwitch1.isSelected()) {
			ResourceBundle bundle = panel.session.getStrings();
			ConfirmDialog dialog = new ConfirmDialog(panel.session,
					bundle.getString("enabling_arm_disarm_associate_switch_1_feature_will_disable_all_event_actions_on_the_switch_are_you_sure_"),
					new AssociateSwitchConfirmCallback(panel, panel));
			panel.session.dialogs.show(dialog);
			// Returns without dismiss, so the panel stays open while the confirm dialog is shown.
			return;
		}
		panel.dismiss();
	}

    private ButtonGroup modeGroup;
    private ButtonGroup tamperGroup;
    private ButtonGroup armTypeGroup;
    private JButton cancelButton;
    JCheckBox associateSwitch1;
    private JRadioButton doubleEndOfLineButton;
    private JButton okButton;
    JRadioButton hardwareModeButton;
    private JRadioButton scheduleModeButton;
    private JRadioButton softwareModeButton;
    private JPanel modePanel;
    private JPanel typePanel;
    private JRadioButton openTypeButton;
    private JRadioButton closeTypeButton;
    private JPanel tamperPanel;
    private JRadioButton noneTamperButton;
    private JRadioButton singleEndOfLineButton;
    private JButton scheduleSettingButton;
}
