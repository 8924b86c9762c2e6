/*
 * Edits the zone type of one motion-matrix column (normal, fire or entry/exit) together with its
 * entry and exit delays. loadZone must come before saveZone. loadZone stores the row and copies
 * that column's MotionSetting from the app's current settings into the radio buttons and delay
 * boxes. saveZone writes the choices back into the same setting. The delay panel is enabled only
 * while the entry/exit button is selected. OK and cancel record the outcome in accepted and hide
 * the dialog.
 */
package com.aldaza.ui2;

import com.aldaza.listeners.ChoiceModel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.MotionSetting;
import com.aldaza.settings.ParamMap;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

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

public final class ZoneEditorDialog extends BaseDialog {

	private JButton cancelButton;
	private JComboBox entryDelayBox;
	private JLabel entryDelayLabel;
	private JPanel delayPanel;
	private JRadioButton entryExitZoneButton;
	private JComboBox exitDelayBox;
	private JLabel exitDelayLabel;
	private JRadioButton fireZoneButton;
	private ButtonGroup zoneButtonGroup;
	private JRadioButton normalZoneButton;
	private JButton okButton;
	/**
	 * Set by loadZone; saveZone dereferences it, so calling saveZone first throws
	 * NullPointerException.
	 */
	private MotionRow zone;
	/**
	 * Separate models let the entry and exit boxes keep independent selections, even though both
	 * list the same interval names.
	 */
	private ChoiceModel entryDelayModel;
	private ChoiceModel exitDelayModel;

	public ZoneEditorDialog(AppContext app, BackgroundTask editStop) {
		super(app, editStop);
		zoneButtonGroup = new ButtonGroup();
		normalZoneButton = new JRadioButton();
		fireZoneButton = new JRadioButton();
		entryExitZoneButton = new JRadioButton();
		okButton = new JButton();
		cancelButton = new JButton();
		delayPanel = new JPanel();
		exitDelayBox = new JComboBox();
		exitDelayLabel = new JLabel();
		entryDelayBox = new JComboBox();
		entryDelayLabel = new JLabel();

		zoneButtonGroup.add(normalZoneButton);
		// Button and label texts come from the Strings bundle for the dialog's locale; a missing
		// key throws MissingResourceException during construction.
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getAppLocale());
		normalZoneButton.setText(strings.getString("normal"));

		zoneButtonGroup.add(fireZoneButton);
		fireZoneButton.setText(strings.getString("fire_zone"));

		zoneButtonGroup.add(entryExitZoneButton);
		entryExitZoneButton.setText(strings.getString("entry_exit_zone"));
		// Every zone button refreshes the delay panel, through access$000, when it is selected.
		normalZoneButton.addActionListener(new ActionListenerUpdateDelay(this));
		fireZoneButton.addActionListener(new ActionListenerUpdateDelay(this));
		entryExitZoneButton.addActionListener(new ActionListenerUpdateDelay(this));

		okButton.setText(strings.getString("ok"));
		okButton.addActionListener(new ActionListenerOk(this));

		cancelButton.setText(strings.getString("cancel"));
		cancelButton.addActionListener(new ActionListenerCancel(this));

		// These four items show only until loadZone installs the two delay ChoiceModels.
		exitDelayBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		exitDelayLabel.setText(strings.getString("exit_delay_"));

		entryDelayBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		entryDelayLabel.setText(strings.getString("entry_delay_"));

