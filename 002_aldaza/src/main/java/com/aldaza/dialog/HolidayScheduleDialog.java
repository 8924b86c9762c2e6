/*
 * Shows a dialog where the user picks a start and end time of day and a start and end date, checks
 * the choice, and stores it as a holiday entry in the device settings. The constructor builds the
 * combo boxes and three GroupLayouts, then fills every box through populateComboBoxes.
 * buildSchedule converts the selected indexes back into a ScheduleEntry. The static confirm and
 * cancel methods receive the dialog and end by setting confirmed and hiding it, confirm only on
 * success. confirm checks the dates, their order and any overlap against the first 40 entries of
 * the shared scheduleEntries array before copying the entry into the first free slot.
 */
package com.aldaza.dialog;

import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.ScheduleEntry;
import com.aldaza.ui.BaseDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public final class HolidayScheduleDialog extends BaseDialog {

	private JLabel startTimeColon;
	private JLabel endTimeColon;
	private JLabel startDateLabel;
	private JLabel endDateLabel;
	private JLabel monthLabel;
	private JLabel yearLabel;
	private JLabel dayLabel;
	private JButton cancelButton;
	/**
	 * The date combo boxes are package-private, so other classes in this package can reach them
	 * directly through the dialog.
	 */
	JComboBox endDay;
	JComboBox endMonth;
	private JComboBox endHour;
	private JComboBox endMinute;
	JComboBox endYear;
	private JButton okButton;
	JComboBox startDay;
	JComboBox startMonth;
	private JPanel timePanel;
	private JComboBox startHour;
	private JComboBox startMinute;
	JComboBox startYear;
	private JPanel datePanel;
	/**
	 * Java runs field initializers after the super(...) call, so this runs after the BaseDialog
	 * constructor and depends on context being set there. confirm both scans and writes this
	 * object's scheduleEntries array.
	 */
	DeviceSettings schedules = context.getDeviceSettings();
	/**
	 * Bundle taken from the context and used only for the warning texts in confirm. The labels in
	 * the constructor use a separate bundle loaded for getDialogLocale.
	 */
	ResourceBundle messages;

	/**
	 * context.prepare() runs before the resource bundle is fetched from the context. Every
	 * component is created before any layout so the layouts below can refer to all of them.
	 */
	public HolidayScheduleDialog(AppContext appContext, BackgroundTask task) {
		super(appContext, task);
		context.prepare();
		this.messages = context.getResourceBundle();
		this.timePanel = new JPanel();
		this.startHour = new JComboBox();
		this.startMinute = new JComboBox();
		this.startTimeColon = new JLabel();
		this.endTimeColon = new JLabel();
		this.endHour = new JComboBox();
		this.endMinute = new JComboBox();
		this.datePanel = new JPanel();
		this.startYear = new JComboBox();
		this.startDateLabel = new JLabel();
		this.endDateLabel = new JLabel();
		this.startMonth = new JComboBox();
		this.startDay = new JComboBox();
		this.endYear = new JComboBox();
		this.endMonth = new JComboBox();
		this.endDay = new JComboBox();
		this.monthLabel = new JLabel();
		this.yearLabel = new JLabel();
		this.dayLabel = new JLabel();
		this.cancelButton = new JButton();
		this.okButton = new JButton();
		ResourceBundle bundle = ResourceBundle
				.getBundle("com/aldaza/resources/Strings", getDialogLocale());

		this.timePanel.setBorder(BorderFactory.createTitledBorder(bundle
				.getString("start_time_end_time")));

		// populateComboBoxes removes these four items at the end of the constructor, as it does
		// for every combo box below.
		this.startHour.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		this.startMinute.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		this.startTimeColon.setText(":");

		this.endTimeColon.setText(":");

		this.endHour.setModel(new DefaultComboBoxModel(new String[] { "Item 1",
				"Item 2", "Item 3", "Item 4" }));

		this.endMinute.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		// In these layouts -2, -1, -2 are GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE and
		// PREFERRED_SIZE, which keeps each combo box at its preferred width. 32767 is
		// Short.MAX_VALUE and lets a gap or panel grow.
		GroupLayout layout1 = new GroupLayout(this.timePanel);
		this.timePanel.setLayout(layout1);
		layout1.setHorizontalGroup(layout1.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout1.createSequentialGroup().addContainerGap()
						.addComponent(this.startHour, -2, -1, -2).addGap(9, 9, 9)
						.addComponent(this.startTimeColon).addGap(18, 18, 18)
						.addComponent(this.startMinute, -2, -1, -2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 50, 32767)
						.addComponent(this.endHour, -2, -1, -2)
						.addGap(9, 9, 9).addComponent(this.endTimeColon)
						.addGap(18, 18, 18).addComponent(this.endMinute, -2, -1, -2)
						.addContainerGap()));

		layout1.setVerticalGroup(layout1.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout1.createSequentialGroup().addContainerGap()
						.addGroup(layout1.createParallelGroup(
								GroupLayout.Alignment.BASELINE).addComponent(this.startHour, -2, -1, -2)
								.addComponent(this.startTimeColon)
								.addComponent(this.startMinute, -2, -1, -2)
								.addComponent(this.endHour, -2, -1, -2)
								.addComponent(this.endTimeColon)
								.addComponent(this.endMinute, -2, -1, -2))
						.addContainerGap(-1, 32767)));

		this.datePanel.setBorder(BorderFactory.createTitledBorder(bundle
				.getString("start_end_date")));

		this.startYear.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		this.startDateLabel.setText(bundle.getString("start_date"));

		this.endDateLabel.setText(bundle.getString("end_date"));

		this.startMonth.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		// Selection changes in the start month box go to a MonthChangeListener that is given this
		// dialog.
		this.startMonth.addActionListener(new MonthChangeListener(this));

		this.startDay.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		this.endYear.setModel(new DefaultComboBoxModel(new String[] { "Item 1",
				"Item 2", "Item 3", "Item 4" }));

		this.endMonth.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		this.endMonth.addActionListener(new EndMonthChangeListener(this));

		this.endDay.setModel(new DefaultComboBoxModel(new String[] { "Item 1",
				"Item 2", "Item 3", "Item 4" }));

		this.monthLabel.setText(bundle.getString("month"));

		this.yearLabel.setText(bundle.getString("year"));

		this.dayLabel.setText(bundle.getString("day"));

		// Three rows: the year, month and day header labels, then the start row, then the end row.
		// The fixed gaps in the day column place the day label above the day boxes.
		GroupLayout layout2 = new GroupLayout(this.datePanel);
		this.datePanel.setLayout(layout2);
		layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout2.createSequentialGroup().addContainerGap()
						.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout2.createSequentialGroup()
										.addComponent(this.endDateLabel)
										.addGap(18, 18, 18)
										.addComponent(this.endYear, -2, -1, -2)
										.addGap(18, 18, 18)
										.addComponent(this.endMonth, -2, -1, -2))
								.addGroup(layout2.createSequentialGroup()
										.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout2.createSequentialGroup()
														.addComponent(this.startDateLabel)
														.addGap(18, 18, 18)
														.addComponent(this.startYear, -2, -1, -2)
														.addGap(18, 18, 18))
												.addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup()
														.addComponent(this.yearLabel)
														.addGap(29, 29, 29)))
										.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(this.startMonth, -2, -1, -2)
												.addGroup(layout2.createSequentialGroup()
														.addGap(12, 12, 12)
														.addComponent(this.monthLabel)))
										.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout2.createSequentialGroup()
														.addGap(27, 27, 27)
														.addComponent(this.dayLabel))
												.addGroup(layout2.createSequentialGroup()
														.addGap(18, 18, 18)
														.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(this.endDay, -2, -1, -2)
																.addComponent(this.startDay, -2, -1, -2))))))
						.addContainerGap(79, 32767)));
		layout2.setVerticalGroup(
				layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout2.createSequentialGroup()
						.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.yearLabel).addComponent(this.monthLabel).addComponent(this.dayLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9, 32767)
						.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.startDateLabel)
								.addComponent(this.startYear, -2, -1, -2)
								.addComponent(this.startMonth, -2, -1, -2)
								.addComponent(this.startDay, -2, -1, -2))
						.addGap(24, 24, 24)
						.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.endDateLabel)
								.addComponent(this.endYear, -2, -1, -2)
								.addComponent(this.endMonth, -2, -1, -2)
								.addComponent(this.endDay, -2, -1, -2))
						.addContainerGap()));

		this.cancelButton.setText(bundle.getString("cancel"));

		this.cancelButton.addActionListener(new CancelListener(this));

		this.okButton.setText(bundle.getString("ok"));

		this.okButton.addActionListener(new OkListener(this));

		// Stacks the time panel, the date panel and the button row. The non-resizable parallel
		// group gives both panels one shared width.
		GroupLayout layout3 = new GroupLayout(this);
		setLayout(layout3);
		layout3.setHorizontalGroup(
				layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout3.createSequentialGroup().addContainerGap()
								.addGroup(
										layout3.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addGroup(layout3.createSequentialGroup()
														.addComponent(this.okButton)
														.addGap(18, 18, 18)
														.addComponent(this.cancelButton))
												.addGroup(
														layout3.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
																.addComponent(this.datePanel, GroupLayout.Alignment.LEADING, -1, -1, 32767)
																.addComponent(this.timePanel, GroupLayout.Alignment.LEADING, -1, -1, 32767)))
								.addContainerGap(10, 32767)));

		// 0 is SwingConstants.HORIZONTAL, so OK and Cancel get the same width.
		layout3.linkSize(0, new Component[] { this.cancelButton, this.okButton });

		layout3.setVerticalGroup(
				layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addContainerGap().addComponent(this.timePanel, -2, -1, -2)
				.addGap(10, 10, 10)
				.addComponent(this.datePanel, -2, -1, -2).addGap(18, 18, 18)
				.addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.cancelButton)
								.addComponent(this.okButton)).addContainerGap(-1,32767)));

		// Runs last, after listeners and layouts are in place. The index positions it creates are
		// the ones buildSchedule and confirm convert back into numbers.
		populateComboBoxes();
	}

	/**
	 * Each box's index carries its value. Years start at 2012 at index 0, months and days at 1 at
	 * index 0, and hours and minutes at 0. These match the offsets in buildSchedule and confirm.
	 */
	private void populateComboBoxes() {
		this.startYear.removeAllItems();
		this.startMonth.removeAllItems();
		this.startDay.removeAllItems();

		this.endYear.removeAllItems();
		this.endMonth.removeAllItems();
		this.endDay.removeAllItems();

		// Eleven years, 2012 through 2022. %02d only sets a minimum width, so each year still
		// shows four digits.
		for (int i = 2012; i <= 2022; i++) {
			this.startYear.addItem(String.format("%02d", new Object[]{Integer.valueOf(i)}));
			this.endYear.addItem(String.format("%02d", new Object[]{Integer.valueOf(i)}));
		}

		for (int i = 1; i <= 12; i++) {
			this.startMonth.addItem(String.format("%02d", new Object[]{Integer.valueOf(i)}));
			this.endMonth.addItem(String.format("%02d", new Object[]{Integer.valueOf(i)}));
		}

		// Every month offers 31 days whatever the month or year. Dates that cannot exist, such as
		// 02-30, are left for confirm to check with AppContext.isValidDate.
		for (int i = 1; i <= 31; i++) {
			this.startDay.addItem(String.format("%02d", new Object[]{Integer.valueOf(i)}));
			this.endDay.addItem(String.format("%02d", new Object[]{Integer.valueOf(i)}));
		}

		this.startHour.removeAllItems();
		this.endHour.removeAllItems();
		this.startMinute.removeAllItems();
		this.endMinute.removeAllItems();
		// Hours 00 to 23 and minutes 00 to 59, so the selected index equals the numeric value.
		for (int i = 0; i < 24; i++) {
			this.startHour.addItem(String.format("%02d",
					new Object[] { Integer.valueOf(i) }));
			this.endHour.addItem(String.format("%02d",
					new Object[] { Integer.valueOf(i) }));
		}
		for (int i = 0; i < 60; i++) {
			this.startMinute.addItem(String.format("%02d",
					new Object[] { Integer.valueOf(i) }));
			this.endMinute.addItem(String.format("%02d",
					new Object[] { Integer.valueOf(i) }));
		}
	}

	/**
	 * Reads the current selections into a new ScheduleEntry with mode 1. For example, startYear
	 * index 3, startMonth index 1 and startDay index 13 give 2015, 2 and 14. The empty flag is not
	 * set here. confirm sets it before storing.
	 */
	final ScheduleEntry buildSchedule() {
		int hourFrom = this.startHour.getSelectedIndex();
		int minuteFrom = this.startMinute.getSelectedIndex();
		int hourTo = this.endHour.getSelectedIndex();
		int minuteTo = this.endMinute.getSelectedIndex();
		int sd = this.startDay.getSelectedIndex() + 1;
		int sm = this.startMonth.getSelectedIndex() + 1;
		int sy = this.startYear.getSelectedIndex() + 2012;

		int ed = this.endDay.getSelectedIndex() + 1;
		int em = this.endMonth.getSelectedIndex() + 1;
		int ey = this.endYear.getSelectedIndex() + 2012;

		// The buffer is reused for the end year, so both bytes must be copied out before the
		// second intToBytes call.
		byte[] year = new byte[2];
		ScheduleEntry scheduleEntry = new ScheduleEntry(this.context);
		scheduleEntry.startHour = (byte) hourFrom;
		scheduleEntry.startMinute = (byte) minuteFrom;
		scheduleEntry.endHour = (byte) hourTo;
		scheduleEntry.endMinute = (byte) minuteTo;
		scheduleEntry.mode = 1;
		scheduleEntry.startDay = (byte) sd;
		scheduleEntry.startMonth = (byte) sm;
		// Element 0 of the buffer filled by AppContext.intToBytes becomes the low year field and
		// element 1 the high year field. The end year below uses the same mapping.
		AppContext.intToBytes(year, sy);
		scheduleEntry.startYearLow = year[0];
		scheduleEntry.startYearHigh = year[1];
		scheduleEntry.endDay = (byte) ed;
		scheduleEntry.endMonth = (byte) em;
		AppContext.intToBytes(year, ey);
		scheduleEntry.endYearLow = year[0];
		scheduleEntry.endYearHigh = year[1];

		return scheduleEntry;
	}

	/**
	 * Sets confirmed to false and hides the dialog without touching any schedule slot. The event
	 * argument is not used.
	 */
	static void cancel(HolidayScheduleDialog dialog, ActionEvent event) {
		dialog.confirmed = false;
		dialog.setVisible(false);
	}

	/**
	 * Checks the selections in a fixed order and stops at the first failure: start date, end date,
	 * time range and date order, then overlap with stored entries. Each failure shows a warning
	 * and leaves the dialog open with confirmed unchanged. Only when every check passes is the
	 * entry stored and the dialog hidden.
	 */
	static void confirm(HolidayScheduleDialog dialog, ActionEvent event) {
		int sd = dialog.startDay.getSelectedIndex() + 1;
		int sm = dialog.startMonth.getSelectedIndex() + 1;
		int sy = dialog.startYear.getSelectedIndex() + 2012;
		boolean accepted = false;

		// Built from the selected indexes in the same way as buildSchedule. For example, year
		// index 1, month index 1 and day index 29 give "2013-02-30".
		String startDate = String.format("%04d-%02d-%02d", Integer.valueOf(sy),
				Integer.valueOf(sm), Integer.valueOf(sd));
		if (!AppContext.isValidDate(startDate)) {
			MessageDialog warning = new MessageDialog(dialog.context, dialog.messages.getString("warning"),
					dialog.messages.getString("invalid_start_date"), null);
			dialog.context.dialogManager.showDialog(warning);
		} else {
			// The end date is formatted and checked only after the start date has passed.
			int ed = dialog.endDay.getSelectedIndex() + 1;
			int em = dialog.endMonth.getSelectedIndex() + 1;
			int ey = dialog.endYear.getSelectedIndex() + 2012;
			String endDate = String.format("%04d-%02d-%02d", Integer.valueOf(ey),
					Integer.valueOf(em), Integer.valueOf(ed));
			if (!AppContext.isValidDate(endDate)) {
				MessageDialog warning = new MessageDialog(dialog.context, dialog.messages.getString("warning"),
						dialog.messages.getString("invalid_end_date"), null);
				dialog.context.dialogManager.showDialog(warning);
			} else {
				ScheduleEntry entry = dialog.buildSchedule();
				// ordered is true only if isTimeRangeValid holds and the end date value from
				// ScheduleEntry.toDateValue is at least the start value. Equal dates, as in a
				// one-day entry, pass the date part.
				boolean ordered = false;
				if (entry.isTimeRangeValid()) {
					int startValue = ScheduleEntry.toDateValue(entry.startYearLow, entry.startYearHigh,
							entry.startMonth, entry.startDay);
					int endValue = ScheduleEntry.toDateValue(entry.endYearLow, entry.endYearHigh,
							entry.endMonth, entry.endDay);
					ordered = endValue >= startValue;
				}
				if (ordered) {
					boolean overlapped = false;
					// Only active holiday entries (mode 1, empty 0) are compared. The loop expects
					// scheduleEntries to hold at least 40 non-null entries.
					for (int slot = 0; slot < 40; slot++) {
						ScheduleEntry existing = dialog.schedules.scheduleEntries[slot];
						if (existing.mode == 1 && existing.empty == 0) {
							// Times become minutes from midnight, e.g. 22:30 gives 22 * 60 + 30 =
							// 1350.
							int newStart = entry.startHour * 60 + entry.startMinute;
							int newEnd = entry.endHour * 60 + entry.endMinute;
							// an end time of 00:00 stands for the end of the day
							if (newEnd == 0) {
								newEnd = 1440;
							}
							int oldStart = existing.startHour * 60 + existing.startMinute;
							int oldEnd = existing.endHour * 60 + existing.endMinute;
							if (oldEnd == 0) {
								oldEnd = 1440;
							}
							int newFirst = ScheduleEntry.toDateValue(entry.startYearLow, entry.startYearHigh,
									entry.startMonth, entry.startDay);
							int newLast = ScheduleEntry.toDateValue(entry.endYearLow, entry.endYearHigh,
									entry.endMonth, entry.endDay);
							int oldFirst = ScheduleEntry.toDateValue(existing.startYearLow, existing.startYearHigh,
									existing.startMonth, existing.startDay);
							int oldLast = ScheduleEntry.toDateValue(existing.endYearLow, existing.endYearHigh,
									existing.endMonth, existing.endDay);
							// Two time ranges count as apart when one ends at or before the other
							// starts, so touching ranges pass. Example: old 08:00-12:00 (480-720)
							// and new 12:00-14:00 (720-840) give newStart >= oldEnd and newEnd >
							// oldEnd.
							boolean timesApart = newEnd <= oldStart && newStart < oldStart
									|| newStart >= oldEnd && newEnd > oldEnd;
							// Dates compare strictly, so entries that share even one day overlap
							// in date. If the new entry starts on the day the old one ends,
							// newFirst equals oldLast and the dates are not apart.
							boolean datesApart = newLast < oldFirst && newFirst < oldFirst
									|| newFirst > oldLast && newLast > oldLast;
							// A conflict needs overlap in both time of day and date range. The
							// first conflicting entry stops the scan with a warning.
							if (!timesApart && !datesApart) {
								MessageDialog warning = new MessageDialog(dialog.context,
										dialog.messages.getString("warning"),
										dialog.messages.getString("time_overlapped_please_add_another_time_again"),
										null);
								dialog.context.dialogManager.showDialog(warning);
								overlapped = true;
								break;
							}
						}
					}
					// accepted stays false on every failure path above, so only a fully checked
					// entry reaches the storing step.
					accepted = !overlapped;
				} else {
					// Reached when isTimeRangeValid fails or the end date lies before the start
					// date. Both cases share this one message.
					MessageDialog warning = new MessageDialog(dialog.context, dialog.messages.getString("warning"),
							dialog.messages.getString("the_start_time_must_be_earlier_than_the_end_time_"), null);
					dialog.context.dialogManager.showDialog(warning);
				}
			}
		}

		if (accepted) {
			int freeSlot = -1;
			// The lowest-index slot with mode 1 and empty 1 receives the entry, so slots fill from
			// the front.
			for (int slot = 0; slot < 40; slot++) {
				if (dialog.schedules.scheduleEntries[slot].mode == 1
						&& dialog.schedules.scheduleEntries[slot].empty == 1) {
					freeSlot = slot;
					break;
				}
			}
			// With no free slot nothing is stored, a warning is shown and the dialog stays open.
			if (freeSlot == -1) {
				System.out.println("No space for sch arm disarm");
				MessageDialog warning = new MessageDialog(dialog.context, dialog.messages.getString("warning"),
						"No free holiday slot is left.", null);
				dialog.context.dialogManager.showDialog(warning);
				return;
			} else {
				// The entry is rebuilt from the same selections. mode 1 and empty 0 are the flags
				// the overlap scan looks for, so later calls compare against this entry.
				ScheduleEntry entry = dialog.buildSchedule();
				entry.mode = 1;
				entry.empty = 0;
				// copyTo writes into the slot object already in the shared array rather than
				// replacing the array element.
				entry.copyTo(dialog.schedules.scheduleEntries[freeSlot]);
				// The logged dates are the ScheduleEntry.toDateValue results, the same values used
				// for the order and overlap checks.
				System.out.println("Holiday Schedular set: Start time - End time: " + entry.startHour + ":"
						+ entry.startMinute + " to " + entry.endHour + ":" + entry.endMinute
						+ "Start Date - End Date: "
						+ ScheduleEntry.toDateValue(entry.startYearLow, entry.startYearHigh, entry.startMonth,
								entry.startDay)
						+ ":"
						+ ScheduleEntry.toDateValue(entry.endYearLow, entry.endYearHigh, entry.endMonth,
								entry.endDay));
			}
			// Reached only after the entry has been copied into a slot.
			dialog.confirmed = true;
			dialog.setVisible(false);
		}
	}
}
