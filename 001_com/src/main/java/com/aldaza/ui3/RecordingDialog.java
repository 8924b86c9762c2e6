/*
 * Panel for editing the recording action of one event row. populate reads the row's SmallFlagSet
 * and loads the check box, the stop-delay combo, the auto/1-fps radio buttons and a camera
 * selector. The selector edits a separate SmallFlagSet built from copyData. collect writes the
 * selector data, the check box, the delay and the mode back into the live flag set and returns the
 * same entry. Because of this, populate must run before collect or onOk, since entry and selection
 * are set only there. onOk and onCancel set done and hide the panel. onOk keeps the panel open
 * when recording is enabled but no camera is chosen.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.SmallFlagSet;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChannelSelectorPanel;
import com.aldaza.ui4.ChoiceComboModel;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public final class RecordingDialog extends CallbackPanel
{
	private JButton	cancelButton;

    /**
     * Package-private so that the static handlers below can read it.
     */
    JCheckBox enableCheckBox;
	private JButton	okButton;
	private ChannelSelectorPanel	cameraList;
	private JPanel	cameraPanel;
    private JComboBox stopDelayCombo;
	private JPanel	durationPanel;
	private JLabel	durationLabel;
	private JRadioButton	fpsRadio;
	private ButtonGroup	modeGroup;
	private JRadioButton	autoRadio;
	private JPanel	modePanel;
	/**
	 * The row given to populate. collect uses its rowIndex and channelId to find the live flag set
	 * again, then returns it.
	 */
	private CameraRecord	entry;

	public RecordingDialog(AppContext context, Command command) {
		super(context, command);

		modeGroup = new ButtonGroup();

		ResourceBundle resources;
		GroupLayout durationLayout;
		GroupLayout modeLayout;
		GroupLayout cameraLayout;
		GroupLayout dialogLayout;

		enableCheckBox = new JCheckBox();
		durationPanel = new JPanel();
		durationLabel = new JLabel();
		stopDelayCombo = new JComboBox<>();
		modePanel = new JPanel();
		autoRadio = new JRadioButton();
		fpsRadio = new JRadioButton();
		cameraPanel = new JPanel();
		cameraList = new ChannelSelectorPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		// Checked here by default. populate overwrites this with the flag set's active state.
		enableCheckBox.setSelected(true);
		// The strings for this layout come from the panel's locale. Later code uses the session's
		// own bundle instead.
		resources = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		enableCheckBox.setText(resources.getString("enable_recording"));
		enableCheckBox.addActionListener(new OkActionListener(this));

		durationPanel.setBorder(BorderFactory.createTitledBorder(resources.getString("recording_extention")));

		durationLabel.setText(resources.getString("on_event_reset_stop_recording_after:"));

		// populate swaps this model for stopDelayModel, so these four entries are never shown once
		// populate has run.
		stopDelayCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		durationLayout = new GroupLayout(durationPanel);
		durationPanel.setLayout(durationLayout);
		durationLayout.setHorizontalGroup(durationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(durationLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(durationLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 124, Short.MAX_VALUE)
				.addComponent(stopDelayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
		durationLayout.setVerticalGroup(durationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(durationLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(durationLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(durationLabel)
					.addComponent(stopDelayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(20, Short.MAX_VALUE))
		);

		modePanel.setBorder(BorderFactory.createTitledBorder(resources.getString("recording_mode")));

		modeGroup.add(autoRadio);
		autoRadio.setText(resources.getString("auto"));

		modeGroup.add(fpsRadio);
		fpsRadio.setText(resources.getString("1_fps"));

		modeLayout = new GroupLayout(modePanel);
		modePanel.setLayout(modeLayout);
		modeLayout.setHorizontalGroup(modeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(modeLayout.createSequentialGroup()
				.addGroup(modeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(autoRadio)
					.addComponent(fpsRadio))
				.addContainerGap(41, Short.MAX_VALUE))
		);
		modeLayout.setVerticalGroup(modeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(modeLayout.createSequentialGroup()
				.addComponent(autoRadio)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(fpsRadio)
				.addContainerGap(121, Short.MAX_VALUE))
		);

		cameraPanel.setBorder(BorderFactory.createTitledBorder(resources.getString("recording_camera")));

		cameraLayout = new GroupLayout(cameraPanel);
		cameraPanel.setLayout(cameraLayout);
		cameraLayout.setHorizontalGroup(cameraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(cameraLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(cameraList, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
				.addContainerGap())
		);
		cameraLayout.setVerticalGroup(cameraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(cameraLayout.createSequentialGroup()
				.addComponent(cameraList, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
				.addContainerGap())
		);

		okButton.setText(resources.getString("ok"));
		okButton.addActionListener(new CancelActionListener(this));

		cancelButton.setText(resources.getString("cancel"));
		cancelButton.addActionListener(new ResetActionListener(this));

		dialogLayout = new GroupLayout(this);
		this.setLayout(dialogLayout);
		dialogLayout.setHorizontalGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(dialogLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(enableCheckBox)
					.addGroup(dialogLayout.createSequentialGroup()
						.addComponent(modePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cameraPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addComponent(durationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(GroupLayout.Alignment.TRAILING, dialogLayout.createSequentialGroup()
						.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cancelButton)))
				.addContainerGap())
		);
		dialogLayout.setVerticalGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(dialogLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(enableCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(durationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(modePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(cameraPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(cancelButton, GroupLayout.Alignment.TRAILING)
					.addComponent(okButton, GroupLayout.Alignment.TRAILING))
				.addContainerGap())
		);

		modePanel.getAccessibleContext().setAccessibleName(resources.getString("recording_mode"));
		cameraPanel.getAccessibleContext().setAccessibleName(resources.getString("recording_camera"));

		cameraList.applyResources(context);


        label = session.getStrings().getString("recording_action");

        stopDelayModel = new ChoiceComboModel(session);
        // The options come from DeviceSettings.recordPeriods. selectByValue and getSelectedValue
        // convert between the chosen option and the byte stored in the flag set's mode byte.
        stopDelayModel.setLocalizedLabels(DeviceSettings.recordPeriods, null);

    }

    private ChoiceComboModel stopDelayModel;

    /**
     * Loads the dialog from the live flag set for entry's rowIndex and channelId. Ticking cameras
     * changes only the new SmallFlagSet held by selection, until collect copies its data back.
     */
    public final void populate(CameraRecord entry) {
        this.entry = entry;

        SmallFlagSet flags;
        flags = session.getDeviceSettings().eventActionSetting.getFlagSet(entry.rowIndex, entry.channelId);
        SmallFlagSet copy;
        // Wrapped in a new SmallFlagSet object. BooleanBitModel and cameraList work against that
        // object, not the live one.
        copy = new SmallFlagSet(flags.copyData());
        selection = new BooleanBitModel(session, copy);
        cameraList.setModel(selection);

        //apply enabled flag
        enableCheckBox.setSelected(flags.isActive());

        //set combo shared model and select correct index
        stopDelayModel.selectByValue(flags.getModeByte());
        stopDelayCombo.setModel(stopDelayModel);

        byte v;
        // A status byte of 0 selects Auto and any other value selects 1 fps. Since collect only
        // writes 0 or 1, a stored 2 would show as 1 fps and be saved back as 1.
        v = flags.getStatusByte();
        if (v == 0) autoRadio.setSelected(true);
        else fpsRadio.setSelected(true);

        // Runs after the check box is set, so the three panels match the loaded active state.
        updateEnabledState();
    }

    /**
     * Needs a prior populate, because entry and selection are null before it. The settings are
     * changed in place, and the returned entry is the same object that was passed in.
     */
    public final CameraRecord collect() {
        SmallFlagSet flags;
        flags = selection.getSource();

        SmallFlagSet src;
        src = session.getDeviceSettings().eventActionSetting.getFlagSet(entry.rowIndex, entry.channelId);

        SmallFlagSet dest;
        // This is the same object as src, not a copy. Every setter below changes the device
        // settings directly.
        dest = src;

        // Replaces the live camera bits with the ones edited in the selector.
        dest.setData(flags.getData());

        //copy check box flag
        //save stop recording delay selection
        //and fps setting
        dest.setActive(enableCheckBox.isSelected());
        dest.setModeByte(stopDelayModel.getSelectedValue());
        // Mode is stored as 1 for the 1-fps radio and 0 otherwise, which matches the test in
        // populate.
        if (fpsRadio.isSelected()) dest.setStatusByte((byte)1);
        else dest.setStatusByte((byte)0);

        return entry;
    }

    /**
     * Enables the duration, mode and camera panels when the check box is ticked, and disables all
     * three when it is not.
     */
    final void updateEnabledState() {
        boolean selected;
        selected = enableCheckBox.isSelected();
        AppContext.setPanelEnabled(durationPanel, selected);
        AppContext.setPanelEnabled(modePanel, selected);
        AppContext.setPanelEnabled(cameraPanel, selected);
    }

    static void onEnableToggle(RecordingDialog dialog, ActionEvent event) {
        dialog.updateEnabledState();
    }

    /**
     * When recording is disabled, the camera check is skipped and the dialog always closes as
     * accepted.
     */
    static void onOk(RecordingDialog dialog, ActionEvent event) {
        // when recording is enabled, at least one camera has to be chosen
        if (dialog.enableCheckBox.isSelected()) {
            BooleanBitModel model;
            model = dialog.selection;
            int size;
            size = model.getItemCount();
            int selectedCount = 0;
            // Counts the ticked cameras in the selection model. For example, with 8 items and none
            // ticked, selectedCount stays 0 and a warning is shown.
            for (int i = 0; i < size; i++) {
                if (model.isSelected(i)) {
                    selectedCount++;
                }
            }
            if (selectedCount <= 0) {
                ResourceBundle bundle;
                bundle = dialog.session.getStrings();
                MessageDialog warning;
                warning = new MessageDialog(dialog.session, bundle.getString("warning"),
                        bundle.getString("at_least_one_camera_must_be_selected") + ".", null);
                dialog.session.dialogs.show(warning);
                // Returns without touching done or visibility, so the dialog stays open for the
                // user to pick a camera.
                return;
            }
        }
        // done is set before hiding the panel, so it already holds true once the panel is hidden.
        dialog.done = true;
        dialog.setVisible(false);
    }

    static void onCancel(RecordingDialog dialog, ActionEvent event) {
        // Marks the dialog as cancelled. Nothing is written to the settings here.
        dialog.done = false;
        dialog.setVisible(false);
    }

    /**
     * Built in populate around the copied flag set. It stays null until populate runs, and onOk
     * reads it when recording is enabled.
     */
    BooleanBitModel selection;
}
