/*
 * Swing panel that copies recording-schedule entries from the schedule list to other weekdays
 * picked with seven check boxes. The constructor builds the layout, then loads the device settings
 * and state from the session. It checks and disables the current day's box, whose index comes from
 * eventState5. The select-all button toggles the other boxes. OK either copies the one selected
 * schedule row or rebuilds each target day from every row of the list, writing into the flat slot
 * array of scheduledRecordingInfo, then sets done and hides the panel; Cancel clears done and
 * hides it.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import com.aldaza.ui2.CallbackPanel;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.PageRange2;

public final class CopyScheduleDialog extends CallbackPanel {
	private javax.swing.JButton cancelButton;
	private javax.swing.ButtonGroup copyModeGroup;
	JRadioButton copySelectedRadio;
	JRadioButton copyTodayRadio;
	private javax.swing.JButton okButton;
	private javax.swing.JButton selectAllButton;
	private javax.swing.JCheckBox sundayCheck;
	private javax.swing.JCheckBox mondayCheck;
	private javax.swing.JCheckBox tuesdayCheck;
	private javax.swing.JCheckBox wednesdayCheck;
	private javax.swing.JCheckBox thursdayCheck;
	private javax.swing.JCheckBox fridayCheck;
	private javax.swing.JCheckBox saturdayCheck;
	private javax.swing.JPanel weekdayPanel;
	/**
	 * Settings whose scheduleList is read and whose scheduledRecordingInfo.entries are written by
	 * onOk.
	 */
	DeviceSettings config;
	/**
	 * Device state that supplies the current weekday index (eventState5) and the selected schedule
	 * row.
	 */
	DeviceState deviceState;
	/**
	 * Toggle state for the select-all button; it starts false, so the first press checks every
	 * enabled box.
	 */
	boolean allSelected = false;
	/**
	 * Day boxes in Sunday-to-Saturday order, so an index here is both a weekday number and that
	 * day's block number in the slot array.
	 */
	JCheckBox dayChecks[] = new JCheckBox[7];

	public CopyScheduleDialog(AppContext context, Command operation) {
		super(context, operation);
		copyModeGroup = new javax.swing.ButtonGroup();
		copySelectedRadio = new javax.swing.JRadioButton();
		copyTodayRadio = new javax.swing.JRadioButton();
		weekdayPanel = new javax.swing.JPanel();
		sundayCheck = new javax.swing.JCheckBox();
		mondayCheck = new javax.swing.JCheckBox();
		tuesdayCheck = new javax.swing.JCheckBox();
		wednesdayCheck = new javax.swing.JCheckBox();
		thursdayCheck = new javax.swing.JCheckBox();
		fridayCheck = new javax.swing.JCheckBox();
		saturdayCheck = new javax.swing.JCheckBox();
		selectAllButton = new javax.swing.JButton();
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		// Both radio buttons share one group, so only one copy mode can be selected at a time.
		copyModeGroup.add(copySelectedRadio);
		ResourceBundle uiMessages = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		copySelectedRadio.setText(uiMessages.getString("copy_selected_scheduled_recording")); 

		copyModeGroup.add(copyTodayRadio);
		copyTodayRadio.setText(uiMessages.getString("copy_today_scheduled_recording")); 

		weekdayPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(uiMessages.getString("weekdays"))); 

		sundayCheck.setText(uiMessages.getString("sun")); 

		mondayCheck.setText(uiMessages.getString("mon")); 

		tuesdayCheck.setText(uiMessages.getString("tue")); 

		wednesdayCheck.setText(uiMessages.getString("wed")); 

		thursdayCheck.setText(uiMessages.getString("thu")); 

		fridayCheck.setText(uiMessages.getString("fri")); 

		saturdayCheck.setText(uiMessages.getString("sat")); 

		selectAllButton.setText(uiMessages.getString("select_all_deselect_all")); 

		selectAllButton.addActionListener(new SelectAllDaysListener(this));
		// Weekday grid with Sunday to Wednesday on the first row, Thursday to Saturday on the
		// second, and the select-all button right-aligned below them.
		javax.swing.GroupLayout weekdayPanelLayout = new javax.swing.GroupLayout(weekdayPanel);
		weekdayPanel.setLayout(weekdayPanelLayout);
		weekdayPanelLayout.setHorizontalGroup(weekdayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(weekdayPanelLayout
						.createSequentialGroup().addGroup(weekdayPanelLayout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
								.addGroup(weekdayPanelLayout.createSequentialGroup()
										.addContainerGap()
										.addComponent(selectAllButton,
										javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(4, 4, 4))
								.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
										weekdayPanelLayout.createSequentialGroup()
												.addContainerGap()
												.addGroup(weekdayPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(weekdayPanelLayout
																.createSequentialGroup().addComponent(sundayCheck)
																.addGap(18, 18, 18).addComponent(mondayCheck))
														.addGroup(weekdayPanelLayout
																.createSequentialGroup().addComponent(thursdayCheck)
																.addGap(18, 18, 18).addComponent(fridayCheck)))
												.addGap(18, 18, 18)
												.addGroup(weekdayPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(weekdayPanelLayout
																.createSequentialGroup().addComponent(tuesdayCheck)
																.addGap(18, 18, 18).addComponent(wednesdayCheck))
														.addComponent(saturdayCheck))))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		weekdayPanelLayout.setVerticalGroup(weekdayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(weekdayPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(weekdayPanelLayout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(sundayCheck)
								.addComponent(mondayCheck).addComponent(tuesdayCheck).addComponent(wednesdayCheck))
						.addGap(18, 18, 18)
						.addGroup(weekdayPanelLayout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(thursdayCheck)
								.addComponent(fridayCheck).addComponent(saturdayCheck))
						.addGap(22, 22, 22).addComponent(selectAllButton)
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		okButton.setText(uiMessages.getString("ok")); 

		okButton.addActionListener(new CopyScheduleOkListener(this));
		cancelButton.setText(uiMessages.getString("cancel")); 

		cancelButton.addActionListener(new CopyScheduleCancelListener(this));
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(copySelectedRadio).addComponent(copyTodayRadio)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
										.addGroup(layout.createSequentialGroup().addComponent(okButton)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(cancelButton))
										.addComponent(weekdayPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// OK and Cancel are linked to one common width.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL,
				new java.awt.Component[] { okButton, cancelButton });
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap().addComponent(copySelectedRadio)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(copyTodayRadio)
						.addGap(18, 18, 18).addComponent(weekdayPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(cancelButton)
								.addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23,
										javax.swing.GroupLayout.PREFERRED_SIZE))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Settings and state are fetched only after the layout is built; the day lookup below and
		// onOk both depend on them.
		config = session.getDeviceSettings();
		deviceState = session.getDeviceState();
		session.getStrings();
		// The array must be filled before the eventState5 lookup below, which indexes into it.
		dayChecks[0] = sundayCheck;
		dayChecks[1] = mondayCheck;
		dayChecks[2] = tuesdayCheck;
		dayChecks[3] = wednesdayCheck;
		dayChecks[4] = thursdayCheck;
		dayChecks[5] = fridayCheck;
		dayChecks[6] = saturdayCheck;
		// Copy-selected mode is the default.
		copySelectedRadio.setSelected(true);
		// eventState5.value must be 0 to 6. The current day's box is checked and disabled, so the
		// user cannot toggle it, onSelectAll leaves it alone, and onOk never writes to that day.
		dayChecks[deviceState.eventState5.value].setSelected(true);
		dayChecks[deviceState.eventState5.value].setEnabled(false);
	}

	/**
	 * Flips allSelected and applies it to every enabled box, so the disabled current-day box keeps
	 * its state. The flag flips on each press no matter what was ticked by hand: after two
	 * presses, every enabled box is cleared again.
	 */
	static void onSelectAll(CopyScheduleDialog dialog, ActionEvent event) {
		dialog.allSelected = !dialog.allSelected;
		int count = dialog.dayChecks.length;
		for (int day = 0; day < count; day++) {
			if (dialog.dayChecks[day].isEnabled())
				dialog.dayChecks[day].setSelected(dialog.allSelected);
		}
	}

	static void onOk(CopyScheduleDialog dialog, ActionEvent event) {
		// Row index into scheduleList of the entry to copy in copy-selected mode.
		int selected = dialog.deviceState.selectedScheduleRow.value;
		if (dialog.copySelectedRadio.isSelected()) {
			var entry = (PageRange2) dialog.config.scheduleList.get(selected);
			// offset is the first slot and length is used as the last slot, inclusive, of the
			// entry within a day. For example, offset 6 and length 11 give slotCount 6, covering
			// slots 6 to 11.
			int start = entry.offset;
			int slotCount = entry.length - start + 1;
			int count = dialog.dayChecks.length;
			for (int day = 0; day < count; day++) {
				// Only checked days other than the current one are written.
				if (dialog.dayChecks[day].isSelected() && day != dialog.deviceState.eventState5.value) {
					// each day holds 144 slots
					int base = day * 144 + start;
					// For example, Tuesday (2) with offset 6 gives base 294, so entries 294 to 299
					// receive a copy.
					for (int slot = 0; slot < slotCount; slot++) {
						// Each target slot takes the entry's data, then its flags field is
						// overwritten with the target day number.
						dialog.config.scheduledRecordingInfo.entries[base + slot].copyFrom(entry);
						dialog.config.scheduledRecordingInfo.entries[base + slot].flags = (byte) day;
					}
				}
			}
		} else if (dialog.copyTodayRadio.isSelected()) {
			// Copy-today mode rebuilds each target day from every entry in the schedule list.
			int entryCount = dialog.config.scheduleList.size();
			int count = dialog.dayChecks.length;
			for (int day = 0; day < count; day++) {
				if (dialog.dayChecks[day].isSelected() && day != dialog.deviceState.eventState5.value) {
					// All 144 slots of the day are reset first, so slots that no list entry covers
					// end up reset instead of keeping their old data.
					int dayBase = day * 144;
					for (int slot = 0; slot < 144; slot++)
						dialog.config.scheduledRecordingInfo.entries[dayBase + slot].reset();
					// Entries are written in list order, so where two entries overlap, the later
					// one's data is what remains in the shared slots.
					for (int e = 0; e < entryCount; e++) {
						var entry = (PageRange2) dialog.config.scheduleList.get(e);
						int start = entry.offset;
						int slotCount = entry.length - start + 1;
						int base = day * 144 + start;
						for (int slot = 0; slot < slotCount; slot++) {
							dialog.config.scheduledRecordingInfo.entries[base + slot].copyFrom(entry);
							dialog.config.scheduledRecordingInfo.entries[base + slot].flags = (byte) day;
						}
					}
				}
			}
		}
		// done is set true only on this path, which tells OK apart from Cancel. No packet is sent
		// here; the changes stay in config.
		dialog.done = true;
		dialog.setVisible(false);
	}

	static void onCancel(CopyScheduleDialog dialog, ActionEvent event) {
		// Cancel leaves config untouched.
		dialog.done = false;
		dialog.setVisible(false);
	}
}