		// Entry delay sits above exit delay, with labels in one column and boxes in the next; each
		// row is aligned on its baseline.
		GroupLayout delayPanelLayout = new GroupLayout(delayPanel);
		delayPanel.setLayout(delayPanelLayout);
		delayPanelLayout.setHorizontalGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(delayPanelLayout.createSequentialGroup().addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(exitDelayLabel).addComponent(entryDelayLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(entryDelayBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(exitDelayBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))));
		delayPanelLayout.setVerticalGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(delayPanelLayout.createSequentialGroup().addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(entryDelayLabel).addComponent(entryDelayBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(exitDelayLabel).addComponent(exitDelayBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// OK and cancel sit at the bottom right after a gap of at least 215. The three zone
		// buttons stack on the left, with the delay panel 18 pixels to the right of the entry/exit
		// button.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(215, 32767).addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(normalZoneButton).addComponent(fireZoneButton).addGroup(layout.createSequentialGroup().addComponent(entryExitZoneButton).addGap(18, 18, 18).addComponent(delayPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))).addContainerGap(-1, 32767)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(normalZoneButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(fireZoneButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(delayPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(entryExitZoneButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addContainerGap()));

		// The title comes from the app's strings, not from the locale bundle used for the controls
		// above.
		title = app.getStrings().getString("motion_zone_type");

		entryDelayModel = new ChoiceModel(appContext);
		entryDelayModel.setChoices(DeviceSettings.recordIntervalNames, null);

		exitDelayModel = new ChoiceModel(appContext);
		exitDelayModel.setChoices(DeviceSettings.recordIntervalNames, null);
	}

	public void loadZone(MotionRow zone) {
		this.zone = zone;

		ParamMap matrix = appContext.getSettings().eventMatrix;
		// The row field plays no part here; the column alone selects the MotionSetting that is
		// shown.
		MotionSetting setting = matrix.getParamD(zone.column);
		// 1 = fire zone, 2 = entry/exit zone, anything else = normal
		switch (setting.getZoneType()) {
		case 1:
			fireZoneButton.setSelected(true);
			break;

		case 2:
			entryExitZoneButton.setSelected(true);
			break;

		default:
			normalZoneButton.setSelected(true);
			break;
		}

		// The stored delays are used directly as choice indexes. For example, an entry delay of 2
		// selects the third name in recordIntervalNames.
		byte entryDelay = setting.getEntryDelay();
		byte exitDelay = setting.getExitDelay();
		entryDelayModel.setSelectedIndex(entryDelay);
		// The model's index is set before it is installed, so the box shows the stored choice as
		// soon as it gets the model.
		entryDelayBox.setModel(entryDelayModel);
		exitDelayModel.setSelectedIndex(exitDelay);
		exitDelayBox.setModel(exitDelayModel);

		// Needed because setSelected on a radio button fires no action event, so the zone button
		// listeners do not refresh the delay panel during loading.
		updateDelayPanel();
	}

	/**
	 * Maps the buttons back to type codes: fire gives 1, entry/exit gives 2, otherwise 0. A stored
	 * type such as 5, which loadZone shows as normal, is therefore saved back as 0. Returns the
	 * row passed to loadZone.
	 */
	public MotionRow saveZone() {
		ParamMap matrix = appContext.getSettings().eventMatrix;
		MotionSetting setting = matrix.getParamD(zone.column);
		if (fireZoneButton.isSelected()) {
			setting.setZoneType((byte) 1);
		} else if (entryExitZoneButton.isSelected()) {
			setting.setZoneType((byte) 2);
		} else {
			setting.setZoneType((byte) 0);
		}

		// Each box's selected index becomes the stored delay, mirroring how loadZone turned the
		// delays into indexes.
		setting.setEntryDelay(entryDelayModel.getSelectedIndex());
		setting.setExitDelay(exitDelayModel.getSelectedIndex());

		return zone;
	}

	void updateDelayPanel() {
		// Runs on load and after each zone button action, so the panel is enabled exactly while
		// entry/exit is selected.
		AppContext.setPanelEnabled(delayPanel, entryExitZoneButton.isSelected());
	}

	// Called by the zone button listeners.
	static void access$000(ZoneEditorDialog dialog, ActionEvent event) {
		dialog.updateDelayPanel();
	}

	// Called by the OK button listener.
	static void access$100(ZoneEditorDialog dialog, ActionEvent event) {
		// Nothing is written to the setting here; only saveZone copies the dialog's choices back.
		dialog.accepted = true;
		dialog.setVisible(false);
	}

	// Called by the cancel button listener.
	static void access$200(ZoneEditorDialog dialog, ActionEvent event) {
		dialog.accepted = false;
		dialog.setVisible(false);
	}
}
