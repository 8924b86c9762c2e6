/*
 * Edits one recording entry from the event handler. loadEntry must run first: it stores the
 * NumberCell and reads the RecordingConfig for its row and column. It hands a separately built
 * config to the camera grid through AlarmFlagsModel and sets the checkbox, delay combo and mode
 * radios. On OK the handler requires at least one camera while recording is enabled, then sets
 * accepted and hides the dialog. saveEntry copies the cameras from the grid's config, and the
 * other fields from the widgets, into the stored config.
 */
package com.aldaza.ui2;

import com.aldaza.dialogs.MessageDialog;
import com.aldaza.listeners.ChoiceModel;
import com.aldaza.listeners.NumberGridPanel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.RecordingConfig;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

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

public final class DialogController extends BaseDialog {
	public DialogController(AppContext context, BackgroundTask task) {
		super(context, task);
		initComponents();
		// This must follow initComponents, which is where cameraView is created.
		cameraView.applyLabels(context);
		title = app.getBundle().getString("recording_action");

		// The delay choices come from DeviceSettings.recordIntervalNames. This model replaces the
		// placeholder combo items when loadEntry runs.
		resetDelayModel = new ChoiceModel(app);
		resetDelayModel.setChoices(DeviceSettings.recordIntervalNames, null);
	}

	public final void loadEntry(NumberCell cam) {
		// The cell is kept so that saveEntry writes back to the same row and column and can return
		// this cell.
		entry = cam;
		RecordingConfig v = app.getSettings().eventHandler.getRecording(cam.row, cam.column);
		// The grid edits this new RecordingConfig built from v's data. The enabled flag, delay and
		// mode below are read straight from v.
		RecordingConfig copy = new RecordingConfig(v.getData());
		cameraState = new AlarmFlagsModel(app, copy);
		cameraView.setModel(cameraState);

		enableCheckBox.setSelected(v.isEnabled());

		byte delay = v.getResetDelay();
		// The choice matching the stored delay byte is selected before the model is attached, so
		// the combo shows the current value.
		resetDelayModel.selectValue(delay);
		resetDelayCombo.setModel(resetDelayModel);

		byte mode;
		// Mode 0 selects the auto radio. Any other value, not only 1, selects the one-fps radio.
		if((mode = v.getMode()) == 0)
			autoRadio.setSelected(true);
		else
			oneFpsRadio.setSelected(true);
		// This runs last so that the panels' enabled state matches the checkbox just set.
		updateEnabledState();
	}

	public final NumberCell saveEntry() {
		AlarmFlagsModel flagsModel = cameraState;
		// loadEntry must have run first; before that, entry and cameraState are null.
		RecordingConfig v1 = flagsModel.getConfig();
		RecordingConfig v2 = app.getSettings().eventHandler.getRecording(entry.row, entry.column);
		// Only the camera selection is taken from the grid's config. The other fields of v2 are
		// set from the widgets below.
		v2.setCameras(v1.getCameras());
		v2.setEnabled(enableCheckBox.isSelected());
		v2.setResetDelay(resetDelayModel.getSelectedValue());
		// The radios map back to 1 for one fps and 0 for auto, so a loaded mode such as 2 is saved
		// as 1.
		if(oneFpsRadio.isSelected())
			v2.setMode((byte)1);
		else
			v2.setMode((byte)0);
		return entry;
	}

	private ChoiceModel resetDelayModel;
	private NumberCell entry;
	/**
	 * This field is package-private so the static OK handler can read the camera selection.
	 */
	AlarmFlagsModel cameraState;

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		modeGroup = new ButtonGroup();
		enableCheckBox = new JCheckBox();
		eventPanel = new JPanel();
		resetDelayLabel = new JLabel();
		resetDelayCombo = new JComboBox();
		modePanel = new JPanel();
		autoRadio = new JRadioButton();
		oneFpsRadio = new JRadioButton();
		cameraPanel = new JPanel();
		cameraView = new NumberGridPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		// The box starts checked, and loadEntry overwrites it from the stored config.
		enableCheckBox.setSelected(true);
		ResourceBundle b = ResourceBundle.getBundle("com/aldaza/resources/Strings", getDialogLocale());
		enableCheckBox.setText(b.getString("enable_recording"));
		enableCheckBox.addActionListener(new OkActionListener(this));

		eventPanel.setBorder(BorderFactory.createTitledBorder(b.getString("recording_extention")));

		resetDelayLabel.setText(b.getString("on_event_reset_stop_recording_after:"));

