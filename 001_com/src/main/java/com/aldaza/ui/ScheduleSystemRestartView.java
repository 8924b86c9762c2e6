/*
 * Shows and edits the device's scheduled restart: whether it is on, whether it runs daily or
 * weekly, one weekday, and an hour and minute. The constructor builds the widgets. Then
 * loadSettings copies the DeviceSettings fields into them, and setControlsEnabled disables the
 * inputs that the enable box and the frequency make irrelevant. When OK is pressed, the spinners
 * are read into timeBytes. Only if isDataChanged sees a difference are the values written to
 * settings and sent through mainControl's settingPacket over the socket connection. Cancel hides
 * the panel when nothing differs; otherwise it opens a confirmation dialog and leaves the panel
 * shown. The done flag records whether OK or Cancel closed it.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.CallbackPanel;

/**
 * Schedule system restart view class
 */
public final class ScheduleSystemRestartView extends CallbackPanel {
  /**
   * This shared device state is loaded into the controls at construction and updated in place on
   * OK. It is also the baseline that isDataChanged compares against, so it always reflects the
   * last saved values.
   */
  DeviceSettings settings;
  MainControl mainControl;
  SocketConnection connection;

  /**
   * Index i is the weekday bit position passed to getBit and setBit, so the order
   * must match the weekday bit order. This placeholder array is replaced in the constructor once
   * the radios exist.
   */
  JRadioButton[] dayButtons = new JRadioButton[7];
  /**
   * Slot 0 holds the hour and slot 1 the minute; the other four bytes are never written here and
   * stay zero. The array is shared by loadSettings, OK and Cancel, so after a cancel it holds the
   * unsaved spinner values.
   */
  byte[] timeBytes = new byte[6];
  /**
   * This scratch calendar only pulls HOUR_OF_DAY and MINUTE out of the spinner dates, and OK and
   * Cancel both reuse it.
   */
  Calendar calendar = new GregorianCalendar();

  // Creates the form
  public ScheduleSystemRestartView(AppContext context, Command command) {
    super(context, null);
    // This must run before dayButtons is rebuilt, because the radio fields are null until
    // initComponents creates them.
    initComponents();

    resources = session.getStrings();
    label = resources.getString("schedule_system_restart");
    settings = session.getDeviceSettings();
    mainControl = context.getMainControl();
    connection = context.getConnection().getConnection();

    // weekday buttons, Sunday first
    dayButtons = new JRadioButton[] {
      sundayRadio,
      mondayRadio,
      tuesdayRadio,
      wednesdayRadio,
      thursdayRadio,
      fridayRadio,
      saturdayRadio};

    // load and display the restart settings
    loadSettings();
    // This runs after loadSettings so that the weekday radios follow the frequency radio just
    // selected. The stored enable value used here equals the checkbox state that loadSettings has
    // just set.
    setControlsEnabled(settings.restartEnable.value);
  }

  /**
   * The weekday radios are usable only when the schedule is enabled and weekly is chosen. The
   * enable checkbox itself is never disabled, so the user can always switch the schedule back on.
   */
  private void setControlsEnabled(boolean enabled) {
    dailyRadio.setEnabled(enabled);
    weeklyRadio.setEnabled(enabled);
    setDayButtonsEnabled(enabled && weeklyRadio.isSelected());
    hourSpinner.setEnabled(enabled);
    minuteSpinner.setEnabled(enabled);
  }

