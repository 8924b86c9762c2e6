/*
 * Shows a week of recording periods as a colour-coded grid beside the period list of one chosen
 * day, and lets the user add, edit, remove or copy periods. Each time the panel is entered,
 * onEnter installs fresh table models and listeners and opens today's weekday through selectDay.
 * selectDay points recordingData.scheduleList at that day's periods and redraws the day table. The
 * add, edit, remove and copy buttons only store a pendingAction code and call reloadRecordings,
 * which queues a SessionWindow task and sends a request packet. When runPendingAction is called
 * later, it opens the dialog for the stored code and clears the code; the callbacks it builds are
 * given this panel.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;

import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.table.PeriodTableModel;
import com.aldaza.ui.table.StatusCellRenderer;
import com.aldaza.ui.table.WeekScheduleModel;

/**
 * Fields and methods without a modifier are package-private, so the same-package listener and
 * callback classes built here with this reference can reach them.
 */
public final class DailyPanel extends BasePanel {
   private JPanel graphicViewPanel;
   private JPanel dayRecordPanel;
   private JPanel legendPanel;
   JButton addButton;
   JButton copyButton;
   com.aldaza.ui.table.TablePanel dayTable;
   private JLabel dayLabel;
   JButton editButton;
   private JPanel blueLegendPanel;
   private JLabel mixLabel;
   private JPanel greenLegendPanel;
   private JLabel motionLabel;
   private JPanel redLegendPanel;
   private JLabel normalLabel;
   private JButton removeButton;
   com.aldaza.ui.table.TablePanel graphicTable;
   private JLabel titleLabel;
   private JButton todayButton;
   com.aldaza.settings.DeviceSettings recordingData;
   com.aldaza.settings.DeviceState viewState;
   ResourceBundle strings;
   com.aldaza.stream.CommandQueue settingsStore;
   com.aldaza.control.MainControl configHolder;
   com.aldaza.task.JobQueue taskRunner;
   /**
    * Indexed by day number 0 to 6 with Sunday at 0, the same numbering onEnter gets from
    * Calendar.DAY_OF_WEEK minus one.
    */
   private static final String[] weekdayKeys = new String[]{"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
   // Button action waiting to run: 0 add, 1 edit, 2 remove, 3 copy, -1 none
   int pendingAction = -1;
   com.aldaza.dialog.ConfirmDialog selectedItem = null;
   /**
    * Held in fields so that onExit can remove the same instances that onEnter registered.
    */
   private BackgroundTask recordingControlListener = new ScheduleControlCallback(this, this, "EnableSchRecControl");
   private BackgroundTask recordingTreeListener = new ScheduleToggleCallback(this, this, "EnableSchRecTree");
   /**
    * Final single instances, so onEnter can remove the exact listener before adding it again.
    */
   private final RowSelectionListener weekRowListener = new RowSelectionListener(this);
   private final com.aldaza.ui.DailyTableSelectionListener dayRowListener = new com.aldaza.ui.DailyTableSelectionListener(this);

   /**
    * The service references are all set before initComponents runs. taskRunner may still be null
    * after this, and reloadRecordings fetches a job queue from the context in that case.
    */
   public DailyPanel(AppContext appContext) {
      super(appContext);
      this.recordingData = appContext.getDeviceSettings();
      this.viewState = appContext.getDeviceState();
      this.settingsStore = context.getConnection().getCommandQueue();
      this.configHolder = context.getMainControl();
      this.strings = appContext.getStrings();
      this.taskRunner = appContext.getRequestScheduler();
      this.initComponents();
   }

   private void initComponents() {
      this.titleLabel = new JLabel();
      this.graphicViewPanel = new JPanel();
      this.graphicTable = new com.aldaza.ui.table.TablePanel();
      this.dayRecordPanel = new JPanel();
      this.dayTable = new com.aldaza.ui.table.TablePanel();
      this.editButton = new JButton();
      this.copyButton = new JButton();
      this.todayButton = new JButton();
      this.dayLabel = new JLabel();
      this.addButton = new JButton();
      this.removeButton = new JButton();
      this.legendPanel = new JPanel();
      this.redLegendPanel = new JPanel();
      this.normalLabel = new JLabel();
      this.greenLegendPanel = new JPanel();
      this.motionLabel = new JLabel();
      this.blueLegendPanel = new JPanel();
      this.mixLabel = new JLabel();
      // The title font is 6 points larger than the default label font.
      this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));
      // Widget texts come from this bundle for the app locale, while selectDay reads weekday names
      // from the strings field.
      ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getAppLocale());
      this.titleLabel.setText(bundle.getString("schedule_recording_setting"));
      this.graphicViewPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("graphic_view")));
      GroupLayout layout = new GroupLayout(this.graphicViewPanel);
      this.graphicViewPanel.setLayout(layout);
      // In GroupLayout sizes, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
      // Short.MAX_VALUE. The grid prefers 353 px of width and may grow, but its height stays at
      // 459 px.
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.graphicTable, -1, 353, 32767).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.graphicTable, -2, 459, -2).addContainerGap(-1, 32767)));
      this.dayRecordPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("day_record")));
      this.editButton.setText(bundle.getString("edit"));
      this.editButton.addActionListener(new com.aldaza.ui.EditButtonListener(this));
      this.copyButton.setText(bundle.getString("copy"));
      this.copyButton.addActionListener(new com.aldaza.ui.CopyButtonListener(this));
      this.todayButton.setText(bundle.getString("today"));
      this.todayButton.addActionListener(new com.aldaza.ui.TodayButtonListener(this));
      // selectDay overwrites this text with the weekday name as soon as onEnter runs.
      this.dayLabel.setText("jLabel1");
      this.addButton.setText(bundle.getString("add"));
      this.addButton.addActionListener(new com.aldaza.ui.AddButtonListener(this));
      this.removeButton.setText(bundle.getString("remove"));
      this.removeButton.addActionListener(new com.aldaza.ui.RemoveButtonListener(this));
      // The legend swatches are red for normal, green for motion and blue for mix. onEnter hides
      // the blue swatch and its label when the device lacks the feature.
      this.redLegendPanel.setBackground(Color.red);
      GroupLayout jPanel1Layout = new GroupLayout(this.redLegendPanel);
      this.redLegendPanel.setLayout(jPanel1Layout);
      // Each swatch is sized only by empty gaps: 15 px wide and 13 px high at minimum.
      jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGap(0, 15, 32767));
      jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGap(0, 13, 32767));
      this.normalLabel.setText(bundle.getString("normal"));
      this.greenLegendPanel.setBackground(Color.green);
      GroupLayout jPanel2Layout = new GroupLayout(this.greenLegendPanel);
      this.greenLegendPanel.setLayout(jPanel2Layout);
      jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGap(0, 15, 32767));
      jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGap(0, 13, 32767));
      this.motionLabel.setText(bundle.getString("motion"));
      this.blueLegendPanel.setBackground(Color.blue);
      GroupLayout jPanel3Layout = new GroupLayout(this.blueLegendPanel);
      this.blueLegendPanel.setLayout(jPanel3Layout);
      jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGap(0, 15, 32767));
      jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGap(0, 13, 32767));
      this.mixLabel.setText(bundle.getString("mix"));
      GroupLayout jPanel4Layout = new GroupLayout(this.legendPanel);
      this.legendPanel.setLayout(jPanel4Layout);
      jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addComponent(this.redLegendPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.normalLabel)).addGroup(jPanel4Layout.createSequentialGroup().addComponent(this.greenLegendPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.motionLabel)).addGroup(jPanel4Layout.createSequentialGroup().addComponent(this.blueLegendPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.mixLabel)));
      jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addComponent(this.normalLabel).addComponent(this.redLegendPanel, -2, -1, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addComponent(this.motionLabel).addComponent(this.greenLegendPanel, -2, -1, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING).addComponent(this.blueLegendPanel, -2, -1, -2).addComponent(this.mixLabel))));
      GroupLayout jPanel5Layout = new GroupLayout(this.dayRecordPanel);
      this.dayRecordPanel.setLayout(jPanel5Layout);
      // The four action buttons share a parallel group with a default width of 94 px and a maximum
      // of Short.MAX_VALUE, so they stretch to one common width.
      jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING).addComponent(this.dayLabel).addComponent(this.dayTable, -2, 306, -2).addGroup(jPanel5Layout.createSequentialGroup().addComponent(this.legendPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.todayButton, -2, 142, -2).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING).addComponent(this.copyButton, -1, 94, 32767).addComponent(this.editButton, Alignment.TRAILING, -1, 94, 32767).addComponent(this.addButton, -1, 94, 32767).addComponent(this.removeButton, -1, 94, 32767))));
      jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING).addComponent(this.dayLabel).addGroup(jPanel5Layout.createSequentialGroup().addGap(25, 25, 25).addComponent(this.dayTable, -2, -1, -2))).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING).addComponent(this.legendPanel, -2, -1, -2).addComponent(this.todayButton).addGroup(jPanel5Layout.createSequentialGroup().addComponent(this.addButton).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.editButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.copyButton))).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.removeButton).addContainerGap(24, 32767)));
      GroupLayout layout1 = new GroupLayout(this);
      this.setLayout(layout1);
      layout1.setHorizontalGroup(layout1.createParallelGroup(Alignment.LEADING).addGroup(layout1.createSequentialGroup().addGroup(layout1.createParallelGroup(Alignment.LEADING).addGroup(layout1.createSequentialGroup().addComponent(this.graphicViewPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.dayRecordPanel, -2, -1, -2)).addComponent(this.titleLabel)).addContainerGap(-1, 32767)));
      // Passing false makes this parallel group non-resizable; both panels take the maximum size
      // in it, so the graphic and day panels get equal heights.
      layout1.setVerticalGroup(layout1.createParallelGroup(Alignment.LEADING).addGroup(layout1.createSequentialGroup().addComponent(this.titleLabel).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.TRAILING, false).addComponent(this.dayRecordPanel, Alignment.LEADING, -1, -1, 32767).addComponent(this.graphicViewPanel, Alignment.LEADING, -1, -1, 32767)).addContainerGap(-1, 32767)));
   }

   /**
    * The day must be 0 to 6. Any other value makes the weekdayKeys lookup throw, but only after
    * currentDay has already been written.
    */
   final void selectDay(int day) {
      this.viewState.currentDay.value = day;
      this.dayLabel.setText(this.strings.getString(weekdayKeys[day]));
      System.out.println("Table click");
      // The row selection is reset before the list is swapped, so an edit stays blocked until a
      // row is selected again.
      this.viewState.selectedRow.value = -1;
      this.recordingData.scheduleList = this.recordingData.scheduleInfoArr.getDaySchedule(day);
      PeriodTableModel model = (PeriodTableModel)this.dayTable.getTable().getModel();
      // Tells the day table to re-query its model after the list swap. When the day has any
      // periods, the first row is then selected, which notifies dayRowListener.
      model.fireTableDataChanged();
      if (this.recordingData.scheduleList.size() > 0) {
         this.dayTable.getTable().setRowSelectionInterval(0, 0);
      }

   }

   /**
    * Each button action goes through here before its dialog can open.
    */
   final void reloadRecordings() {
      if (this.taskRunner == null) {
         this.taskRunner = this.context.getJobQueue();
      }

      // The task is queued before command 80 is set on the shared request packet and the packet is
      // sent through the command queue.
      this.taskRunner.enqueue(new SessionWindow(this, this), this.recordingData.scheduleEnabled, 9999999, null, null);
      this.configHolder.requestPacket.setCommand((byte)80);
      this.settingsStore.send(this.configHolder.requestPacket);
   }

   /**
    * Both the day and the row are reset to -1 first, so nothing from a previous visit stays
    * selected while the models are replaced.
    */
   @Override
   protected final void onEnter() {
      this.viewState.currentDay.value = -1;
      this.viewState.selectedRow.value = -1;
      WeekScheduleModel weekModel = new WeekScheduleModel(this.context);
      JTable table = this.graphicTable.getTable();
      // The week grid uses thin 3 px rows, no horizontal lines and a 1 px gap between columns, so
      // the coloured cells form vertical bars.
      table.setDefaultRenderer(String.class, new StatusCellRenderer());
      table.setShowHorizontalLines(false);
      table.setModel(weekModel);
      table.setRowHeight(3);
      table.setIntercellSpacing(new Dimension(1, 0));
      // Removing before adding keeps repeated visits from registering the same listener twice.
      table.getSelectionModel().removeListSelectionListener(this.weekRowListener);
      table.getSelectionModel().addListSelectionListener(this.weekRowListener);
      this.graphicTable.fitColumns(0);
      this.graphicTable.installRowHeader(6, ":00", 40);
      PeriodTableModel model = new PeriodTableModel(this.context);
      table = this.dayTable.getTable();
      table.getSelectionModel().removeListSelectionListener(this.dayRowListener);
      table.getSelectionModel().addListSelectionListener(this.dayRowListener);
      // The day table gets a new PeriodTableModel on every entry, and the earlier model is
      // discarded.
      table.setModel(model);
      // The mix legend row is shown only when featureSupport reports this flag.
      boolean hasFeature = this.recordingData.featureSupport.isSupported(262168);
      this.mixLabel.setVisible(hasFeature);
      this.blueLegendPanel.setVisible(hasFeature);
      GregorianCalendar calendar = new GregorianCalendar();
      // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Wednesday gives 4 - 1 = 3,
      // and weekdayKeys[3] is "wed".
      int day = calendar.get(7) - 1;
      // today is stored so the Today button can return to it later without reading the calendar
      // again.
      this.viewState.today.value = day;
      this.viewState.currentDay.value = day;
      this.selectDay(this.viewState.today.value);
      // The panel is reusable, so onEnter can run many times. Removing the listener before adding
      // keeps repeated visits from stacking registrations; onExit removes it too.
      if (this.context.scheduleControlNotifier != null) {
         this.context.scheduleControlNotifier.removeListener(this.recordingControlListener);
      }

      if (this.context.scheduleControlNotifier != null) {
         this.context.scheduleControlNotifier.addListener(this.recordingControlListener);
      }

      if (this.context.scheduleTreeNotifier != null) {
         this.context.scheduleTreeNotifier.addListener(this.recordingTreeListener);
      }

   }

   /**
    * Returning true lets the same instance be entered and left repeatedly, which is why onEnter
    * and onExit pair up their listener registrations.
    */
   @Override
   protected final boolean isReusable() {
      return true;
   }

   @Override
   protected final void onExit() {
      // The superclass exit runs first; the tree and control listeners are removed after it.
      super.onExit();
      if (this.context.scheduleTreeNotifier != null) {
         this.context.scheduleTreeNotifier.removeListener(this.recordingTreeListener);
      }
      if (this.context.scheduleControlNotifier != null) {
         this.context.scheduleControlNotifier.removeListener(this.recordingControlListener);
      }

   }

   /**
    * Each of these four handlers stores a code and reloads; none of them opens a dialog directly.
    * Edit uses code 1.
    */
   void editButtonActionPerformed(ActionEvent event) {
      this.pendingAction = 1;
      this.reloadRecordings();
   }

   void copyButtonActionPerformed(ActionEvent event) {
      this.pendingAction = 3;
      this.reloadRecordings();
   }

   /**
    * Today only re-selects the stored day and does not go through reloadRecordings.
    */
   void todayButtonActionPerformed(ActionEvent event) {
      this.selectDay(this.viewState.today.value);
   }

   void addButtonActionPerformed(ActionEvent event) {
      this.pendingAction = 0;
      this.reloadRecordings();
   }

   void removeButtonActionPerformed(ActionEvent event) {
      this.pendingAction = 2;
      this.reloadRecordings();
   }

   /**
    * A null list counts as full. This happens when refreshTables runs with no day chosen. The
    * limit is 12 periods, so 11 entries returns false and 12 returns true.
    */
   boolean isDayScheduleFull() {
      if (this.recordingData.scheduleList == null) {
         return true;
      }
      if (this.recordingData.scheduleList.size() >= 12) {
         return true;
      }
      return false;
   }

   /**
    * Redraws the week grid, then re-points scheduleList at the current day, or at null when
    * currentDay is -1, and redraws the day table.
    */
   void refreshTables() {
      WeekScheduleModel weekModel = (WeekScheduleModel)this.graphicTable.getTable().getModel();
      weekModel.fireTableDataChanged();
      System.out.println("CurrentDay = " + this.viewState.currentDay.value);
      if (this.viewState.currentDay.value == -1) {
         this.recordingData.scheduleList = null;
      } else {
         this.recordingData.scheduleList = this.recordingData.scheduleInfoArr.getDaySchedule(this.viewState.currentDay.value);
      }
      PeriodTableModel model = (PeriodTableModel)this.dayTable.getTable().getModel();
      model.fireTableDataChanged();
   }

   /**
    * Add (0) sets editMode to 1 and edit (1) sets it to 2. Edit opens only when a day and a row
    * are both selected, and copy (3) opens only when a day is chosen; remove (2) has no such
    * check. The code goes back to -1 even when no dialog opens, so a skipped action is dropped and
    * not retried.
    */
   void runPendingAction() {
      switch (this.pendingAction) {
         case 0: {
            this.viewState.editMode.value = 1;
            com.aldaza.dialog.PeriodEditDialog dialog = new com.aldaza.dialog.PeriodEditDialog(this.context, new AddPeriodCallback(this, this));
            this.context.dialogManager.show(dialog);
            break;
         }
         case 1: {
            if (this.viewState.currentDay.value != -1 && this.viewState.selectedRow.value >= 0) {
               this.viewState.editMode.value = 2;
               com.aldaza.dialog.PeriodEditDialog dialog = new com.aldaza.dialog.PeriodEditDialog(this.context, new EditPeriodCallback(this, this));
               this.context.dialogManager.show(dialog);
            }
            break;
         }
         case 2: {
            com.aldaza.dialog.RemovePeriodDialog dialog = new com.aldaza.dialog.RemovePeriodDialog(this.context, new RemovePeriodCallback(this, this));
            this.context.dialogManager.show(dialog);
            break;
         }
         case 3: {
            if (this.viewState.currentDay.value >= 0) {
               com.aldaza.dialog.CopyDayDialog dialog = new com.aldaza.dialog.CopyDayDialog(this.context, new CopyDayCallback(this, this));
               this.context.dialogManager.show(dialog);
            }
            break;
         }
         default:
            break;
      }
      this.pendingAction = -1;
   }
}