		// These are placeholder items; loadEntry installs resetDelayModel in their place.
		resetDelayCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		GroupLayout eventPanelLayout = new GroupLayout(eventPanel);
		eventPanel.setLayout(eventPanelLayout);
		eventPanelLayout.setHorizontalGroup(
				eventPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(eventPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(resetDelayLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 103, Short.MAX_VALUE)
						.addComponent(resetDelayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
		);
		eventPanelLayout.setVerticalGroup(
				eventPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(eventPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(eventPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(resetDelayLabel)
								.addComponent(resetDelayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(20, Short.MAX_VALUE))
		);

		modePanel.setBorder(BorderFactory.createTitledBorder(b.getString("recording_mode")));

		modeGroup.add(autoRadio);
		autoRadio.setText(b.getString("auto"));

		modeGroup.add(oneFpsRadio);
		oneFpsRadio.setText(b.getString("1_fps"));

		GroupLayout modePanelLayout = new GroupLayout(modePanel);
		modePanel.setLayout(modePanelLayout);
		modePanelLayout.setHorizontalGroup(
				modePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(modePanelLayout.createSequentialGroup()
						.addGroup(modePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(autoRadio)
								.addComponent(oneFpsRadio))
								.addContainerGap(31, Short.MAX_VALUE))
		);
		modePanelLayout.setVerticalGroup(
				modePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(modePanelLayout.createSequentialGroup()
						.addComponent(autoRadio)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(oneFpsRadio)
						.addContainerGap(121, Short.MAX_VALUE))
		);

		cameraPanel.setBorder(BorderFactory.createTitledBorder(b.getString("recording_camera")));

		GroupLayout cameraPanelLayout = new GroupLayout(cameraPanel);
		cameraPanel.setLayout(cameraPanelLayout);
		cameraPanelLayout.setHorizontalGroup(
				cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(cameraPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(cameraView, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
						.addContainerGap())
		);
		cameraPanelLayout.setVerticalGroup(
				cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(cameraPanelLayout.createSequentialGroup()
						.addComponent(cameraView, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
						.addContainerGap())
		);

		okButton.setText(b.getString("ok"));
		okButton.addActionListener(new CancelActionListener(this));

		cancelButton.setText(b.getString("cancel"));
		cancelButton.addActionListener(new ChangeHandler(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(enableCheckBox)
								.addGroup(layout.createSequentialGroup()
										.addComponent(modePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cameraPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addComponent(eventPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
												.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(cancelButton)))
												.addContainerGap())
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(enableCheckBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(eventPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(modePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(cameraPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(cancelButton, GroupLayout.Alignment.TRAILING)
										.addComponent(okButton, GroupLayout.Alignment.TRAILING))
										.addContainerGap())
		);
	}

	/**
	 * All three option panels follow the checkbox. AppContext.setPanelEnabled applies the same
	 * state to each panel.
	 */
	final void updateEnabledState() {
		boolean selected = enableCheckBox.isSelected();
		AppContext.setPanelEnabled(eventPanel, selected);
		AppContext.setPanelEnabled(modePanel, selected);
		AppContext.setPanelEnabled(cameraPanel, selected);
	}

	/**
	 * This static handler receives the dialog explicitly and re-applies the panel state from the
	 * checkbox.
	 */
	static void enableCheckBoxActionPerformed(DialogController dialog, ActionEvent evt) {
		dialog.updateEnabledState();
	}

	static void okButtonActionPerformed(DialogController dialog, ActionEvent evt) {
		// The camera check runs only when recording is enabled, so a disabled entry can be
		// accepted with no cameras.
		if(dialog.enableCheckBox.isSelected()) {
			// recording needs at least one selected camera
			AlarmFlagsModel model = dialog.cameraState;
			int count = model.getCameraCount();
			int selected = 0;
			// Selected cameras are counted by index from 0 to getCameraCount minus one. For
			// example, four cameras with none ticked gives 0 and shows the warning.
			for(int i = 0; i < count; i++)
				if(model.isCameraSelected(i))
					selected++;
			if(selected <= 0) {
				ResourceBundle bundle = dialog.app.getBundle();
				MessageDialog message = new MessageDialog(dialog.app, bundle.getString("warning"),
						bundle.getString("at_least_one_camera_must_be_selected") + ".", null);
				dialog.app.popups.show(message);
				// It returns without touching accepted or visibility, so the dialog stays open for
				// a camera to be picked.
				return;
			}
		}
		// accepted is set before the dialog is hidden, so the result is already in place once it
		// is no longer visible.
		dialog.accepted = true;
		dialog.setVisible(false);
	}

	static void cancelButtonActionPerformed(DialogController dialog, ActionEvent evt) {
		// Cancel records a rejected result and hides the dialog; it changes no settings itself.
		dialog.accepted = false;
		dialog.setVisible(false);
	}


	private NumberGridPanel cameraView;
	private JPanel cameraPanel;
	private JComboBox resetDelayCombo;
	private JPanel eventPanel;
	private JLabel resetDelayLabel;
	private JRadioButton oneFpsRadio;
	private ButtonGroup modeGroup;
	private JRadioButton autoRadio;
	private JPanel modePanel;
	/**
	 * This field is package-private so the static handlers can read it.
	 */
	JCheckBox enableCheckBox;
	private JButton okButton;
	private JButton cancelButton;
	// </editor-fold>
}