  /**
   * setSelected does not fire action events, so the frequency and enable handlers do not run here;
   * the constructor applies enablement afterwards instead.
   */
  private void loadSettings() {
    enableCheckBox.setSelected(settings.restartEnable.value);

    // Any stored frequency other than the DAILY ordinal is shown as weekly.
    if (settings.restartFrequency.value == SchedulePeriod.DAILY.ordinal()) {
      dailyRadio.setSelected(true);
    }
    else {
      weeklyRadio.setSelected(true);
    }

    // Bit i of the mask maps to dayButtons[i], with Sunday as bit 0, and the radio for the lowest
    // set bit gets selected. The weekday group allows only one choice, so the loop stops at the
    // first hit. A mask of 0 leaves no weekday selected. Example: a mask with bits 2 and 4 set
    // selects Tuesday only.
    for (int i = 0; i < dayButtons.length; i++) {
      if (AppContext.getBit(settings.restartWeekdaysMask.value, i) == 1) {
        dayButtons[i].setSelected(true);
        break;
      }
    }

    // Only passes 0 and 1 assign anything; passes 2 to 5 do nothing.
    for (int i = 0; i < 6; i++) {
      if (i == 0)
        this.timeBytes[i] = settings.restartHour.value;
      else if (i == 1)
        this.timeBytes[i] = settings.restartMinute.value;
    }

    // Both spinners get the same Date, but later each one reads back only its own field, hour or
    // minute.
    hourSpinner.getModel().setValue(AppContext.bytesToDate(this.timeBytes));
    minuteSpinner.getModel().setValue(AppContext.bytesToDate(this.timeBytes));
  }

