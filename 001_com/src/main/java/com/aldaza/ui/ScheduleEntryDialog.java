package com.aldaza.ui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.PageRange2;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * Adds (state.entryEditMode 1) or edits (2) one section of the recording schedule of the day
 * state.eventState5: its period, type, cameras and frame rate, the columns of the schedule table.
 * A day has 144 ten-minute slots; the section's slots of settings.scheduledRecordingInfo are
 * written on OK (an edited section's old slots are freed first), nothing on Cancel.
 */
public final class ScheduleEntryDialog extends CallbackPanel {
	/** Section types as the schedule table shows them: normal, motion and mix. */
	private static final String[] TYPE_LABELS = { "normal", "motion", "mix" };
	private static final byte[] TYPE_CODES = { 0, 1, 3 };

	DeviceSettings settings;
	DeviceState state;
	ResourceBundle bundle;
	/** The day of the section (0 to 6) and, when editing, the section as the table lists it. */
	int day;
	PageRange2 edited = null;

	JComboBox startHour = new JComboBox();
	JComboBox startMinute = new JComboBox();
	JComboBox endHour = new JComboBox();
	JComboBox endMinute = new JComboBox();
	JComboBox typeCombo = new JComboBox();
	JComboBox frameRateCombo = new JComboBox();
	JCheckBox[] cameraBoxes;
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	public ScheduleEntryDialog(AppContext session, Command callback) {
		super(session, callback);
		settings = session.getDeviceSettings();
		state = session.getDeviceState();
		bundle = session.getStrings();
		day = state.eventState5.value;
		if (state.entryEditMode.value == 2 && settings.scheduleList != null && state.selectedScheduleRow.value >= 0
				&& state.selectedScheduleRow.value < settings.scheduleList.size()) {
			edited = (PageRange2) settings.scheduleList.get(state.selectedScheduleRow.value);
		}
		label = bundle.getString(edited != null ? "edit" : "add");

		// Start and end in ten-minute steps; the end may be 24:00.
		for (int h = 0; h <= 24; h++) {
			if (h < 24)
				startHour.addItem(String.format("%02d", h));
			endHour.addItem(String.format("%02d", h));
		}
		for (int m = 0; m < 60; m += 10) {
			startMinute.addItem(String.format("%02d", m));
			endMinute.addItem(String.format("%02d", m));
		}
		ChoiceComboModel typeModel = new ChoiceComboModel(session);
		typeModel.setLocalizedLabels(TYPE_LABELS, TYPE_CODES);
		// Mixed recording is offered only where the schedule page shows it (capability 262168).
		typeModel.getChoices().setSelected(2, settings.cameraCount.isChannelSet(262168));
		typeCombo.setModel(typeModel);
		ChoiceComboModel frameRateModel = new ChoiceComboModel(session);
		frameRateModel.setLocalizedLabels(DeviceState.FRAME_RATE_OPTIONS, DeviceState.LEVEL_CODES);
		frameRateCombo.setModel(frameRateModel);
		int cameras = Math.min(settings.cameraCount.getCount(), 32);
		cameraBoxes = new JCheckBox[cameras];
		JPanel cameraPanel = new JPanel(new GridLayout(0, 8));
		cameraPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("camera")));
		for (int i = 0; i < cameras; i++) {
			cameraBoxes[i] = new JCheckBox(Integer.toString(i + 1));
			cameraPanel.add(cameraBoxes[i]);
		}

		if (edited != null) {
			// The end slot is inclusive, so its end is the start of the next slot.
			startHour.setSelectedIndex(edited.offset * 10 / 60);
			startMinute.setSelectedIndex(edited.offset * 10 % 60 / 10);
			endHour.setSelectedIndex((edited.length + 1) * 10 / 60);
			endMinute.setSelectedIndex((edited.length + 1) * 10 % 60 / 10);
			typeModel.selectByValue(edited.type);
			frameRateModel.selectByValue(edited.extra);
			for (int i = 0; i < cameras; i++)
				cameraBoxes[i].setSelected((edited.value >> i & 1) != 0);
		} else {
			typeModel.selectByValue(TYPE_CODES[0]);
			frameRateModel.selectByValue(DeviceState.LEVEL_CODES[0]);
			endHour.setSelectedIndex(24);
			for (int i = 0; i < cameras; i++)
				cameraBoxes[i].setSelected(true);
		}

		okButton.setText(bundle.getString("ok"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				onOk(ScheduleEntryDialog.this, event);
			}
		});
		cancelButton.setText(bundle.getString("cancel"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				done = false;
				setVisible(false);
			}
		});

		JPanel period = new JPanel();
		period.setBorder(BorderFactory.createTitledBorder(bundle.getString("period")));
		period.add(new JLabel(bundle.getString("start_time")));
		period.add(startHour);
		period.add(new JLabel(":"));
		period.add(startMinute);
		period.add(new JLabel(bundle.getString("end_time")));
		period.add(endHour);
		period.add(new JLabel(":"));
		period.add(endMinute);
		JPanel options = new JPanel();
		options.add(new JLabel(bundle.getString("type")));
		options.add(typeCombo);
		options.add(new JLabel(bundle.getString("frame_rate")));
		options.add(frameRateCombo);
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(period);
		add(options);
		add(cameraPanel);
		add(buttons);
	}

	/**
	 * Writes the section into the day's slots: type, day, camera mask (camera n is bit n-1) and
	 * frame rate. A period whose end is not after its start is refused with a warning.
	 */
	static void onOk(ScheduleEntryDialog dialog, ActionEvent event) {
		int first = (dialog.startHour.getSelectedIndex() * 60 + dialog.startMinute.getSelectedIndex() * 10) / 10;
		int end = (dialog.endHour.getSelectedIndex() * 60 + dialog.endMinute.getSelectedIndex() * 10) / 10;
		if (end <= first || end > 144) {
			MessageDialog warning = new MessageDialog(dialog.session, dialog.bundle.getString("warning"),
					dialog.bundle.getString("the_start_time_must_be_earlier_than_the_end_time_"), null);
			dialog.session.dialogs.show(warning);
			return;
		}
		int cameras = 0;
		for (int i = 0; i < dialog.cameraBoxes.length; i++) {
			if (dialog.cameraBoxes[i].isSelected())
				cameras |= 1 << i;
		}
		PageRange2[] slots = dialog.settings.scheduledRecordingInfo.entries;
		int base = dialog.day * 144;
		if (dialog.edited != null)
			dialog.settings.scheduledRecordingInfo.clearRange(base + dialog.edited.offset,
					dialog.edited.length - dialog.edited.offset + 1);
		for (int slot = first; slot < end; slot++) {
			PageRange2 entry = slots[base + slot];
			entry.type = ((ChoiceComboModel) dialog.typeCombo.getModel()).getSelectedValue();
			entry.flags = (byte) dialog.day;
			entry.value = cameras;
			entry.extra = ((ChoiceComboModel) dialog.frameRateCombo.getModel()).getSelectedValue();
		}
		dialog.done = true;
		dialog.setVisible(false);
	}
}
