/*
 * Shows a form for adding holiday entries to the device's arm/disarm schedule table,
 * `deviceSettings.scheduledArmItems`. The constructor builds the start/end time, start/end date
 * and public-holiday panels, then `initValues` fills the combo boxes with real values. Pressing OK
 * has two outcomes depending on the radio buttons. With "no" selected, one entry is built from the
 * combos, checked by `checkValidation` and stored by `addSchedule`. With "yes" selected, the
 * holiday list is requested from `PublicHolidayManager`, and `onComplete` then adds one entry per
 * listed holiday. The flags `useHolidayNameMode` and `showHolidayList` carry the user's choice
 * from the button handlers into that asynchronous callback.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Callback;
import com.aldaza.codec.Command;
import com.aldaza.codec.PublicHolidayManager;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.GridCell;
import com.aldaza.data.NameMode;
import com.aldaza.ui2.CallbackPanel;

public final class ArmDisarmHolidayView extends CallbackPanel implements Callback {

    private JLabel startTimeColon;
    private JLabel endTimeColon;
    private JLabel allHolidaysLabel;
    private JRadioButton noRadio;
    private ButtonGroup holidayGroup;
    /**
     * Package-private so the static OK handler can read whether name mode was chosen.
     */
    JRadioButton yesRadio;
    private JButton cancelButton;
    private JLabel dayLabel;
    private JLabel endDateLabel;
    private JComboBox endDayCombo;
    private JComboBox endMonthCombo;
    private JComboBox endHourCombo;
    private JComboBox endMinuteCombo;
    private JComboBox endYearCombo;
    private JLabel monthLabel;
    private JButton okButton;
    private JPanel holidayPanel;
    private JButton showHolidaysButton;
    private JLabel startDateLabel;
    private JComboBox startDayCombo;
    private JComboBox startMonthCombo;
    /**
     * Package-private so the static radio handlers can enable or disable every control inside it
     * at once.
     */
    JPanel startTimePanel;
    private JComboBox startHourCombo;
    private JComboBox startMinuteCombo;
    private JComboBox startYearCombo;
    JPanel endDatePanel;
    private JLabel yearLabel;
    private DeviceSettings deviceSettings;
    private ResourceBundle strings;
    /**
     * Static, so all instances share these two bounds, and each new view resets them to the
     * current year and ten years on. The year combos and the index-to-year conversions in
     * `buildSchedule` and `checkValidation` both depend on `baseYear`.
     */
    private static int baseYear, maxYear;
    /**
     * Created once per view, so "today" is fixed at construction and later reads of month and day
     * return that same moment.
     */
    private Calendar calendar = new GregorianCalendar();

    /**
     * Set by the OK handler and read again in `onComplete`. The holiday list arrives later through
     * the callback, so the choice must be kept in a field rather than passed along.
     */
    boolean useHolidayNameMode = false;
    /**
     * Holds one holiday at a time while `onComplete` walks the list. `buildSchedule` and
     * `checkValidation` read it only in name mode, where it must split on "-" into three numeric
     * parts.
     */
    private String holidayDate = "";
    private String holidayName = "";
    /**
     * Decides what `onComplete` does with the holiday list: true shows it in a dialog, false adds
     * each holiday as a schedule entry. It has to be set before each request is made.
     */
    boolean showHolidayList = false;

    /**
     * `session` has to be assigned before `deviceSettings` and `strings` are read from it, and the
     * resource bundle uses the panel's locale so labels match the rest of the panel.
     */
    public ArmDisarmHolidayView(AppContext appContext, Command command) {
        super(appContext, command);

        session = appContext;
        deviceSettings = session.getDeviceSettings();
        strings = session.getStrings();

        holidayGroup = new javax.swing.ButtonGroup();
        startTimePanel = new javax.swing.JPanel();
        startHourCombo = new javax.swing.JComboBox();
        startMinuteCombo = new javax.swing.JComboBox();
        startTimeColon = new javax.swing.JLabel();
        endTimeColon = new javax.swing.JLabel();
        endHourCombo = new javax.swing.JComboBox();
        endMinuteCombo = new javax.swing.JComboBox();
        endDatePanel = new javax.swing.JPanel();
        startYearCombo = new javax.swing.JComboBox();
        startDateLabel = new javax.swing.JLabel();
        endDateLabel = new javax.swing.JLabel();
        startMonthCombo = new javax.swing.JComboBox();
        startDayCombo = new javax.swing.JComboBox();
        endYearCombo = new javax.swing.JComboBox();
        endDayCombo = new javax.swing.JComboBox();
        endMonthCombo = new javax.swing.JComboBox();
        monthLabel = new javax.swing.JLabel();
        yearLabel = new javax.swing.JLabel();
        dayLabel = new javax.swing.JLabel();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        holidayPanel = new javax.swing.JPanel();
        allHolidaysLabel = new javax.swing.JLabel();
        yesRadio = new javax.swing.JRadioButton();
        noRadio = new javax.swing.JRadioButton();
        showHolidaysButton = new javax.swing.JButton();

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());

        startTimePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("start_time_end_time"))); // NOI18N
        // The "Item" models are only placeholders; `initValues` clears every combo and refills it,
        // so none of these entries survive construction.
        startHourCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        startMinuteCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        startTimeColon.setText(":");

        endTimeColon.setText(":");

        endHourCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        endMinuteCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        // Puts the start hour and minute on the left and the end hour and minute on the right. A
        // stretchable gap between the two pairs absorbs any extra width.
        GroupLayout startTimePanelLayout = new GroupLayout(startTimePanel);
        startTimePanel.setLayout(startTimePanelLayout);

        startTimePanelLayout.setHorizontalGroup(
                startTimePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(startTimePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(startHourCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(9, 9, 9)
                        .addComponent(startTimeColon)
                        .addGap(18, 18, 18)
                        .addComponent(startMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                        .addComponent(endHourCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(9, 9, 9)
                        .addComponent(endTimeColon)
                        .addGap(18, 18, 18)
                        .addComponent(endMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );

        startTimePanelLayout.setVerticalGroup(
                startTimePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(startTimePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(startTimePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(startHourCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startTimeColon)
                        .addComponent(startMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(endHourCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(endTimeColon)
                        .addComponent(endMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Despite its name, this panel holds both the start date row and the end date row, under
        // one shared header row of year, month and day labels.
        endDatePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("start_end_date"))); // NOI18N
        startYearCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        startDateLabel.setText(bundle.getString("start_date")); // NOI18N

        endDateLabel.setText(bundle.getString("end_date")); // NOI18N

        startMonthCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        startDayCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        endYearCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        endMonthCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        endDayCombo.setModel(
                new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"
                }));

        monthLabel.setText(bundle.getString("month")); // NOI18N

        yearLabel.setText(bundle.getString("year")); // NOI18N

        dayLabel.setText(bundle.getString("day")); // NOI18N

        GroupLayout endDatePanelLayout = new GroupLayout(endDatePanel);
        endDatePanel.setLayout(endDatePanelLayout);

        // Columns are year, month and day, with the start and end combos of each column aligned
        // under their label.
        endDatePanelLayout.setHorizontalGroup(
                endDatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(endDatePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, endDatePanelLayout.createSequentialGroup()
                        .addComponent(yearLabel)
                        .addGap(29, 29, 29))
                        .addGroup(endDatePanelLayout.createSequentialGroup()
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(startDateLabel)
                        .addComponent(endDateLabel))
                        .addGap(27, 27, 27)
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(endYearCombo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startYearCombo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(9, 9, 9)))
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(endDatePanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(endMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(endDatePanelLayout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addComponent(monthLabel)))
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(endDatePanelLayout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(endDayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startDayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(endDatePanelLayout.createSequentialGroup()
                        .addGap(36, 36, 36)
                        .addComponent(dayLabel)))
                        .addContainerGap(29, Short.MAX_VALUE))
        );

        endDatePanelLayout.setVerticalGroup(
                endDatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(endDatePanelLayout.createSequentialGroup()
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(yearLabel)
                        .addComponent(monthLabel)
                        .addComponent(dayLabel))
                        .addPreferredGap(ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(startDateLabel)
                        .addComponent(startYearCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startDayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(24, 24, 24)
                        .addGroup(endDatePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(endDateLabel)
                        .addComponent(endYearCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(endMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(endDayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );

        cancelButton.setText(bundle.getString("cancel")); // NOI18N
        // Each listener receives this view so the matching static `...ActionPerformed` method can
        // act on its fields.
        cancelButton.addActionListener(new CancelButtonListener(this));

        okButton.setText(bundle.getString("ok")); // NOI18N
        okButton.addActionListener(new OkButtonListener(this));

        // Loads the same bundle a second time for the holiday panel's texts.
        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());

        holidayPanel.setBorder(BorderFactory.createTitledBorder(bundle1.getString("public_holiday"))); // NOI18N
        allHolidaysLabel.setText(bundle1.getString("all_holidays_")); // NOI18N

        // Adding both radios to one group makes them mutually exclusive; `initValues` then selects
        // "no" as the starting state.
        holidayGroup.add(yesRadio);
        yesRadio.setText(bundle1.getString("yes")); // NOI18N
        yesRadio.addActionListener(new YesRadioListener(this));

        holidayGroup.add(noRadio);
        noRadio.setText(bundle1.getString("no")); // NOI18N
        noRadio.addActionListener(new NoRadioListener(this));

        showHolidaysButton.setText(bundle1.getString("show_holidays"));
        showHolidaysButton.addActionListener(new ShowHolidaysButtonListener(this));

        GroupLayout holidayPanelLayout = new GroupLayout(holidayPanel);
        holidayPanel.setLayout(holidayPanelLayout);

        holidayPanelLayout.setHorizontalGroup(
                holidayPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(holidayPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(holidayPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(holidayPanelLayout.createSequentialGroup()
                        .addComponent(allHolidaysLabel)
                        .addGap(18, 18, 18)
                        .addComponent(yesRadio)
                        .addGap(18, 18, 18)
                        .addComponent(noRadio))
                        .addComponent(showHolidaysButton))
                        .addContainerGap(145, Short.MAX_VALUE))
        );

        holidayPanelLayout.setVerticalGroup(
                holidayPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(holidayPanelLayout.createSequentialGroup()
                        .addGroup(holidayPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(allHolidaysLabel)
                        .addComponent(yesRadio)
                        .addComponent(noRadio))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(showHolidaysButton)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Stacks, from top to bottom, the holiday panel, the time panel and the date panel, with
        // OK and Cancel aligned to the right below them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(holidayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startTimePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(endDatePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(okButton)
                        .addGap(18, 18, 18)
                        .addComponent(cancelButton)))
                        .addContainerGap())
        );

        // Forces OK and Cancel to the same width whatever their translated texts are.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{cancelButton, okButton});

        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(holidayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(startTimePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(endDatePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(okButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Example: if the current year is Y, the year combos list Y through Y+10, eleven entries,
        // and year index i means year Y+i.
        maxYear = baseYear = calendar.get(Calendar.YEAR);
        maxYear += 10;

        // Must run after `baseYear` and `maxYear` are set, because the year combos are filled from
        // them.
        initValues();
    }

    /**
     * Resets the form to its starting state: both panels enabled, combos filled with zero-padded
     * values, the current month and day selected, and the "no" radio chosen.
     */
    private void initValues() {
        // The holiday panel, and with it name mode, is shown only when this channel bit is set.
        // `addSchedule` tests the same bit to decide how many slots it may use.
        holidayPanel.setVisible(this.deviceSettings.cameraCount.isChannelSet(589912));
        // Re-enables both panels explicitly. Calling `setSelected` on a radio further down does
        // not fire its action listener, so the "no" handler would not do this on its own.
        AppContext.setPanelEnabled(startTimePanel, true);
        AppContext.setPanelEnabled(endDatePanel, true);

        // Every combo is emptied before refilling, so each position matches the value it shows: a
        // year combo starts at `baseYear`, and a month or day combo starts at 1.
        startYearCombo.removeAllItems();
        startMonthCombo.removeAllItems();
        startDayCombo.removeAllItems();
        endYearCombo.removeAllItems();
        endMonthCombo.removeAllItems();
        endDayCombo.removeAllItems();

        // Adding to an empty `DefaultComboBoxModel` selects the first item, so the year combos
        // default to `baseYear`.
        for (int i = baseYear; i <= maxYear; i++) {
            startYearCombo.addItem(String.format("%02d", i));
            endYearCombo.addItem(String.format("%02d", i));
        }
        // Month index 0 holds "01". Because `Calendar.MONTH` is zero-based, the current month can
        // be selected by its value directly.
        for (int i = 1; i <= 12; i++) {
            startMonthCombo.addItem(String.format("%02d", i));
            endMonthCombo.addItem(String.format("%02d", i));
        }
        // Every month offers 31 days here, so a date such as day 31 of month 02 can be picked.
        // Rejecting it is left to `isValidDate` in `checkValidation`.
        for (int i = 1; i <= 31; i++) {
            startDayCombo.addItem(String.format("%02d", i));
            endDayCombo.addItem(String.format("%02d", i));
        }

        // current month and day
        startMonthCombo.setSelectedIndex(calendar.get(Calendar.MONTH));
        endMonthCombo.setSelectedIndex(calendar.get(Calendar.MONTH));
        // `Calendar.DATE` counts from 1 but combo indexes count from 0, so day 1 maps to index 0
        // and day 31 to index 30.
        startDayCombo.setSelectedIndex(calendar.get(Calendar.DATE) - 1);
        endDayCombo.setSelectedIndex(calendar.get(Calendar.DATE) - 1);

        startHourCombo.removeAllItems();
        endHourCombo.removeAllItems();
        startMinuteCombo.removeAllItems();
        endMinuteCombo.removeAllItems();
        // Hours run from 00 to 23 and minutes from 00 to 59, starting at index 0. A selected index
        // therefore equals the hour or minute itself, which `buildSchedule` relies on.
        for (int i = 0; i < 24; i++) {
            startHourCombo.addItem(String.format("%02d", i));
            endHourCombo.addItem(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            startMinuteCombo.addItem(String.format("%02d", i));
            endMinuteCombo.addItem(String.format("%02d", i));
        }
        
        // Starts in manual mode. This only sets the button state; the panels were already enabled
        // above.
        noRadio.setSelected(true);
    }

    /**
     * Turns the current form state into a new `GridCell`. In name mode, the start and end dates
     * both come from `holidayDate`. Otherwise they are converted from combo indexes. Times are
     * always read from the hour and minute combos, even in name mode when those panels are
     * disabled.
     */
    private GridCell buildSchedule(boolean isHolidayWithNameMode) {

        System.out.println("ScheduleArmDisarmAddHolidayViewG, getSchObject, isHolidayWithNameMode = " + isHolidayWithNameMode);

        int yearS, yearE, monthS, monthE, dayS, dayE;
        String name = "";
        NameMode nm;

        // In name mode the entry covers a single day and carries `holidayName`. If `holidayDate`
        // does not split into three numeric parts, indexing or `Integer.valueOf` throws here.
        if (isHolidayWithNameMode) {
            String[] tempDate = holidayDate.split("-");
            yearS = yearE = Integer.valueOf(tempDate[0]);
            monthS = monthE = Integer.valueOf(tempDate[1]);
            dayS = dayE = Integer.valueOf(tempDate[2]);
            nm = NameMode.WithName;
            name = holidayName;
        } else {
            // Day and month indexes are zero-based, so 1 is added: day index 30 gives day 31, and
            // month index 0 gives month 1.
            dayS = startDayCombo.getSelectedIndex() + 1;
            monthS = startMonthCombo.getSelectedIndex() + 1;
            // Year index i means `baseYear + i`, matching how `initValues` filled the year combos.
            yearS = startYearCombo.getSelectedIndex() + baseYear;
            dayE = endDayCombo.getSelectedIndex() + 1;
            monthE = endMonthCombo.getSelectedIndex() + 1;
            yearE = endYearCombo.getSelectedIndex() + baseYear;
            nm = NameMode.WithoutName;
        }

        System.out.println("ScheduleArmDisarmAddHolidayViewG, getSchObject, startYear = " + yearS + ", startMonth = " + monthS +
                ", startDay = " + dayS + ", endYear = " + yearE + ", endMonth = " + monthE + ", endDay = " + dayE);
        
        // The index equals the value because the hour and minute combos start at 00; for example,
        // index 14 gives hour 14.
        int hourS = startHourCombo.getSelectedIndex();
        int minuteS = startMinuteCombo.getSelectedIndex();
        int hourE = endHourCombo.getSelectedIndex();
        int minuteE = endMinuteCombo.getSelectedIndex();
        // Reused for both years. The start year's bytes are copied into the cell before the second
        // `intToBytes` call overwrites them.
        byte[] temp = new byte[2];
        GridCell gc = new GridCell(session);
        gc.startHour = (byte) hourS;
        gc.startMinute = (byte) minuteS;
        gc.endHour = (byte) hourE;
        gc.endMinute = (byte) minuteE;
        // `row` is always 1 here. The checks in `checkValidation` and `addSchedule` consider only
        // slots whose `row` is 1.
        gc.row = (byte) 1;
        gc.startDay = (byte) dayS;
        gc.startMonth = (byte) monthS;
        // `intToBytes` splits the year into two bytes. `temp[0]` is stored as the high field and
        // `temp[1]` as the low field, and `GridCell.toDateValue` later reads them back in that
        // order.
        com.aldaza.codec.AppContext.intToBytes(temp, yearS);
        gc.startYearHigh = temp[0];
        gc.startYearLow = temp[1];
        gc.endDay = (byte) dayE;
        gc.endMonth = (byte) monthE;
        com.aldaza.codec.AppContext.intToBytes(temp, yearE);
        gc.endYearHigh = (temp[0]);
        gc.endYearLow = (temp[1]);
        // `nameMode` and `name` record whether the entry came from the holiday list. In manual
        // mode, `name` stays the empty string set at the start.
        gc.nameMode = nm;
        gc.name = name;

        return gc;
    }

    /**
     * Checks the entered start and end dates and times, and that the new
     * schedule does not overlap an existing one.
     *
     * @return true if the schedule can be added.
     */
    final boolean checkValidation(boolean isHolidayWithNameMode) {

        // Builds the start date as a zero-padded "yyyy-mm-dd" string for `isValidDate`; in name
        // mode, the holiday's own date string is checked instead. The checks run in this order:
        // start date, end date, time range, date order, then overlap. Each failure shows a warning
        // dialog and stops further checks.
        String date;
        if (isHolidayWithNameMode) {
            date = holidayDate;
        } else {
            int d = startDayCombo.getSelectedIndex() + 1;
            int m = startMonthCombo.getSelectedIndex() + 1;
            int y = startYearCombo.getSelectedIndex() + baseYear;
            date = String.format("%04d-%02d-%02d", y, m, d);
        }

        if (!AppContext.isValidDate(date)) {
            MessageDialog dialog = new MessageDialog(session, strings.getString("warning"), strings.getString("invalid_start_date"), null);
            session.dialogs.show(dialog);
            return false;
        }

        // The end date is rebuilt from the end combos the same way. In name mode it is again
        // `holidayDate`, because a holiday entry starts and ends on the same day.
        if (isHolidayWithNameMode) {
            date = holidayDate;
        } else {
            int d = endDayCombo.getSelectedIndex() + 1;
            int m = endMonthCombo.getSelectedIndex() + 1;
            int y = endYearCombo.getSelectedIndex() + baseYear;
            date = String.format("%04d-%02d-%02d", y, m, d);
        }

        System.out.println("ScheduleArmDisarmAddHolidayViewG, checkValidation, isHolidayWithNameMode = " + isHolidayWithNameMode + ", date = " + date);

        if (!AppContext.isValidDate(date)) {
            MessageDialog dialog = new MessageDialog(session, strings.getString("warning"), strings.getString("invalid_end_date"), null);
            session.dialogs.show(dialog);
            return false;
        }

        // The entry is built only after both dates pass, so that a `holidayDate` which fails
        // `isValidDate` never reaches `buildSchedule`.
        GridCell newGC = this.buildSchedule(isHolidayWithNameMode);

        // Both the time-range failure and the date-order failure below show the same "start must
        // be earlier than end" warning.
        if (newGC.isTimeRangeValid() == false) {
            MessageDialog d = new MessageDialog(session, strings.getString("warning"),
                    strings.getString("the_start_time_must_be_earlier_than_the_end_time_"), null);
            session.dialogs.show(d);
            return false;
        }

        // Dates are compared as the values `GridCell.toDateValue` returns for the stored year
        // bytes, month and day. An end equal to the start is accepted, so a single-day entry
        // passes.
        int uTimeStart_1 = GridCell.toDateValue(newGC.startYearHigh, newGC.startYearLow, newGC.startMonth, newGC.startDay);
        int uTimeEnd_1 = GridCell.toDateValue(newGC.endYearHigh, newGC.endYearLow, newGC.endMonth, newGC.endDay);
        if (!(uTimeEnd_1 >= uTimeStart_1)) {
            MessageDialog d = new MessageDialog(session, strings.getString("warning"),
                    strings.getString("the_start_time_must_be_earlier_than_the_end_time_"), null);
            session.dialogs.show(d);
            return false;
        }
        // Keeps only the result for the last occupied slot it checked. The loop breaks on the
        // first overlap, so the value it returns is true only when some slot overlapped.
        boolean overlapped = false;
        for (int i = 0; i < 80; i++) {
            GridCell gCell = this.deviceSettings.scheduledArmItems[i];
            // Only slots with `row` 1 and `mode` 0 are compared. `addSchedule` stores new entries
            // with exactly those values, so this checks against entries already stored.
            if (gCell.row == 1 && gCell.mode == 0) {
                GridCell newSchedular = newGC;
                GridCell oldSchedular = gCell;
                int newStart = newSchedular.startHour * 60 + newSchedular.startMinute;
                int newEnd = newSchedular.endHour * 60 + newSchedular.endMinute;
                // An end time of 00:00 is counted as 1440 minutes, meaning the end of the day.
                // Example: 22:00 to 00:00 becomes 1320 to 1440 and no longer looks like it ends
                // before it starts.
                newEnd = (newEnd == 0) ? 24 * 60 : newEnd;

                int oldStart = oldSchedular.startHour * 60 + oldSchedular.startMinute;
                int oldEnd = oldSchedular.endHour * 60 + oldSchedular.endMinute;
                oldEnd = (oldEnd == 0) ? 24 * 60 : oldEnd;

                int uOldTimeStart = GridCell.toDateValue(oldSchedular.startYearHigh, oldSchedular.startYearLow, oldSchedular.startMonth, oldSchedular.startDay);
                int uOldTimeEnd = GridCell.toDateValue(oldSchedular.endYearHigh, oldSchedular.endYearLow, oldSchedular.endMonth, oldSchedular.endDay);

                // Times are clear of each other when the new range ends at or before the old
                // start, or starts at or after the old end. Example: new 1320–1440 against old
                // 480–720 is clear, because 1320 >= 720 and 1440 > 720.
                overlapped = !(newEnd <= oldStart && newStart < oldStart || newStart >= oldEnd && newEnd > oldEnd);

                if (overlapped) {
                    // A time clash counts only if the date ranges also meet. The dates are clear
                    // only when the new range lies strictly before the old start or strictly after
                    // the old end, so ranges that share a boundary day count as overlapping.
                    overlapped = (uTimeEnd_1 < uOldTimeStart && uTimeStart_1 < uOldTimeStart || uTimeStart_1 > uOldTimeEnd && uTimeEnd_1 > uOldTimeEnd) ? false : true;
                }

                if (overlapped) {
                    MessageDialog d = new MessageDialog(session, strings.getString("warning"),
                            strings.getString("time_overlapped_please_add_another_time_again"), null);

                    session.dialogs.show(d);
                    // Stops at the first clash so only one warning is shown.
                    break;
                }

            }
        }
        // Returns true only when no stored entry clashes in both time and date.
        return (!overlapped) ? true : false;
    }

    /**
     * Stores the schedule in the first free slot; false, after a warning, when none is free.
     */
    final boolean addSchedule(boolean isHolidayWithNameMode) {
        // Stays -1 unless the scan finds a slot with `row` 1 and `mode` 1; the slot list is
        // `scheduledArmItems`.
        int index = -1;
        // Uses the same channel bit that decides whether `initValues` shows the holiday panel.
        final boolean isBoughtTeleKit = session.getDeviceSettings().cameraCount.isChannelSet(589912);

        for (int i = 0; i < 80; i++) {
            // When the bit is not set, slots 60 to 79 are skipped, so only the first 60 can
            // receive an entry; when it is set, all 80 are searched.
            if (!((isBoughtTeleKit == true) || (isBoughtTeleKit == false && i < 60))) {
                continue;
            }
            final GridCell slot = this.deviceSettings.scheduledArmItems[i];
            // Takes the lowest-numbered slot that qualifies. Once filled it has `mode` 0, so it is
            // not chosen again.
            if (slot.row == 1 && slot.mode == 1) {
                index = i;
                break;
            }
        }

        // When no free slot is found, nothing is stored and a warning is shown.
        if (index == -1) {
            System.out.println("No space for sch arm disarm");
            MessageDialog d = new MessageDialog(session, strings.getString("warning"),
                    "No free holiday slot is left.", null);
            session.dialogs.show(d);
            return false;
        } else {
            // Builds a new cell instead of reusing the one from `checkValidation`, so what is
            // stored reflects the form state at this moment.
            GridCell newGc = buildSchedule(isHolidayWithNameMode);
            newGc.row = (byte) 1;
            // `mode` 0 marks the slot as taken: later `addSchedule` calls skip it, and
            // `checkValidation` compares against it. `changed` is set on the stored entry.
            newGc.mode = (byte) 0;
            newGc.changed = true;
            // Copies the new cell's fields into the existing slot object, rather than putting the
            // new object into the array.
            newGc.copyTo(this.deviceSettings.scheduledArmItems[index]);

            System.out.println("ScheduleArmDisarmAddHolidayViewG, holiday Schedular set: "
                    + "Start time - End time: " + newGc.startHour + ":" + newGc.startMinute + " to " + newGc.endHour + ":" + newGc.endMinute
                    + "Start Date - End Date: " + GridCell.toDateValue(newGc.startYearHigh, newGc.startYearLow, newGc.startMonth, newGc.startDay)
                    + ":" + GridCell.toDateValue(newGc.endYearHigh, newGc.endYearLow, newGc.endMonth, newGc.endDay));

        }
        // Reached only after a slot was written.
        return true;
    }

    /**
     * Called once the holiday information requested through `PublicHolidayManager` is ready. In
     * list mode it only shows the holiday dialog. Otherwise it adds the holidays one by one,
     * hiding the view after the last one succeeds.
     */
    @Override
    public final void onComplete() {

        System.out.println("ScheduleArmDisarmAddHolidayViewG, onRequestHolidayInfoFinished, show holiday list = " + showHolidayList);

        // A request made from "show holidays" must not add any entries, so this branch returns
        // right after opening the dialog.
        if (showHolidayList == true) {
            PublicHolidayInfoDialog dialog = new PublicHolidayInfoDialog(session, null);

            session.dialogs.show(dialog);
            return;
        }
        // Each holiday is one "\r\n"-separated line. `lines` must hold at least
        // `totalHolidays.value` lines, and each line needs a "|", or indexing throws.
        String[] lines = deviceSettings.holidayDetail.value.split("\r\n");
        // If `totalHolidays.value` is 0, the loop body never runs, so nothing is added and the
        // view stays open with `done` unchanged.
        for (int i = 0; i < deviceSettings.totalHolidays.value; i++) {
            // The "|" is escaped because `split` takes a regular expression. Part 0 is the date in
            // "yyyy-mm-dd" form and part 1 is the holiday's name.
            String[] line = lines[i].split("\\|");
            holidayDate = line[0];
            holidayName = line[1];
            // `addSchedule` runs only when `checkValidation` passes, because `&&` short-circuits.
            // Each holiday is checked against entries that already include the earlier holidays
            // from this same list.
            if (checkValidation(useHolidayNameMode) && addSchedule(useHolidayNameMode)) {
                // The view closes only when the last holiday has been added successfully.
                if (i == deviceSettings.totalHolidays.value - 1) {
                    super.done = true;
                    this.setVisible(false);
                }
            } else {
                // Stops at the first holiday that fails or finds no free slot. Holidays added
                // before it stay in `scheduledArmItems`, and the view stays open.
                break;
            }
        }
    }

    /**
     * Closes the view with `done` false and stores nothing. Any entries already added by an
     * earlier partly failed holiday run stay in place.
     */
    static void cancelButtonActionPerformed(ArmDisarmHolidayView view, ActionEvent event) {
        view.done = false;
        view.setVisible(false);
    }

    static void okButtonActionPerformed(ArmDisarmHolidayView view, ActionEvent event) {
        // Records the mode for `onComplete`, which may run after this handler returns.
        view.useHolidayNameMode = view.yesRadio.isSelected();
        System.out.println("ScheduleArmDisarmAddHolidayViewG, OK button is pressed, is use holiday with name mode = "
                + view.useHolidayNameMode);
        // Cleared so that a reply to this request adds holidays rather than showing the list left
        // over from an earlier "show holidays" press.
        view.showHolidayList = false;
        if (view.useHolidayNameMode) {
            // the holidays are added in onComplete() once the list has arrived
            PublicHolidayManager.getInstance(view.session).requestHolidayInfo(false, view);
            return;
        }
        // In manual mode one entry is validated and stored at once. On failure the warning has
        // already been shown and the view stays open for correction.
        if (view.checkValidation(view.useHolidayNameMode) && view.addSchedule(view.useHolidayNameMode)) {
            view.done = true;
            view.setVisible(false);
        }
    }

    /**
     * Name mode takes its dates from the holiday list, so the date panel is disabled; the time
     * panel is disabled as well. `buildSchedule` still reads the hour and minute combos, so their
     * selections apply to every holiday added.
     */
    static void yesRadioActionPerformed(ArmDisarmHolidayView view, ActionEvent event) {
        AppContext.setPanelEnabled(view.startTimePanel, false);
        AppContext.setPanelEnabled(view.endDatePanel, false);
    }

    /**
     * Turns the panels back on so the user can edit times and dates again.
     */
    static void noRadioActionPerformed(ArmDisarmHolidayView view, ActionEvent event) {
        AppContext.setPanelEnabled(view.startTimePanel, true);
        AppContext.setPanelEnabled(view.endDatePanel, true);
    }

    /**
     * Asks for the same holiday information as the OK handler, but the flag makes `onComplete`
     * show it in a dialog instead of adding entries.
     */
    static void showHolidaysButtonActionPerformed(ArmDisarmHolidayView view, ActionEvent event) {
        // Set before the request, because `onComplete` reads this flag to decide between listing
        // and adding.
        view.showHolidayList = true;
        PublicHolidayManager.getInstance(view.session).requestHolidayInfo(false, view);
    }
}