  /**
   * Creates, labels and wires every widget and builds the GroupLayout. It reads nothing from
   * settings; the initial values come later from loadSettings.
   */
  private void initComponents() {
    frequencyGroup = new ButtonGroup();
    weekdaysGroup = new ButtonGroup();
    restartLabel = new JLabel();
    enableCheckBox = new JCheckBox();
    frequencyLabel = new JLabel();
    dailyRadio = new JRadioButton();
    weeklyRadio = new JRadioButton();
    weekdaysLabel = new JLabel();
    sundayRadio = new JRadioButton();
    mondayRadio = new JRadioButton();
    tuesdayRadio = new JRadioButton();
    wednesdayRadio = new JRadioButton();
    thursdayRadio = new JRadioButton();
    fridayRadio = new JRadioButton();
    saturdayRadio = new JRadioButton();
    timeLabel = new JLabel();
    hourSpinner = new JSpinner();
    okButton = new JButton();
    cancelButton = new JButton();
    colonLabel = new JLabel();
    minuteSpinner = new JSpinner();

    // The texts come from the Strings bundle for the panel's locale. A missing key makes getString
    // throw MissingResourceException.
    ResourceBundle bundle = java.util.ResourceBundle.getBundle(
        "com/aldaza/resources/Strings",
        getPanelLocale());
    restartLabel.setText(bundle.getString("schedule_system_restart_"));

    enableCheckBox.setText(bundle.getString("enable"));
    enableCheckBox.addActionListener(new ExportDialogActionListener1(this));

    frequencyLabel.setText(bundle.getString("frequency_"));

    frequencyGroup.add(dailyRadio);
    dailyRadio.setText(bundle.getString("daily"));
    dailyRadio.addActionListener(new ExportDialogActionListener2(this));

    frequencyGroup.add(weeklyRadio);
    weeklyRadio.setText(bundle.getString("weekly"));
    weeklyRadio.addActionListener(new ExportDialogActionListener3(this));

    weekdaysLabel.setText(bundle.getString("weekdays_"));

    // With the seven day radios in one ButtonGroup, at most one weekday can be chosen, which is
    // what loadSettings and getWeekdaysMask expect.
    weekdaysGroup.add(sundayRadio);
    sundayRadio.setText(bundle.getString("sun"));

    weekdaysGroup.add(mondayRadio);
    mondayRadio.setText(bundle.getString("mon"));

    weekdaysGroup.add(tuesdayRadio);
    tuesdayRadio.setText(bundle.getString("tue"));

    weekdaysGroup.add(wednesdayRadio);
    wednesdayRadio.setText(bundle.getString("wed"));

    weekdaysGroup.add(thursdayRadio);
    thursdayRadio.setText(bundle.getString("thu"));

    weekdaysGroup.add(fridayRadio);
    fridayRadio.setText(bundle.getString("fri"));

    weekdaysGroup.add(saturdayRadio);
    saturdayRadio.setText(bundle.getString("sat"));

    timeLabel.setText(bundle.getString("schedule_time_for_system_restart_"));

    // A date model that steps HOUR_OF_DAY, shown through an HH editor, makes this an hour picker.
    // It starts at the current time until loadSettings overwrites it, and no minimum or maximum is
    // set.
    hourSpinner.setModel(new SpinnerDateModel(new Date(), null, null,
                                              Calendar.HOUR_OF_DAY));
    hourSpinner.setEditor(new JSpinner.DateEditor(hourSpinner, "HH"));

    okButton.setText(bundle.getString("ok"));
    okButton.addActionListener(new ExportDialogActionListener4(this));

    cancelButton.setText(bundle.getString("cancel"));
    cancelButton.addActionListener(new ExportDialogActionListener5(this));

    colonLabel.setText(":");

    // This works the same way as the hour spinner but steps MINUTE and shows mm, so only the
    // minute is visible and edited.
    minuteSpinner.setModel(new SpinnerDateModel(new Date(), null, null,
                                                Calendar.MINUTE));
    minuteSpinner.setEditor(new JSpinner.DateEditor(minuteSpinner, "mm"));

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Horizontally, the OK and Cancel buttons sit trailing on their own row. Above them, a
    // right-aligned label column sits 18 pixels from a leading column of controls, with a 55-pixel
    // margin on the right.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
                  .addContainerGap(59, Short.MAX_VALUE)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING,
                                      layout.createSequentialGroup()
                                      .addComponent(okButton)
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.
                                                       UNRELATED).
                                      addComponent(cancelButton).
                                      addContainerGap())
                            .addGroup(GroupLayout.Alignment.TRAILING,
                                      layout.createSequentialGroup()
                                      .addGroup(layout.
                                                createParallelGroup(GroupLayout.
                    Alignment.TRAILING)
                                                .addComponent(frequencyLabel)
                                                .addComponent(restartLabel)
                                                .addComponent(weekdaysLabel)
                                                .addComponent(timeLabel))
                                      .addGap(18, 18, 18)
                                      .addGroup(layout.
                                                createParallelGroup(GroupLayout.
                    Alignment.LEADING)
                                                .addGroup(layout.
                                                          createSequentialGroup()
                                                          .addComponent(sundayRadio)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(mondayRadio)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(
                                                              tuesdayRadio)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(
                                                              wednesdayRadio)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(
                                                              thursdayRadio)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(
                                                              fridayRadio)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(
                                                              saturdayRadio))
                                                .addGroup(layout.
                                                          createSequentialGroup()
                                                          .addComponent(
                                                              dailyRadio)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(
                                                              weeklyRadio))
                                                .addComponent(enableCheckBox)
                                                .addGroup(layout.
                                                          createSequentialGroup()
                                                          .addComponent(hourSpinner,
                                                              GroupLayout.
                                                              PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                          .addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED)
                                                          .addComponent(
                    colonLabel)
                                                          .addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED)
                                                          .addComponent(
                    minuteSpinner,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE))).
                                      addGap(55, 55, 55)))));

    // This gives OK and Cancel the same width.
    layout.linkSize(javax.swing.SwingConstants.HORIZONTAL,
                    new Component[] {cancelButton, okButton});

    // This gives the hour and minute spinners the same width, so the colon stays centred between
    // them.
    layout.linkSize(javax.swing.SwingConstants.HORIZONTAL,
                    new Component[] {hourSpinner, minuteSpinner});

    // Vertically, the rows run from top to bottom as enable, frequency, weekdays, time and
    // buttons, and each row is baseline-aligned with its label.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(restartLabel)
                            .addComponent(enableCheckBox))
                  .addGap(18, 18, 18)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(dailyRadio)
                            .addComponent(weeklyRadio)
                            .addComponent(frequencyLabel))
                  .addGap(18, 18, 18)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(mondayRadio)
                            .addComponent(tuesdayRadio)
                            .addComponent(wednesdayRadio)
                            .addComponent(thursdayRadio)
                            .addComponent(fridayRadio)
                            .addComponent(saturdayRadio)
                            .addComponent(sundayRadio)
                            .addComponent(weekdaysLabel))
                  .addGap(18, 18, 18)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(timeLabel)
                            .addComponent(hourSpinner, GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.DEFAULT_SIZE,
                                          GroupLayout.PREFERRED_SIZE)
                            .addComponent(colonLabel)
                            .addComponent(minuteSpinner, GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.DEFAULT_SIZE,
                                          GroupLayout.PREFERRED_SIZE))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(cancelButton)
                            .addComponent(okButton))
                  .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
  }

  void enableCheckBoxActionPerformed(ActionEvent evt) {
        // Re-applying every rule means that unticking the box disables the frequency, weekday and
        // time inputs together.
        setControlsEnabled(enableCheckBox.isSelected());
  }

  void dailyRadioActionPerformed(ActionEvent evt) {
        // A daily schedule needs no weekday, so the day radios are disabled but keep their
        // selection.
        setDayButtonsEnabled(false);
  }

  void weeklyRadioActionPerformed(ActionEvent evt) {
        setDayButtonsEnabled(true);
  }

  /**
   * Reads the edited values and, if isDataChanged reports a difference, stores them and sends them
   * to the device. Either way it then marks the panel done and hides it.
   */
  void okButtonActionPerformed(ActionEvent evt) {
        byte frequency;
        byte weekdaysMask;

        // Each spinner holds a full Date, but only the hour is taken from the first and only the
        // minute from the second. Example: if the hour spinner reads 14:37 and the minute spinner
        // reads 09:05, timeBytes[0] becomes 14 and timeBytes[1] becomes 5.
        calendar.setTime((Date) hourSpinner.getModel().getValue());
        timeBytes[0] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        calendar.setTime((Date) minuteSpinner.getModel().getValue());
        timeBytes[1] = (byte) calendar.get(Calendar.MINUTE);

        // The SchedulePeriod ordinal is the byte that gets stored and sent, so reordering that
        // enum would change the values given to the device.
        frequency = dailyRadio.isSelected() ?
            (byte) SchedulePeriod.DAILY.ordinal() :
            (byte) SchedulePeriod.WEEKLY.ordinal();
        // With one weekday allowed, the mask has at most one bit set, and it is 0 when no weekday
        // is selected.
        weekdaysMask = getWeekdaysMask(dayButtons);

        if (isDataChanged(enableCheckBox.isSelected(), frequency,
                          weekdaysMask, timeBytes[0], timeBytes[1])) {
          settings.restartEnable.setValue(enableCheckBox.isSelected());
          settings.restartFrequency.setValue(frequency);
          // The mask is stored only for weekly, so saving a daily schedule keeps the weekday mask
          // that was stored before.
          if (weeklyRadio.isSelected())
            settings.restartWeekdaysMask.setValue(weekdaysMask);
          settings.restartHour.setValue(timeBytes[0]);
          settings.restartMinute.setValue(timeBytes[1]);

          // send the new restart schedule to the device
          mainControl.settingPacket.writeOpcodeNeg66(settings.restartEnable.value,
                                                 settings.restartFrequency.value,
                                                 settings.restartWeekdaysMask.value,
                                                 settings.restartHour.value,
                                                 settings.restartMinute.value);
          // The packet is filled from settings, not from the local values, so a daily save still
          // carries the kept weekday mask. It is written only when something changed.
          connection.write(mainControl.settingPacket);
        }
        // This flag is set even when nothing changed, so pressing OK always counts as an accepted
        // close.
        done = true;
        setVisible(false);
  }

  /**
   * Compares the current controls with settings in the same way OK does. If nothing changed, it
   * hides the panel with done set to false; if something changed, it opens a confirmation dialog
   * built with ExportDialogCloseTask for this panel and returns.
   */
  void cancelButtonActionPerformed(ActionEvent evt) {
        // This overwrites timeBytes with the unsaved spinner values but leaves settings untouched,
        // so the baseline for later comparisons stays the stored schedule.
        calendar.setTime((Date) hourSpinner.getModel().getValue());
        timeBytes[0] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        calendar.setTime((Date) minuteSpinner.getModel().getValue());
        timeBytes[1] = (byte) calendar.get(Calendar.MINUTE);

        if (isDataChanged(enableCheckBox.isSelected(),
                          dailyRadio.isSelected() ?
                              (byte) SchedulePeriod.DAILY.ordinal() :
                              (byte) SchedulePeriod.WEEKLY.ordinal(),
                          getWeekdaysMask(dayButtons), timeBytes[0], timeBytes[1])) {
          // unsaved changes: ask before leaving
          ConfirmDialog dialog = new ConfirmDialog(session,
              resources.getString("warning"),
              resources.getString("settings_are_not_saved_confirm_leave_"),
              new ExportDialogCloseTask(ScheduleSystemRestartView.this, ScheduleSystemRestartView.this));
          // The return skips the code below, so neither done nor visibility is changed on this
          // path.
          session.dialogs.show(dialog);
          return;
        }
        done = false;
        setVisible(false);
  }

  /**
   * Enables or disables all seven weekday radios and leaves their selection as it is.
   */
  final void setDayButtonsEnabled(boolean enabled) {
    for (int i = 0; i < dayButtons.length; i++) {
      dayButtons[i].setEnabled(enabled);
    }
  }

  /**
   * Returns true when any argument differs from the matching settings field. For a daily frequency
   * the weekday mask is left out, since a daily schedule does not use it; for any other frequency
   * all five values are compared. Example: if the stored schedule is daily and the user selects
   * weekly, picks another day and then switches back to daily, the result is false. If the stored
   * schedule is weekly and the user switches to daily, the frequency differs and the result is
   * true.
   */
  final boolean isDataChanged(boolean isRestartEnabled,
                              byte restartFrequency, byte restartWeekdaysMask,
                              byte restartHour, byte restartMinute) {
    boolean ret;
    if (restartFrequency == SchedulePeriod.DAILY.ordinal()) {
      System.out.println("ScheduleSystemRestartViewG, isDataChanged" +
                         ", isRestartEnable = " + isRestartEnabled +
                         ", restartFequency = " + restartFrequency +
                         ", restartHour = " + restartHour +
                         ", restartMinute = " + restartMinute);

      if (isRestartEnabled == settings.restartEnable.value &&
          restartFrequency == settings.restartFrequency.value &&
          restartHour == settings.restartHour.value &&
          restartMinute == settings.restartMinute.value)
        ret = false;
      else
        ret = true;
    }
    else {
      System.out.println("ScheduleSystemRestartViewG, isDataChanged" +
                         ", isRestartEnable = " + isRestartEnabled +
                         ", restartFequency = " + restartFrequency +
                         ", restartWeekdaysMask = " + restartWeekdaysMask +
                         ", restartHour = " + restartHour +
                         ", restartMinute = " + restartMinute);
      if (isRestartEnabled == settings.restartEnable.value &&
          restartFrequency == settings.restartFrequency.value &&
          restartWeekdaysMask == settings.restartWeekdaysMask.value &&
          restartHour == settings.restartHour.value &&
          restartMinute == settings.restartMinute.value)
        ret = false;
      else
        ret = true;
    }

    return ret;
  }

  /**
   * Builds the mask from the first selected radio: index i sets bit i on a zero byte through
   * AppContext.setBit. Example: selecting Thursday, at index 4, gives a mask with only bit 4 set.
   * If no radio is selected, the mask is 0. Since the method is static, it sees only the array
   * passed in.
   */
  private static byte getWeekdaysMask(JRadioButton[] buttons) {
    for (int i = 0; i < buttons.length; i++) {
      if (buttons[i].isSelected()) {
        return AppContext.setBit((byte)0, i, buttons[i].isSelected());
      }
    }
    return (byte)0;
  }


    private JButton cancelButton;
    JRadioButton dailyRadio;
    JCheckBox enableCheckBox;
    private JLabel restartLabel;
    private JLabel frequencyLabel;
    private ButtonGroup frequencyGroup;
    private JRadioButton fridayRadio;
    JSpinner hourSpinner;
    JSpinner minuteSpinner;
    private JRadioButton mondayRadio;
    private JButton okButton;
    private JRadioButton saturdayRadio;
    private JRadioButton sundayRadio;
    private JRadioButton thursdayRadio;
    private JLabel timeLabel;
    private JLabel colonLabel;
    private JRadioButton tuesdayRadio;
    private JRadioButton wednesdayRadio;
    private JLabel weekdaysLabel;
    private ButtonGroup weekdaysGroup;
    JRadioButton weeklyRadio;
  /**
   * This session string bundle supplies the confirmation dialog texts; it is separate from the
   * locale bundle that initComponents loads for the widget labels.
   */
  ResourceBundle resources;
}
