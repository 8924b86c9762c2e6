/*
 * Lets the user choose a start time, an end time and a set of weekdays, then stores them as a new
 * schedule period in the device settings' scheduledArmItems array. The constructor builds the time
 * and weekday panels, maps the checkboxes into dayBoxes and fills the combos. Button listeners
 * then call the static toggleAllDays, cancel and confirm handlers with this panel. confirm
 * validates the input, checks it against the periods already stored, writes it into the first free
 * slot and hides the panel, leaving done true only when a period was stored.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.aldaza.data.DeviceSettings;
import com.aldaza.data.GridCell;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;

public final class AddRecordDialog extends CallbackPanel {
	private javax.swing.JLabel startSeparator, endSeparator;
	private javax.swing.JButton cancelButton;
	/**
	 * Package-private so the static handlers can read them. The selected index of each combo is
	 * the hour or minute itself, because populateCombos adds the values in order from 00.
	 */
	JComboBox startHour, startMinute;
	private javax.swing.JButton okButton;
	private javax.swing.JButton selectAllButton;
	private javax.swing.JPanel timePanel;
	JComboBox endHour, endMinute;
	private javax.swing.JCheckBox sunBox, monBox, tueBox, wedBox, thuBox, friBox, satBox;
	private javax.swing.JPanel dayPanel;

	/**
	 * Taken from the session once at construction; confirm compares against this object's
	 * scheduledArmItems and writes into them.
	 */
	DeviceSettings settings;
	/**
	 * Strings from the session, used by confirm for its warning texts; the constructor's labels
	 * use a separately loaded bundle.
	 */
	ResourceBundle bundle;
	/**
	 * Ordered from Monday at 0 to Sunday at 6, so dayBoxes[i] drives bit i of a period's weekdays
	 * mask.
	 */
	JCheckBox[] dayBoxes = new JCheckBox[7];
	/**
	 * The value the next select-all press applies to every day box; starting true makes the first
	 * press check them all.
	 */
	boolean allSelected = true;

	public AddRecordDialog(AppContext ctx, Command callback) {
		super(ctx, callback);
		settings = session.getDeviceSettings();
		session.refreshView();
		bundle = session.getStrings();

		timePanel = new JPanel();
		startHour = new JComboBox();
		startMinute = new JComboBox();
		startSeparator = new JLabel();
		endSeparator = new JLabel();
		endHour = new JComboBox();
		endMinute = new JComboBox();
		dayPanel = new JPanel();
		sunBox = new JCheckBox();
		monBox = new JCheckBox();
		tueBox = new JCheckBox();
		wedBox = new JCheckBox();
		thuBox = new JCheckBox();
		friBox = new JCheckBox();
		satBox = new JCheckBox();
		selectAllButton = new JButton();
		cancelButton = new JButton();
		okButton = new JButton();

		// This local bundle shadows the field and is loaded for the panel's locale; every label
		// and title below reads from it.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

		timePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("start_time_end_time")));

		// These four-item models only last until populateCombos replaces their contents at the end
		// of the constructor.
		startHour.setModel(new DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));

		startMinute.setModel(new DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));
		startSeparator.setText(":");

		endSeparator.setText(":");

		endHour.setModel(new DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));

		endMinute.setModel(new DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));

		javax.swing.GroupLayout timePanelLayout = new javax.swing.GroupLayout(timePanel);
		timePanel.setLayout(timePanelLayout);
		// One row: start hour, colon, start minute, then a gap that absorbs extra width, then end
		// hour, colon, end minute.
		timePanelLayout.setHorizontalGroup(
				timePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(timePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(startHour, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(9, 9, 9)
						.addComponent(startSeparator)
						.addGap(18, 18, 18)
						.addComponent(startMinute, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 50, Short.MAX_VALUE)
						.addComponent(endHour, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(9, 9, 9)
						.addComponent(endSeparator)
						.addGap(18, 18, 18)
						.addComponent(endMinute, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
			);
		timePanelLayout.setVerticalGroup(
				timePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(timePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(timePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(startHour, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(startSeparator)
							.addComponent(startMinute, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(endHour, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(endSeparator)
							.addComponent(endMinute, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);

		dayPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("weekdays")));

		sunBox.setText(bundle.getString("sun"));

		monBox.setText(bundle.getString("mon"));

		tueBox.setText(bundle.getString("tue"));

		wedBox.setText(bundle.getString("wed"));

		thuBox.setText(bundle.getString("thu"));

		friBox.setText(bundle.getString("fri"));

		satBox.setText(bundle.getString("sat"));

		selectAllButton.setText(bundle.getString("select_all_deselect_all"));
		selectAllButton.addActionListener(new AddRecordSelectAllListener(this));

		javax.swing.GroupLayout dayPanelLayout = new javax.swing.GroupLayout(dayPanel);
		dayPanel.setLayout(dayPanelLayout);
		// Sunday to Wednesday go on the first row and Thursday to Saturday on the second, with the
		// select-all button right-aligned beneath them.
		dayPanelLayout.setHorizontalGroup(
				dayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(dayPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(dayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, dayPanelLayout.createSequentialGroup()
								.addComponent(sunBox)
								.addGap(18, 18, 18)
								.addComponent(monBox)
								.addGap(18, 18, 18))
							.addGroup(dayPanelLayout.createSequentialGroup()
								.addComponent(thuBox)
								.addGap(18, 18, 18)
								.addComponent(friBox)
								.addGap(24, 24, 24)))
						.addGroup(dayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(satBox)
							.addGroup(dayPanelLayout.createSequentialGroup()
								.addComponent(tueBox)
								.addGap(18, 18, 18)
								.addComponent(wedBox)))
						.addContainerGap(114, Short.MAX_VALUE))
					.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, dayPanelLayout.createSequentialGroup()
						.addContainerGap(209, Short.MAX_VALUE)
						.addComponent(selectAllButton)
						.addContainerGap())
			);
		dayPanelLayout.setVerticalGroup(
				dayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(dayPanelLayout.createSequentialGroup()
						.addGroup(dayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(sunBox)
							.addComponent(monBox)
							.addComponent(tueBox)
							.addComponent(wedBox))
						.addGap(10, 10, 10)
						.addGroup(dayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(thuBox)
							.addComponent(friBox)
							.addComponent(satBox))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
						.addComponent(selectAllButton)
						.addContainerGap())
			);

		cancelButton.setText(bundle.getString("cancel"));
		cancelButton.addActionListener(new AddRecordCancelListener(this));

		okButton.setText(bundle.getString("ok"));
		okButton.addActionListener(new AddRecordOkListener(this));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The time panel sits above the day panel, both stretched to the same width, with OK then
		// Cancel aligned to the trailing edge below.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
							.addGroup(layout.createSequentialGroup()
								.addComponent(okButton)
								.addGap(18, 18, 18)
								.addComponent(cancelButton))
							.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
								.addComponent(dayPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(timePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
						.addContainerGap(10, Short.MAX_VALUE))
			);

		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cancelButton, okButton});

		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(timePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(10, 10, 10)
						.addComponent(dayPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(cancelButton)
							.addComponent(okButton))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);

		// day bits start at Monday, Sunday is the last one
		dayBoxes[6] = sunBox;
		dayBoxes[0] = monBox;
		dayBoxes[1] = tueBox;
		dayBoxes[2] = wedBox;
		dayBoxes[3] = thuBox;
		dayBoxes[4] = friBox;
		dayBoxes[5] = satBox;

		// Must run after the combos exist, since it replaces the placeholder models set above.
		populateCombos();
	}

	/**
	 * Fills the hour combos with 00 to 23 and the minute combos with 00 to 59, clearing old items
	 * first so a repeat call does not duplicate them.
	 */
	private void populateCombos() {
		startHour.removeAllItems();
		endHour.removeAllItems();
		startMinute.removeAllItems();
		endMinute.removeAllItems();
		for (int i = 0; i < 24; i++) {
			startHour.addItem(String.format("%02d", i));
			endHour.addItem(String.format("%02d", i));
		}
		for (int i = 0; i < 60; i++) {
			startMinute.addItem(String.format("%02d", i));
			endMinute.addItem(String.format("%02d", i));
		}
	}

	/**
	 * Sets every day box to allSelected and then flips the flag, without reading the boxes'
	 * current state. From the start, the first press checks all seven and the second clears them.
	 * After the user ticks boxes by hand, the next press still applies whatever the flag holds.
	 */
	static void toggleAllDays(AddRecordDialog panel, ActionEvent e) {
		int length = panel.dayBoxes.length;
		for (int i = 0; i < length; i++) {
			panel.dayBoxes[i].setSelected(panel.allSelected);
		}
		panel.allSelected = !panel.allSelected;
	}

	/**
	 * Leaves the settings untouched; done false marks that no period was added.
	 */
	static void cancel(AddRecordDialog panel, ActionEvent e) {
		panel.done = false;
		panel.setVisible(false);
	}

	/**
	 * Checks, in order, the time range, that at least one day is chosen, and that no stored period
	 * on a shared day overlaps. The first failure shows one warning and the panel stays open. On
	 * success the period goes into the first free slot, done becomes true and the panel hides.
	 */
	static void confirm(AddRecordDialog panel, ActionEvent e) {
		boolean inputOK = false;
		int stHour, etHour, stMinute, etMinute;

		// Indexes serve as the values because populateCombos lists them from 00 in order, so index
		// 7 is hour 07.
		stHour = panel.startHour.getSelectedIndex();
		stMinute = panel.startMinute.getSelectedIndex();
		etHour = panel.endHour.getSelectedIndex();
		etMinute = panel.endMinute.getSelectedIndex();

		GridCell gc = new GridCell(panel.session);
		// Every value is at most 59, so the byte casts never overflow.
		gc.startHour = (byte) stHour;
		gc.startMinute = (byte) stMinute;
		gc.endHour = (byte) etHour;
		gc.endMinute = (byte) etMinute;
		gc.row = 0;

		for (int i = 0; i < 7; i++) {
			// Bit i follows dayBoxes[i], so bit 0 is Monday and bit 6 is Sunday.
			gc.weekdays = AppContext.setBit(gc.weekdays, i, panel.dayBoxes[i].isSelected());
		}

		if (!gc.isTimeRangeValid()) {
			MessageDialog msg = new MessageDialog(panel.session, panel.bundle.getString("warning"), panel.bundle.getString("the_start_time_must_be_earlier_than_the_end_time_"), null);
			panel.session.dialogs.show(msg);
		} else
		if (gc.weekdays == 0) {
			MessageDialog msg = new MessageDialog(panel.session, panel.bundle.getString("warning"), panel.bundle.getString("at_least_one_day_have_to_be_selected_"), null);
			panel.session.dialogs.show(msg);

		} else {
			// Assumed valid until the loop below finds a clash.
			inputOK = true;
			// The first 40 slots are compared, or 80 when the large schedule is enabled. Slots in
			// zone 0 with active set to 0 are the stored periods, because saving below writes active 0.
			for (int i = 0; i < (panel.session.getDeviceSettings().cameraCount.isChannelSet(589912) ? 80 : 40); i++) {
				if (panel.settings.scheduledArmItems[i].row == 0 && panel.settings.scheduledArmItems[i].mode == 0) {
					GridCell tempGridCell = panel.settings.scheduledArmItems[i];
					// This is minutes since midnight: 08:30 gives 8 * 60 + 30 = 510.
					int min1 = gc.startHour * 60 + gc.startMinute;
					int max1 = gc.endHour * 60 + gc.endMinute;
					// An end of 00:00 means midnight at the end of the day, so 22:00 to 00:00
					// becomes 1320 to 1440 instead of an empty range.
					if (max1 == 0) {
						max1 = 1440;
					}
					int min2 = tempGridCell.startHour * 60 + tempGridCell.startMinute;
					int max2 = tempGridCell.endHour * 60 + tempGridCell.endMinute;
					if (max2 == 0) {
						max2 = 1440;
					}

					// unless the new time lies wholly before or after the existing one, a shared day is a clash
					if (!((max1 <= min2 && min1 < min2) || (min1 >= max2 && max1 > max2))) {
						// Reaching here means the times overlap, for example a new 510 to 570
						// against a stored 540 to 600. Touching ranges such as 480 to 540 against
						// 540 to 600 never get here. Any day set in both masks is a clash.
						for (int j = 0; j < 7; j++) {
							if (AppContext.getBit(gc.weekdays, j) == 1 && AppContext.getBit(tempGridCell.weekdays, j) == 1) {
								inputOK = false;
								break;
							}
						}
					}
					// The inner break only left the day loop; this one stops scanning slots at the
					// first clash.
					if (!inputOK) {
						break;
					}
				}
			}
			if (!inputOK) {
				MessageDialog msg = new MessageDialog(panel.session, panel.bundle.getString("warning"), panel.bundle.getString("time_overlapped_please_add_another_time_again"), null);
				panel.session.dialogs.show(msg);
			}
		}
		if (inputOK) {
			{
				int index = -1;
				boolean hugeSchedule = panel.session.getDeviceSettings().cameraCount.isChannelSet(589912);
				// Free slots are those with row 0 and mode 1. The search covers the first 80 slots
				// when the large schedule is enabled and the first 20 otherwise, and the lowest
				// such index is used.
				int count = hugeSchedule ? 80 : 20;
				for (int i = 0; i < count; i++) {
					if (index == -1 && panel.settings.scheduledArmItems[i].row == 0 && panel.settings.scheduledArmItems[i].mode == 1) {
						index = i;
						break;
					}
				}
				// With no free slot nothing is stored, and the dialog closes with done set
				// to false.
				if (index == -1) {
					// The only trace of a full table is this console line; the user sees no
					// warning.
					System.out.println("No space for sch arm disarm");
					panel.done = false;
					panel.setVisible(false);
					return;
				} else {
					// The cell is rebuilt from the same combo and checkbox state as the validated
					// one, so it holds identical times and days.
					stHour = panel.startHour.getSelectedIndex();
					stMinute = panel.startMinute.getSelectedIndex();
					etHour = panel.endHour.getSelectedIndex();
					etMinute = panel.endMinute.getSelectedIndex();

					gc = new GridCell(panel.session);
					gc.startHour = (byte) stHour;
					gc.startMinute = (byte) stMinute;
					gc.endHour = (byte) etHour;
					gc.endMinute = (byte) etMinute;
					gc.row = 0;

					for (int i = 0; i < 7; i++) {
						gc.weekdays = AppContext.setBit(gc.weekdays, i, panel.dayBoxes[i].isSelected());
					}

					// Mode 0 makes the slot count as a stored period, so later confirms compare
					// against it and no longer see it as free.
					gc.mode = 0;
					gc.changed = true;
					gc.copyTo(panel.settings.scheduledArmItems[index]);
				}
			}

			// Reached only after a period was written into a slot.
			panel.done = true;
			panel.setVisible(false);
		}
	}
}
