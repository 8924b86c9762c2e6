/*
 * Provides a panel for scheduled arming and disarming, working directly on the device settings'
 * scheduledArmItems slots and their position-matched tempScheduledArmItems copies. The constructor
 * lays out a weekly grid, a record table and a holiday table. It then builds the tables at once,
 * or first requests holiday info and builds them in onComplete after naming matching holiday
 * records. Both constructTables and updateTableData sort the two tables, group the slots by mode
 * and rederive the weekly flags from the slots. Button handlers open add or confirm dialogs, while
 * OK and Cancel set the inherited done flag and hide the panel.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.PublicHolidayManager;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.GridCell;
import com.aldaza.data.NameMode;
import com.aldaza.ui.table.BooleanCellRenderer;
import com.aldaza.ui.table.ScheduledArmTableModel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.ScheduleTableModel;
import com.aldaza.ui.table.WeekScheduleTableModel;

/**
 * Scheduled arm/disarm setting panel
 */
public final class ScheduledArDisarmSettingView extends
		com.aldaza.ui2.CallbackPanel implements com.aldaza.codec.Callback {

	/**
	 * Holds the tabbed pane above the OK and Cancel buttons; it is the scroll pane's viewport, so
	 * the whole panel scrolls when shrunk below its fixed sizes.
	 */
	private JPanel mainPanel;

	private JPanel holidayTabPanel;
	private JPanel schedulePanel;

	private JPanel recordPanel;
	private JScrollPane scrollPane;

	private JTabbedPane tabbedPane;

	private JButton addRecordButton;
	private JButton cancelButton;

	private JButton addHolidayButton;
	// The control panel of holiday table
	private JPanel holidayControlPanel;
	private JButton removeHolidayButton;

	RowHeaderTablePanel holidayTablePanel;

	private JPanel normalTabPanel;

	private JButton okButton;

	RowHeaderTablePanel recordTablePanel;

	private JButton removeRecordButton;

	RowHeaderTablePanel scheduleTablePanel;

	/**
	 * Shared device settings from the session; this view reads and rewrites scheduledArmItems,
	 * tempScheduledArmItems and scheduledArmDaily in place.
	 */
	DeviceSettings settings;
	/**
	 * Session strings used for dialog text; initComponents loads its own bundle for widget labels
	 * instead.
	 */
	private ResourceBundle bundle;
	/**
	 * Slot index chosen in the record table, or -1 for none; the remove handler uses it directly
	 * as an index into scheduledArmItems.
	 */
	int selectedRecordIndex = -1;
	/**
	 * Same convention for the holiday table, checked by the holiday remove handler.
	 */
	int selectedHolidayIndex = -1;

	/**
	 * Date of the holiday being matched, as year-month-day split on '-'; onComplete sets it before
	 * each naming call, and the helpers read it from here rather than from a parameter.
	 */
	private String holidayDate;

	/**
	 * Name given to the first matching unnamed holiday record; set together with holidayDate.
	 */
	private String holidayName;

	/**
	 * Orders column 0 of the record table whenever it is sorted; holidayRowComparator does the
	 * same for the holiday table.
	 */
	Comparator scheduleRowComparator;
	Comparator holidayRowComparator;

	/**
	 * Build the panel and load the schedule records of the settings.
	 */
	public ScheduledArDisarmSettingView(AppContext appParam,
			Command cGridOwnerParam) {

		// The session read straight after this call is not declared here, so the base constructor
		// must set it up.
		super(appParam, null);

		Calendar.getInstance();
		holidayDate = "";
		holidayName = "";
		scheduleRowComparator = new TimeComparator(this);
		holidayRowComparator = new DateStringComparator(this);

		settings = this.session.getDeviceSettings();

		this.session.prepare();

		bundle = this.session.getStrings();

		// Widgets must exist before either branch below, because both end in constructTables,
		// which fills the table panels created here.
		initComponents();

		// With this channel flag set, table building waits for the holiday request: this panel is
		// the callback, and onComplete names matching records before calling constructTables;
		// otherwise the tables are built now and no record is renamed.
		if (settings.cameraCount.isChannelSet(589912)) {

			PublicHolidayManager.getInstance(this.session)
					.requestHolidayInfo(false, this);

		} else {
			constructTables();
		}

		// Keep a copy of the current records
		for (int i = 0; i < settings.tempScheduledArmItems.length; i++) {
			// The loop runs to tempScheduledArmItems.length, so scheduledArmItems needs at least
			// that many slots; each copy is a separate GridCell filled by copyTo, and in the
			// synchronous branch groupByMode has already reordered the slots, so the copies line
			// up with the grouped order.
			GridCell copy = new GridCell(appParam);
			settings.scheduledArmItems[i].copyTo(copy);
			settings.tempScheduledArmItems[i] = copy;
		}
	}

	/**
	 * Builds only the widget tree, with no data: a tabbed pane holds a normal tab, with schedule
	 * and record panels side by side, and a holiday tab, and OK and Cancel sit below it.
	 */
	private void initComponents() {

		scrollPane = new JScrollPane();
		mainPanel = new JPanel();
		tabbedPane = new JTabbedPane();
		normalTabPanel = new JPanel();
		schedulePanel = new JPanel();
		scheduleTablePanel = new RowHeaderTablePanel();
		recordPanel = new JPanel();
		recordTablePanel = new RowHeaderTablePanel();
		addRecordButton = new JButton();
		removeRecordButton = new JButton();
		holidayTabPanel = new JPanel();
		holidayControlPanel = new JPanel();
		holidayTablePanel = new RowHeaderTablePanel();
		addHolidayButton = new JButton();
		removeHolidayButton = new JButton();
		cancelButton = new JButton();
		okButton = new JButton();

		// Labels follow getPanelLocale, which may differ from the session strings held in bundle.
		ResourceBundle strings = ResourceBundle.getBundle(
				"com/aldaza/resources/Strings", getPanelLocale());

		schedulePanel.setBorder(BorderFactory.createTitledBorder(strings
				.getString("schedule")));
		GroupLayout schedulePanelLayout = new GroupLayout(schedulePanel);
		schedulePanel.setLayout(schedulePanelLayout);
		schedulePanelLayout.setHorizontalGroup(schedulePanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(schedulePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(scheduleTablePanel, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)));
		schedulePanelLayout.setVerticalGroup(schedulePanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(schedulePanelLayout.createSequentialGroup()
						.addComponent(scheduleTablePanel, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
						.addContainerGap()));

		recordPanel.setBorder(BorderFactory.createTitledBorder(strings
				.getString("record")));
		recordPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		addRecordButton.setText(strings.getString("add"));
		addRecordButton.addActionListener(new AddRecordListener(this));
		removeRecordButton.setText(strings.getString("remove"));
		removeRecordButton.addActionListener(new RemoveRecordListener(this));
		GroupLayout recordPanelLayout = new GroupLayout(recordPanel);
		recordPanel.setLayout(recordPanelLayout);
		// A gap of at least 225 that can stretch pushes Add and Remove to the right, and the
		// vertical group places them below the record table on one baseline.
		recordPanelLayout.setHorizontalGroup(recordPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
						recordPanelLayout.createSequentialGroup()
								.addContainerGap(225, Short.MAX_VALUE)
								.addComponent(addRecordButton)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(removeRecordButton))
				.addComponent(recordTablePanel, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE));
		// Add and Remove get the same width, whichever label is longer in the current locale.
		recordPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				addRecordButton, removeRecordButton });
		recordPanelLayout.setVerticalGroup(recordPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
						recordPanelLayout.createSequentialGroup()
								.addComponent(recordTablePanel, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(recordPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(removeRecordButton)
										.addComponent(addRecordButton))
								.addContainerGap()));

		GroupLayout normalTabPanelLayout = new GroupLayout(normalTabPanel);
		normalTabPanel.setLayout(normalTabPanelLayout);
		normalTabPanelLayout.setHorizontalGroup(normalTabPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
						normalTabPanelLayout.createSequentialGroup()
								.addContainerGap(13, Short.MAX_VALUE)
								.addComponent(schedulePanel, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(recordPanel, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGap(12, 12, 12)));
		normalTabPanelLayout.setVerticalGroup(normalTabPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(normalTabPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(normalTabPanelLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(recordPanel, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(schedulePanel, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));

		tabbedPane.addTab(strings.getString("normal"), normalTabPanel);

		addHolidayButton.setText(strings.getString("add"));
		addHolidayButton.addActionListener(new AddHolidayListener(this));
		removeHolidayButton.setText(strings.getString("remove"));
		removeHolidayButton.addActionListener(new RemoveHolidayListener(this));
		GroupLayout holidayControlPanelLayout = new GroupLayout(holidayControlPanel);
		holidayControlPanel.setLayout(holidayControlPanelLayout);
		// The holiday buttons form a column left of a fixed 623 by 431 holiday table, with a
		// stretchable gap of at least 120 on the right.
		holidayControlPanelLayout.setHorizontalGroup(holidayControlPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(holidayControlPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(holidayControlPanelLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(addHolidayButton)
								.addComponent(removeHolidayButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(holidayTablePanel, GroupLayout.PREFERRED_SIZE, 623,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(120, Short.MAX_VALUE)));
		holidayControlPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				addHolidayButton, removeHolidayButton });
		holidayControlPanelLayout.setVerticalGroup(holidayControlPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(holidayControlPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(holidayControlPanelLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(holidayTablePanel, GroupLayout.PREFERRED_SIZE, 431,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(holidayControlPanelLayout.createSequentialGroup()
										.addComponent(addHolidayButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(removeHolidayButton)))
						.addGap(26, 26, 26)));

		GroupLayout holidayTabPanelLayout = new GroupLayout(holidayTabPanel);
		holidayTabPanel.setLayout(holidayTabPanelLayout);
		holidayTabPanelLayout.setHorizontalGroup(holidayTabPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(holidayControlPanel, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		holidayTabPanelLayout.setVerticalGroup(holidayTabPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(holidayControlPanel, GroupLayout.DEFAULT_SIZE, 467,
						Short.MAX_VALUE));

		tabbedPane.addTab(strings.getString("holiday"), holidayTabPanel);

		cancelButton.setText(strings.getString("cancel"));
		cancelButton.addActionListener(new CloseActionListener(this));
		okButton.setText(strings.getString("ok"));
		okButton.addActionListener(new RefreshActionListener(this));
		GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
		mainPanel.setLayout(mainPanelLayout);
		// OK and Cancel follow a fixed 713 gap under the 839-wide tabbed pane, so they stay at
		// that spot instead of tracking the window width.
		mainPanelLayout.setHorizontalGroup(mainPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(mainPanelLayout
						.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addGroup(mainPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 839,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(GroupLayout.Alignment.LEADING,
								mainPanelLayout.createSequentialGroup()
										.addGap(713, 713, 713)
										.addComponent(okButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cancelButton))));
		mainPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				cancelButton, okButton });
		mainPanelLayout.setVerticalGroup(mainPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(mainPanelLayout.createSequentialGroup()
						.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 496,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(mainPanelLayout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(cancelButton)
								.addComponent(okButton))));

		scrollPane.setViewportView(mainPanel);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 876, Short.MAX_VALUE));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 565, Short.MAX_VALUE));
	}

	/**
	 * Add the public holiday name to schedule arm/disarm holiday record when
	 * the public holiday information request is finished.
	 */
	@Override
	public final void onComplete() {

		System.out
				.println("ScheduledArDisarmSettingGView, onRequestHolidayInfoFinished");

		// holidayDetail holds one date|name entry per CRLF-separated line; the loop reads
		// totalHolidays lines, so there must be at least that many, each with a '|', or indexing
		// throws.
		String[] holidayNameArr = settings.holidayDetail.value
				.split("\r\n");

		for (int i = 0; i < settings.totalHolidays.value; ++i) {

			// The bar is escaped because split takes a regular expression, and a bare '|' matches
			// the empty string, which would split the line into single characters.
			String[] holidayTable = holidayNameArr[i].split("\\|");
			holidayDate = holidayTable[0];
			holidayName = holidayTable[1];

			// Both fields are set first because the helper and its date check read them instead of
			// taking arguments.
			addHolidayNameToScheduleArmDisarmHolidayRecord();
		}

		// Tables are built only after every holiday has been applied, so the new names appear on
		// first display.
		constructTables();
	}

	/**
	 * Give the current holiday name to the first unnamed record in slots 40
	 * to 79 whose date matches the current holiday date.
	 */
	private void addHolidayNameToScheduleArmDisarmHolidayRecord() {

		System.out.println("ScheduledArDisarmSettingGView, addHolidayNameToScheduleArmDisarmHolidayRecord");

		// Only slots 40 to 79 are searched, so scheduledArmItems needs at least 80 entries; lower
		// slots are never renamed here.
		for (int slotIdx = 40; slotIdx < 80; ++slotIdx) {

			GridCell item = settings.scheduledArmItems[slotIdx];

			// Only unnamed mode-0 records qualify; a record named here stops matching, so a second
			// holiday on the same date goes to the next unnamed record with that date.
			if (item.mode == 0
					&& item.nameMode == NameMode.WithoutName) {

				if (isScheduleArmDisarmHolidayRecordDateIsPublicHoliday(slotIdx)) {
					item.nameMode = NameMode.WithName;
					item.name = holidayName;
					// Stopping at the first match means each holiday names at most one record.
					break;
				}
			}
		}
	}

	/**
	 * Check whether the record in the given slot starts and ends on the
	 * current holiday date.
	 */
	private boolean isScheduleArmDisarmHolidayRecordDateIsPublicHoliday(int slotIdx) {

		System.out.println("ScheduledArDisarmSettingGView, isScheduleArmDisarmHolidayRecordDateIsPublicHoliday, slotIdx = "
				+ slotIdx);

		// The date must be three numeric parts joined by '-'; Integer.valueOf throws
		// NumberFormatException on other text, and fewer parts fail on indexing.
		String[] dateParts = holidayDate.split("-");
		int startYear = Integer.valueOf(dateParts[0]);
		// End values copy the start values, so only records that start and end on the same day can
		// match.
		int endYear = startYear;
		int startMonth = Integer.valueOf(dateParts[1]);
		int endMonth = startMonth;
		int startDay = Integer.valueOf(dateParts[2]);
		int endDay = startDay;

		System.out.println("ScheduledArDisarmSettingGView, isScheduleArmDisarmHolidayRecordDateIsPublicHoliday, startYear = "
				+ startYear + ", startMonth = " + startMonth + ", startDay = " + startDay + ", endYear = " + endYear
				+ ", endMonth = " + endMonth + ", endDay = " + endDay);

		// The year is compared as two bytes: index 0 against the High field and index 1 against
		// the Low field, in the byte order AppContext.intToBytes writes.
		byte[] startYearBytes = new byte[2];
		AppContext.intToBytes(startYearBytes, startYear);
		byte[] endYearBytes = new byte[2];
		AppContext.intToBytes(endYearBytes, endYear);

		GridCell item = settings.scheduledArmItems[slotIdx];

		// All eight fields must agree; month and day compare as plain numbers.
		return startYearBytes[0] == item.startYearHigh
				&& startYearBytes[1] == item.startYearLow
				&& startMonth == item.startMonth
				&& startDay == item.startDay
				&& endYearBytes[0] == item.endYearHigh
				&& endYearBytes[1] == item.endYearLow
				&& endMonth == item.endMonth
				&& endDay == item.endDay;
	}

	/**
	 * Construct table information
	 */
	private void constructTables() {

		System.out.println("ScheduledArDisarmSettingGView, constructTableInformation");

		// Schedule table
		TableModel modelSchedule = new WeekScheduleTableModel(session);
		// The flags are rebuilt before the table is given its model, so the grid reads the current
		// slots.
		setTableBooleans();
		JTable table = scheduleTablePanel.getTable();
		table.setModel(modelSchedule);
		table.setDefaultRenderer(boolean.class, new BooleanCellRenderer());
		table.setShowHorizontalLines(false);
		// Row height 3, no horizontal lines and 1-pixel column spacing pack a day's 144 ten-minute
		// rows (24 × 6, as setTableBooleans fills them) into about 432 pixels.
		table.setRowHeight(3);
		table.setIntercellSpacing(new Dimension(1, 0));
		scheduleTablePanel.adjustColumnSizes(0, 0, false);
		scheduleTablePanel.addRowHeaderList(6, ":00", 40);

		// Record table
		TableModel model = new ScheduleTableModel(session);
		table = recordTablePanel.getTable();
		table.setModel(model);
		ListSelectionModel rowSelectionModel = table.getSelectionModel();
		rowSelectionModel.addListSelectionListener(new TableSelectionListener(
				this));
		AppContext.initTable(table, 9);
		recordTablePanel.setContext(session);
		recordTablePanel.adjustColumnSizes(2, 0, false);

		// Public holiday table
		model = new ScheduledArmTableModel(session);
		table = holidayTablePanel.getTable();
		table.setModel(model);
		rowSelectionModel = table.getSelectionModel();
		rowSelectionModel.addListSelectionListener(new RowSelectionListener(
				this));
		AppContext.initTable(table, 4);
		holidayTablePanel.setContext(session);
		holidayTablePanel.adjustColumnSizes(0, 0, true);

		// Both tables sort on column 0 ascending with the constructor's comparators, and
		// groupByMode then reorders the underlying slots.
		AppContext.sortTable(
				recordTablePanel.getTable(), 0, scheduleRowComparator,
				SortOrder.ASCENDING);
		AppContext.sortTable(
				holidayTablePanel.getTable(), 0, holidayRowComparator,
				SortOrder.ASCENDING);

		groupByMode();
	}

	/**
	 * Set the table booleans.
	 */
	final void setTableBooleans() {

		System.out.println("ScheduledArDisarmSettingGView, setTableBooleanArr");

		int tableLength = settings.scheduledArmDaily.length;
		int sdayOfWeek = 0;
		int status;

		// Every day's flags are cleared first, so removed or changed slots leave no marks.
		for (int i = 0; i < tableLength; ++i) {
			settings.scheduledArmDaily[i].setAll(false);
		}

		// The bound is a fixed 80 slots, whatever the array length; only slots with row 0 and mode
		// 0 are drawn.
		for (int indexRecord = 0; indexRecord < 80; ++indexRecord) {

			if (settings.scheduledArmItems[indexRecord].row == 0
					&& settings.scheduledArmItems[indexRecord].mode == 0) {

				for (int indexDayOfWeek = 0; indexDayOfWeek < tableLength; ++indexDayOfWeek) {

					// Bit indexDayOfWeek of weekdays decides whether the record applies on that
					// day; 1 means it does.
					status = AppContext.getBit(
							settings.scheduledArmItems[indexRecord].weekdays,
							indexDayOfWeek);

					if (status == 1) {

						byte stHour = settings.scheduledArmItems[indexRecord].startHour;

						byte stMinute = settings.scheduledArmItems[indexRecord].startMinute;

						byte edHour = settings.scheduledArmItems[indexRecord].endHour;

						byte edMinute = settings.scheduledArmItems[indexRecord].endMinute;

						// Rows are 10-minute slots; an end time of 00:00 means the end of the day
						int stPos = stHour * 6 + stMinute / 10;

						// The start rounds down and the end rounds up. For 08:25 to 09:05, stPos
						// is 8*6+2 = 50 and edPos is 9*6+(5+9)/10 = 55, marking rows 50 to 54. An
						// end before the start, other than 00:00, marks nothing.
						int edPos = (edHour == 0 && edMinute == 0) ? 6 * 24
								: edHour * 6 + (edMinute + 10 - 1) / 10;

						// Each bit shifts one column with wraparound: bit 0 fills column 1, bit 5
						// fills column 6, and any index of 6 or more fills column 0.
						if (indexDayOfWeek + 1 > 6) {
							sdayOfWeek = 0;
						} else {
							sdayOfWeek = indexDayOfWeek + 1;
						}

						// Overlapping records set the same rows again; this loop only ever sets
						// flags to true.
						for (int indexRow = stPos; indexRow < edPos; ++indexRow) {

							settings.scheduledArmDaily[sdayOfWeek].flags[indexRow] = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Set the removal of the record to be confirmed.
	 *
	 * @param strPassword
	 *            The index of the record to remove.
	 * @param type
	 *            The schedule type.
	 */
	final void confirmRemove(int strPassword, int type) {

		// strPassword carries the slot index; type is 0 from the record remove button and 1 from
		// the holiday one, and both travel in the ChannelAssignCallback given to the dialog.
		ConfirmDialog confirmDialog = new ConfirmDialog(session, bundle
				.getString("information"), bundle
				.getString("are_you_sure_to_remove_this_record"),
				new ChannelAssignCallback(this, this, strPassword, type));
		session.dialogs.show(confirmDialog);
	}

	void addRecordButtonActionPerformed(ActionEvent event) {

		// The dialog reports back through a RecordAddCallback holding this panel; no table is
		// changed here.
		AddRecordDialog dialog = new AddRecordDialog(session,
				new RecordAddCallback(this, this));
		session.dialogs.show(dialog);
	}

	void removeRecordButtonActionPerformed(ActionEvent event) {

		System.out.println("ScheduledArDisarmSettingGView, record remove button is pressed, record idx = "
				+ selectedRecordIndex);

		// Nothing happens without a selection or when the chosen slot's mode is not 0.
		if (selectedRecordIndex >= 0
				&& settings.scheduledArmItems[selectedRecordIndex].mode == 0) {
			confirmRemove(selectedRecordIndex, 0);
		}
	}

	void addHolidayButtonActionPerformed(ActionEvent event) {

		System.out.println("ScheduledArDisarmSettingGView, holiday add button is pressed");

		// Follows the same pattern for holidays, with ArmDisarmHolidayView and a
		// HolidayAddCallback.
		ArmDisarmHolidayView dialog = new ArmDisarmHolidayView(session,
				new HolidayAddCallback(this, this));
		session.dialogs.show(dialog);
	}

	void removeHolidayButtonActionPerformed(ActionEvent event) {

		System.out.println("ScheduledArDisarmSettingGView, holiday remove button is pressed, record idx = "
				+ selectedHolidayIndex);

		// Uses the same guard as the record remove button, passing type 1 to confirmRemove.
		if (selectedHolidayIndex >= 0
				&& settings.scheduledArmItems[selectedHolidayIndex].mode == 0) {
			confirmRemove(selectedHolidayIndex, 1);
		}
	}

	void cancelButtonActionPerformed(ActionEvent event) {

		// done is inherited; false here and true in the OK handler record how the panel was
		// closed, and neither handler touches settings.
		done = false;
		setVisible(false);
	}

	void okButtonActionPerformed(ActionEvent event) {

		done = true;
		setVisible(false);
	}

	/** Groups the slots by mode; each slot's kept copy moves with it, as Apply pairs them by position. */
	private void groupByMode() {
		// Both clones are shallow, so before keeps each GridCell at its old position and copies
		// keeps the kept copies in that same order.
		GridCell[] before = settings.scheduledArmItems.clone(), copies = settings.tempScheduledArmItems.clone();
		GridCell.groupByMode(settings.scheduledArmItems);
		// Each copy follows its cell, so a cell that moves from slot 3 to slot 0 takes copies[3]
		// into slot 0. Every cell must still be in the array, or indexOf returns -1 and the store
		// throws. The scan is linear, so 80 slots cost up to 6400 checks.
		for (int i = 0; i < before.length; i++)
			settings.tempScheduledArmItems[java.util.Arrays.asList(settings.scheduledArmItems).indexOf(before[i])] = copies[i];
	}

	/**
	 * Re-sort the records and refresh all tables.
	 */
	void updateTableData() {

		System.out.println("ScheduledArDisarmSettingGView, updateTableData");

		// The casts below need the models set in constructTables, so this method must only run
		// after constructTables.
		AppContext.sortTable(recordTablePanel.getTable(), 0,
				scheduleRowComparator, SortOrder.ASCENDING);
		AppContext.sortTable(holidayTablePanel.getTable(), 0,
				holidayRowComparator, SortOrder.ASCENDING);
		groupByMode();
		// Flags are rederived after grouping, and each model then fires a full data change so that
		// all three tables repaint from the new slots.
		setTableBooleans();

		((WeekScheduleTableModel) scheduleTablePanel.getTable().getModel())
				.fireTableDataChanged();
		((ScheduleTableModel) recordTablePanel.getTable().getModel())
				.fireTableDataChanged();
		((ScheduledArmTableModel) holidayTablePanel.getTable().getModel())
				.fireTableDataChanged();

		holidayTablePanel.adjustColumnSizes(0, 0, true);
	}
}
